/*
 * Loads the city list and checks whether the user's default city is active, reporting each outcome
 * to a Handler as a message whose what field is one of the constants below. start fetches the
 * server's city version and downloads the full city list only when that version differs from the
 * stored one; initMainData then looks up the default city's id and asks the server whether it is
 * opened. supportCity and getUserInfo are separate requests that report through the same Handler.
 */
package com.talvetra.city.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.AllCityInfoShare;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.UserInfo;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.main.activity.entity.MainEntity;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.util.http.HttpResultDoSelfListener;

/**
 * 加载城市数据并检查默认城市是否已激活，结果通过 Handler 消息通知
 */

public class MyMain {
    private static MyMain instance;
    private Context context;
    private Handler handler;
    private MainEntity mainEntity;
    public static final int initMainStart = 100;
    public static final int initMainStop = 101;
    public static final int initMainActive = 0;
    public static final int initMainUnActive = 1;
    public static final int initMainFail = 2;
    public static final int supportCity = 3;
    public static final int getUserInfo = 4;
    public static final int initUserInfo = 5;
    public static final int initDefaultUserInfo = 6;
    public static final int initMainData = 7;

    /**
     * Later calls ignore their arguments and return the existing instance with its original
     * Context and Handler, until stop sets the instance to null.
     */
    public static MyMain getInstance(Context context,Handler handler) {
        if (instance == null) {
            instance = new MyMain(context,handler);
        }
        return instance;
    }

    private MyMain(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        mainEntity = new MainEntity();
    }
    public void start(){
        initCityData();
    }
    /**
     * Clearing the instance lets the next getInstance call bind a new Context and Handler.
     * Requests already sent still report to the old Handler.
     */
    public void stop(){
        instance=null;
    }

    private void initCityData() {
        HttpResult.getCityVersion(context, null, new HttpResultDoSelfListener() {
            @Override
            public void success(String interfaceFlag, String result) {
                // A stored version equal to the server's means the cached city list is current, so
                // the download is skipped.
                if(!result.equals(AllCityInfoShare.getInstance(context).getCityVersion())){
                    loadAllCity(result);
                }else{
                    initMainData();
                }
            }
            public void fail(String interfaceFlag, String failFlag, String errMsg) {
                initMainFail();
            }
        });

    }

    private void loadAllCity(final String cityVersion) {
        HttpResult.getCities(context, null, new HttpResultDoSelfListener() {
            @Override
            public void success(String interfaceFlag, String result) {
                // The stored list is cleared and rewritten before the new version is saved, so the
                // version changes only once the list it describes is in place.
                AllCityInfoShare.getInstance(context).clear();
                AllCityInfoShare.getInstance(context).setAllCityInfo(result);
                AllCityInfoShare.getInstance(context).setCityVersion(cityVersion);
                initMainData();
            }
            public void fail(String interfaceFlag, String failFlag, String errMsg) {
                initMainFail();
            }
        });
    }
    private void initMainFail(){
        // dispatchMessage calls the Handler's handleMessage at once on the current thread rather
        // than queuing the message.
        handler.dispatchMessage(handler.obtainMessage(initMainFail));
    }

    public void initMainData() {
        // Must run first, because the request below and the messages it sends read the city id
        // this stores in mainEntity.
        setCityInfo();
        HttpResult.isOpenedCity(context, new RequestParams("cityId", mainEntity.getCity_id()), new HttpResultDoSelfListener() {
            @Override
            public void success(String interfaceFlag, String result) {
                switch (result) {
                    case Constants.CITY_ACTIVE:
                        Log.d("MyMain", "默认城市 已激活");
                        handler.dispatchMessage(handler.obtainMessage(initMainActive,  mainEntity.getCity_id()));
                        break;
                    default:
                        Log.d("MyMain", "默认城市 未激活");
                        // Any other result is split on commas to form the city state, so "a,b,c"
                        // becomes a three-element array sent with initMainUnActive.
                        mainEntity.setCityState(result.split(","));
                        handler.dispatchMessage(handler.obtainMessage(initMainUnActive,  mainEntity));
                        break;
                }
            }

            @Override
            public void fail(String interfaceFlag, String failFlag, String errMsg) {
                initMainFail();
            }
        });
    }

    private void setCityInfo() {
        mainEntity.setCity_name(LocationShare.getInstance(context).getDefaultCity());
        mainEntity.setCity_id(String.valueOf(MyCityData.getCityId(context, LocationShare.getInstance(context).getDefaultCity())));
    }

    /**
     * Sends the user's native and work cities with the default city's id as a vote, and reports
     * the answer the same way initMainData does.
     */
    public void supportCity() {
        RequestParams params = new RequestParams();
        params.put("nativeCity", UserInfoShare.getInstance(context).getNativeCity());
        params.put("workCity", UserInfoShare.getInstance(context).getWorkCity());
        params.put("cityId", MyCityData.getCityId(context, LocationShare.getInstance(context).getDefaultCity()));
        HttpResult.voteForCity(context, params, (String interfaceFlag, String result) -> {
            switch (result) {
                case Constants.CITY_ACTIVE:
                    Log.d("MyMain", "默认城市 已激活");
                    // The id sent here is the one stored by the most recent initMainData call,
                    // since this method does not refresh mainEntity.
                    handler.dispatchMessage(handler.obtainMessage(initMainActive,  mainEntity.getCity_id()));
                    break;
                default:
                    Log.d("MyMain", "默认城市 未激活");
                    mainEntity.setCityState(result.split(","));
                    handler.dispatchMessage(handler.obtainMessage(initMainUnActive, mainEntity));
                    break;
            }
        });
    }

    public void getUserInfo() {
        HttpResult.getUserInfo(context, null, new HttpResultDoSelfListener() {
            @Override
            public void success(String interfaceFlag, String result) {
                Gson gson = new Gson();
                // Gson maps the JSON body onto UserInfo, which is stored before initUserInfo is
                // sent so the handler can read it.
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                UserInfoShare.getInstance(context).setUserInfo(userInfo);
                handler.dispatchMessage(handler.obtainMessage(initUserInfo));
            }
            @Override
            public void fail(String interfaceFlag, String failFlag, String errMsg) {
                // Not being logged in leads to initDefaultUserInfo. Every other failure still
                // sends initUserInfo and leaves the stored user info unchanged.
                switch (failFlag){
                    case Constants.RESULT_UN_LOGIN:
                        handler.dispatchMessage(handler.obtainMessage(initDefaultUserInfo));
                        break;
                    default:
                        handler.dispatchMessage(handler.obtainMessage(initUserInfo));
                }
            }

        });
    }

}
