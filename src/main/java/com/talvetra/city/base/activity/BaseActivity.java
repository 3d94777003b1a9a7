/*
 * Base activity that locks screens to portrait, sets up a Baidu location client and offers helpers
 * that open other screens. In onCreate the client gets a MyLocationListener, which turns each fix
 * into JSON and passes it through onLocationSuccessListener to location(), which saves it in
 * LocationShare and stops the client. The client is registered in onCreate but only starts when a
 * subclass calls startLocal, so startLocal must come after super.onCreate. Overriding
 * setContentView runs the init hooks, running initListener only while startListener is true. Most
 * open helpers add REORDER_TO_FRONT and all of them play the same slide-in transition.
 */
package com.talvetra.city.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvetra.city.R;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.base.iface.OnLocationListener;
import com.talvetra.city.base.iface.OnLocationSuccessListener;
import com.talvetra.city.main.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because onCreate ends with doListener, initListener runs on setContentView unless a subclass
 * calls unDoListener between super.onCreate and setContentView.
 */
public class BaseActivity extends AppCompatActivity implements OnLocationListener {
    //—————————————————————————————成员变量————————————————————————————————————————
    //定位监听
    private BDLocationListener myListener;
    //定位服务
    private LocationClient mLocationClient = null;
    //传递Key
    private String key = "BASE_BUNDLE_KEY";
    //是否启动监听（默认为false）
    private boolean startListener = false;
    //定位成功监听
    protected OnLocationSuccessListener onLocationSuccessListener;

    //—————————————————————————————继承方法————————————————————————————————————————
    protected void initView() {
    }

    protected void initData() {
    }

    protected void initSet() {
    }

    protected void initListener() {
    }

    /**
     * doListener and unDoListener only flip the flag that setContentView reads, so calling them
     * after setContentView does not change hooks that have already run.
     */
    protected void doListener() {
        startListener = true;
    }

    protected void unDoListener() {
        startListener = false;
    }

    /**
     * Receives the JSON built by MyLocationListener through onLocationSuccessListener. Every path
     * ends by stopping the client, so a repeating scan interval set in startLocal still stops
     * after the first fix that is delivered.
     */
    protected void location(JSONObject json) {
        Log.i("BaseActivity", "location-json = " + json.toString());
        // A failed fix carries no city; the location stored before it stays.
        if ("".equals(json.optString("city"))) {
            stopLocal();
            return;
        }
        LocationShare.getInstance(BaseActivity.this).clear();
        LocationShare.getInstance(BaseActivity.this).setLocation(json);
        // The city is read back from the store rather than from the JSON, and it is copied into
        // both changeCity and defaultCity only when that stored value is non-null and non-empty.
        if (!"".equals(LocationShare.getInstance(BaseActivity.this).getCity()) && LocationShare.getInstance(BaseActivity.this).getCity() != null) {
            LocationShare.getInstance(BaseActivity.this).setChangeCity(LocationShare.getInstance(BaseActivity.this).getCity());
            LocationShare.getInstance(BaseActivity.this).setDefaultCity(LocationShare.getInstance(BaseActivity.this).getCity());

        }
        stopLocal();
    }

    //开启Activity生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //————————————————————————————————一般设置———————————————————————————————
        //设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //————————————————————————————————粗略定位———————————————————————————————
        onLocationSuccessListener = json -> {
            location(json);
        };
        //注册监听
        myListener = new MyLocationListener(onLocationSuccessListener);
        // The client is registered here but not started, so nothing is requested until startLocal
        // runs; onDestroy unregisters the same instance kept in myListener.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        // Makes initListener run by default during the subclass's later setContentView call.
        doListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The hooks run right after the layout is set, so its views exist when they execute; the
        // order is view, data, settings, then listeners.
        super.setContentView(layoutResID);
        initView();
        initData();
        initSet();
        if (startListener)
            initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics onResume and onPause calls are paired here, so every subclass is tracked
        // without making its own calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //关闭Activity生命周期
    @Override
    protected void onDestroy() {
        //撤销注册
        mLocationClient.unRegisterLocationListener(myListener);
        // Stops a client still waiting for a fix, since it runs on the application context.
        mLocationClient.stop();
        super.onDestroy();
    }


    //—————————————————————————————通用方法————————————————————————————————————————
    //Activity打开
    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    //Activity打开（验证Token）
    protected void openActivityCheckToken(Class<?> pClass) {
        // An empty token sends the user to LoginActivity instead, and the requested class is not
        // forwarded there.
        if ("".equals(UserInfoShare.getInstance(BaseActivity.this).getToken())) {
            openActivity(LoginActivity.class, null);
        } else {
            openActivity(pClass, null);
        }
    }

    //Activity打开
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        // REORDER_TO_FRONT brings an existing instance of pClass in the task forward instead of
        // stacking a new one.
        Intent intent = new Intent(BaseActivity.this, pClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        // The transition is set right after startActivity, which is where
        // overridePendingTransition takes effect.
        startTransition();
    }

    //Activity打开（验证Token）
    protected void openActivityCheckToken(Class<?> pClass, Bundle pBundle) {
        // On an empty token the given bundle is dropped along with pClass; only LoginActivity is
        // opened, with no extras.
        if ("".equals(UserInfoShare.getInstance(BaseActivity.this).getToken())) {
            openActivity(LoginActivity.class, null);
        } else {
            Intent intent = new Intent(BaseActivity.this, pClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
            startTransition();
        }
    }

    //Activity打开
    @SuppressWarnings("unused")
    protected void openActivity(Class<?> pClass, int value) {
        // Unlike the Bundle variants this adds no REORDER_TO_FRONT flag; the int goes under key so
        // the target can read it with getBundleValue.
        Intent intent = new Intent(BaseActivity.this, pClass);
        Bundle pBundle = new Bundle();
        pBundle.putInt(key, value);
        intent.putExtras(pBundle);
        startActivity(intent);
        startTransition();
    }

    //获取Bundle值
    @SuppressWarnings("unused")
    protected int getBundleValue() {
        Bundle pBundle = getIntent().getExtras();
        // Returns -1 when the intent has no extras; with extras but no int under key,
        // Bundle.getInt gives 0.
        return pBundle == null ? -1 : pBundle.getInt(key);
    }

    //获取Bundle值
    @SuppressWarnings("unused")
    protected String getBundleStringValue() {
        Bundle pBundle = getIntent().getExtras();
        // Returns null when there are no extras or no String under key, which includes values
        // written as ints by openActivity(Class, int).
        return pBundle == null ? null : pBundle.getString(key);
    }

    //Activity打开
    @SuppressWarnings("unused")
    protected void openActivity(String pAction) {
        openActivity(pAction, null);
    }

    //Activity打开
    @SuppressWarnings("unused")
    protected void openActivity(String pAction, Bundle pBundle) {
        // This is an implicit intent resolved by action, so startActivity throws
        // ActivityNotFoundException when no activity matches.
        Intent intent = new Intent(pAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        startTransition();
    }

    //Activity打开（ForResult）
    @SuppressWarnings("unused")
    protected void openActivityForResult(Class<?> pClass, int requestCode) {
        openActivityForResult(pClass, null, requestCode);
    }

    //Activity打开（ForResult）
    @SuppressWarnings("unused")
    protected void openActivityForResult(Class<?> pClass, int value, int requestCode) {
        // Stores value under key like openActivity(Class, int), but also adds REORDER_TO_FRONT and
        // starts the screen for a result under requestCode.
        Intent intent = new Intent(BaseActivity.this, pClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle pBundle = new Bundle();
        pBundle.putInt(key, value);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
        startTransition();
    }

    //Activity打开（ForResult）
    @SuppressWarnings("unused")
    protected void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(BaseActivity.this, pClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
        startTransition();
    }

    //—————————————————————————————打开动画————————————————————————————————————————
    //打开（普通）动画
    private void startTransition() {
        // Uses base_slide_right_in as the enter animation for the new screen and base_slide_remain
        // as the exit animation for this one, on every SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        } else {
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    //————————————————————————————————启动定位———————————————————————————————————
    @Override
    public void startLocal(LocationClientOption.LocationMode type, String coor, int time, boolean needAddress, boolean needDeviceDirect) {
        // A fresh option is built on every call, so each startLocal replaces all settings from the
        // previous one.
        LocationClientOption option = new LocationClientOption();
        //参数1:定位模式，未指定时使用低功耗模式
        if (type == null) {
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        } else {
            option.setLocationMode(type);
        }
        //参数2:设置返回定位结果的坐标类型
        if (coor == null || "".equals(coor)) {
            //默认使用BD09LL
            option.setCoorType("bd09ll");
        } else {
            //gcj02：国测局坐标
            //bd09ll：百度经纬度坐标，
            //bd09：百度墨卡托坐标
            option.setCoorType(coor);
        }
        //参数3:设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(time);
        //参数4:设置定位结果包含地址信息
        option.setIsNeedAddress(needAddress);
        //参数5:设置定位结果包含手机机头的方向
        option.setNeedDeviceDirect(needDeviceDirect);
        // The options are set before start so the first request already uses them.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void stopLocal() {
        // Also called from location() after each delivered fix.
        mLocationClient.stop();
    }

    //—————————————————————————————监听定位————————————————————————————————————————
    public class MyLocationListener implements BDLocationListener {
        private OnLocationSuccessListener locationSuccessListener;

        public MyLocationListener(OnLocationSuccessListener locationSuccessListener) {
            this.locationSuccessListener = locationSuccessListener;
        }

        /**
         * A null location is only logged, so location() and its stop are skipped and the client
         * keeps running.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                Log.d("BaseActivity", "location == null|定位失败");
            } else {
                // location() checks the "city" key; "errorCode" holds getLocType, and longitude is
                // stored under "lontitude".
                JSONObject json = new JSONObject();
                try {
                    json.put("time", location.getTime());
                    json.put("errorCode", location.getLocType());
                    json.put("latitude", location.getLatitude());//获取纬度信息
                    json.put("lontitude", location.getLongitude());//获取经度信息
                    json.put("radius", location.getRadius());//获取定位精准度
                    json.put("city", location.getCity());//地址：市/县
                    json.put("cityCode", location.getCityCode());//城市编码
                    json.put("addr", location.getAddrStr());
                    json.put("province", location.getProvince());
                    json.put("district", location.getDistrict());
                    json.put("street", location.getStreet());
                    json.put("streetNumber", location.getStreetNumber());
                    // hasGPS starts false and is overwritten only for a GPS fix, which alone adds
                    // speed and satellite.
                    json.put("hasGPS", false);
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        json.put("hasGPS", true);
                        json.put("speed", location.getSpeed());//获取速度
                        json.put("satellite", location.getSatelliteNumber());//获取卫星数
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and the partly filled JSON is still
                    // delivered below.
                    e.printStackTrace();
                }
                // Hands the JSON to the listener given at construction, which onCreate sets to a
                // lambda that calls location().
                locationSuccessListener.locationSuccess(json);
            }
        }
    }
}
