/*
 * Shows the signed-in user's profile (head image, name, gender, birth date, hometown and
 * workplace), lets each row be edited and sends the changes to the server through HttpResult.
 * Values start from UserInfoShare and are kept in the userInfo field, which each dialog, the place
 * event and the head upload update as results arrive. Name and head are sent at once through their
 * own requests, while gender, birth date and both places wait in userInfo until the submit menu
 * item posts them together. Places come back from ChangeProvinceActivity as a sticky EventBus
 * event, so the activity registers in onStart and unregisters in onStop.
 */
package com.talvetra.city.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.UserInfo;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.base.event.SelfDataPlaceUIType;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyBitmap;
import com.talvetra.city.util.MyCityData;
import com.talvetra.city.util.MyDate;
import com.talvetra.city.util.MyDialog;
import com.talvetra.city.util.MyFile;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.util.http.HttpResult;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class SelfDataActivity extends BaseBackActivity implements View.OnClickListener {

    private AppCompatImageView userImg;
    private AppCompatTextView username, gender, birth, nativePlace, workPlace;

    /**
     * Working copy of the profile, read from UserInfoShare in initSet and edited in place by the
     * dialogs, the place event and the head upload; onOptionsItemSelected sends it and then writes
     * it back to UserInfoShare.
     */
    private UserInfo userInfo;
    /**
     * Built once in initSet and reused for both the first head load and the reload after an
     * upload, so both show the same placeholder and failure images.
     */
    private DisplayImageOptions options;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        userImg = (AppCompatImageView) findViewById(R.id.activity_set_user_img);
        username = (AppCompatTextView) findViewById(R.id.activity_set_user_name);
        gender = (AppCompatTextView) findViewById(R.id.activity_set_user_gender);
        birth = (AppCompatTextView) findViewById(R.id.activity_set_user_birth);
        nativePlace = (AppCompatTextView) findViewById(R.id.activity_set_user_native_place);
        workPlace = (AppCompatTextView) findViewById(R.id.activity_set_user_work_place);
    }

    @Override
    protected void initSet() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_default_add)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.user_info));
        userInfo = UserInfoShare.getInstance(this).getUserInfo();
        // An empty head means no image was set, so the view keeps its layout image; otherwise the
        // small variant is loaded, e.g. "img/abc.jpg" splits on "." into "img/abc" and "jpg",
        // giving "img/abc-s.jpg" under BASE_URL.
        if (!"".equals(userInfo.getHead())) {
            String[] strs = userInfo.getHead().split("\\.");
            String imgUrl = strs[0] + "-" + "s" + "." + strs[1];
            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl, userImg, options, new SimpleImageLoadingListener());
        }
        username.setText(userInfo.getUserName());
        // An empty gender is read as index 0 of self_gender, and any other value is parsed as the
        // index, so "1" shows the second entry.
        gender.setText(getApplicationContext().getResources().getStringArray(R.array.self_gender)[Integer.valueOf("".equals(userInfo.getGender()) ? "0" : userInfo.getGender())]);
        // Missing birth parts fall back to 1910-01-01, the same defaults the date dialog writes
        // when it returns null.
        birth.setText(String.format(getApplicationContext().getResources().getString(R.string.birth),
                "".equals(userInfo.getBirthYear()) ? "1910" : userInfo.getBirthYear(),
                "".equals(userInfo.getBirthMonth()) ? "01" : userInfo.getBirthMonth(),
                "".equals(userInfo.getBirthDay()) ? "01" : userInfo.getBirthDay()));

        // Stored place values are ids; MyCityData turns each into a province, city or county name
        // before they are filled into the place format.
        nativePlace.setText(String.format(getApplicationContext().getResources().getString(R.string.place),
                MyCityData.getProvinceName(SelfDataActivity.this, userInfo.getNativeProvince()),
                MyCityData.getCityName(SelfDataActivity.this, userInfo.getNativeCity()),
                MyCityData.getCountyName(SelfDataActivity.this, userInfo.getNativeCounty())));
        workPlace.setText(String.format(getApplicationContext().getResources().getString(R.string.place),
                MyCityData.getProvinceName(SelfDataActivity.this, userInfo.getWorkProvince()),
                MyCityData.getCityName(SelfDataActivity.this, userInfo.getWorkCity()),
                MyCityData.getCountyName(SelfDataActivity.this, userInfo.getWorkCounty())));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.activity_set_user_img_item).setOnClickListener(this);
        findViewById(R.id.activity_set_user_name_item).setOnClickListener(this);
        findViewById(R.id.activity_set_user_gender_item).setOnClickListener(this);
        findViewById(R.id.activity_set_user_birth_item).setOnClickListener(this);
        findViewById(R.id.activity_set_user_native_place_item).setOnClickListener(this);
        findViewById(R.id.activity_set_user_work_place_item).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering a subscriber that is already registered makes EventBus throw, so the check
        // keeps a second onStart without an onStop from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A place posted while this screen is stopped stays sticky until onStart registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills a place row from the names carried in the event bundle, using the same format as
     * initSet so rows look the same before and after a change.
     */
    private void setPlace(AppCompatTextView place, Bundle bundle) {
        place.setText(String.format(getApplicationContext().getResources().getString(R.string.place),
                bundle.getString("加载省份名称"),
                bundle.getString("加载城市名称"),
                bundle.getString("加载县镇名称")));
    }

    public void onEvent(SelfDataPlaceUIType uiType) {
        Log.i("SelfDataActivity", "进入SelfDataActivity的Event");
        // Removing the sticky event stops registerSticky from delivering the same place again on
        // the next onStart.
        EventBus.getDefault().removeStickyEvent(uiType);
        Bundle bundle = uiType.getType();
        // The source key was set in onClick when ChangeProvinceActivity was opened, so it tells
        // which row the chosen place belongs to; the ids arrive as strings and are parsed to
        // integers to match what initSet reads.
        switch (bundle.getString("加载数据来源界面")) {
            case "加载数据来源用户选择界面_家乡":
                setPlace(nativePlace, bundle);
                userInfo.setNativeProvince(Integer.valueOf(bundle.getString("加载省份id")));
                userInfo.setNativeCity(Integer.valueOf(bundle.getString("加载城市id")));
                userInfo.setNativeCounty(Integer.valueOf(bundle.getString("加载县镇id")));
                break;
            case "加载数据来源用户选择界面_工作":
                setPlace(workPlace, bundle);
                userInfo.setWorkProvince(Integer.valueOf(bundle.getString("加载省份id")));
                userInfo.setWorkCity(Integer.valueOf(bundle.getString("加载城市id")));
                userInfo.setWorkCounty(Integer.valueOf(bundle.getString("加载县镇id")));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_self_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_self_data_submit:
                // Sends gender, birth date and both places together; name and head are not
                // included because they were already sent by their own requests.
                RequestParams params = new RequestParams();
                params.put("gender", userInfo.getGender());
                params.put("birthYear", userInfo.getBirthYear());
                params.put("birthMonth", userInfo.getBirthMonth());
                params.put("birthDay", userInfo.getBirthDay());
                params.put("nativeProvince", userInfo.getNativeProvince());
                params.put("nativeCity", userInfo.getNativeCity());
                params.put("nativeCounty", userInfo.getNativeCounty());
                params.put("workProvince", userInfo.getWorkProvince());
                params.put("workCity", userInfo.getWorkCity());
                params.put("workCounty", userInfo.getWorkCounty());
                // UserInfoShare receives the edited userInfo only inside this callback, after the
                // request has returned.
                HttpResult.updateUserInfo(this, params, ((tag, result) -> {
                    UserInfoShare.getInstance(this).setUserInfo(userInfo);
                }));
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_set_user_img_item:
                // Clearing the pending-upload folder first leaves it holding only the file that
                // the next crop will produce.
                MyFile.deleteFiles(Constants.FILE_USER_IMG_WAIT_FOR_UP);
                // The picker returns at most one path, with the camera offered, and
                // onActivityResult uses only its first entry.
                Intent intent = new Intent(SelfDataActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, Constants.IMG_REQUEST);
                break;
            case R.id.activity_set_user_name_item:
                // The name is sent to the server first, and the label, userInfo and UserInfoShare
                // change only in the callback; a null entry is stored as "".
                MyDialog.getInstance().showChangeText(SelfDataActivity.this, getApplicationContext().getResources().getString(R.string.user_name), userInfo.getUserName(), (str -> {
                            RequestParams params = new RequestParams();
                            params.put("userName", str);
                            HttpResult.updateUserName(this, params, ((tag, result) -> {
                                username.setText(str == null ? "" : str);
                                userInfo.setUserName(str == null ? "" : str);
                                UserInfoShare.getInstance(SelfDataActivity.this).setUsername(str == null ? "" : str);
                            }));
                        })
                );
                break;
            case R.id.activity_set_user_gender_item:
                MyDialog.getInstance().showSelect(SelfDataActivity.this, getApplicationContext().getResources().getString(R.string.user_gender),
                        getApplicationContext().getResources().getStringArray(R.array.self_gender),
                        "".equals(userInfo.getGender()) ? 0 : Integer.valueOf(userInfo.getGender()), (str -> {
                            gender.setText(getApplicationContext().getResources().getStringArray(R.array.self_gender)[Integer.valueOf(str)]);
                            userInfo.setGender(str);
                        }));
                break;
            case R.id.activity_set_user_birth_item:
                // Missing date parts are passed as 0; the dialog returns a "yyyy-MM-dd" string
                // that the callback splits into parts.
                MyDialog.getInstance().showDate(SelfDataActivity.this,
                         "".equals(userInfo.getBirthYear()) ? 0 : Integer.valueOf(userInfo.getBirthYear()),
                       "".equals( userInfo.getBirthMonth()) ? 0 : Integer.valueOf(userInfo.getBirthMonth()),
                        "".equals(userInfo.getBirthDay()) ? 0 : Integer.valueOf(userInfo.getBirthDay()),(str -> {
                            birth.setText(str == null ? "1910-01-01" : str);
                            // For "1990-05-07", substring(0, 4) gives "1990", substring(5, 7)
                            // gives "05" and substring(8, 10) gives "07".
                            userInfo.setBirthYear(str == null ? "1910" : str.substring(0, 4));
                            userInfo.setBirthMonth(str == null ? "01" : str.substring(5, 7));
                            userInfo.setBirthDay(str == null ? "01" : str.substring(8, 10));
                        }));
                break;
            case R.id.activity_set_user_native_place_item:
                // Each place row opens the same picker and only the source value differs, which
                // onEvent uses to choose the row to update.
                Bundle nativeBundle = new Bundle();
                nativeBundle.putString("加载数据来源界面", "加载数据来源用户选择界面_家乡");
                openActivity(ChangeProvinceActivity.class, nativeBundle);
                break;
            case R.id.activity_set_user_work_place_item:
                Bundle workBundle = new Bundle();
                workBundle.putString("加载数据来源界面", "加载数据来源用户选择界面_工作");
                openActivity(ChangeProvinceActivity.class, workBundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case Constants.IMG_REQUEST:
                        // Step one of the head change: the picked image is cropped square into
                        // FILE_USER_IMG_PICK, and the crop screen returns here with
                        // Crop.REQUEST_CROP.
                        List<String> paths = data.getStringArrayListExtra("select_result");
                        Crop.of(Uri.fromFile(new File(paths.get(0))), Uri.fromFile(new File(Constants.FILE_USER_IMG_PICK))).asSquare().start(this);
                        break;
                    case Crop.REQUEST_CROP:
                        // Step two: the cropped image is copied to a name made from the uid and
                        // the current time, so each upload gets its own file, and the crop file is
                        // then removed.
                        String newPath = Constants.FILE_USER_IMG_WAIT_FOR_UP + File.separator + UserInfoShare.getInstance(this).getUid() + MyDate.getNowTime1() + ".jpg";
                        MyBitmap.saveBitmap(MyBitmap.getBitmap(Constants.FILE_USER_IMG_PICK), newPath);
                        MyFile.deleteFile(Constants.FILE_USER_IMG_PICK);
                        RequestParams params = new RequestParams();
                        try {
                            // Adding a file that does not exist throws FileNotFoundException,
                            // which ends in the toast below instead of a request.
                            params.put("head", new File(newPath), "multipart/form-data");
                            HttpResult.uploadUserHead(this, params, ((tag, result) -> {
                                // The result is the stored path of the new head and is turned into
                                // its "-s" small version the same way initSet does.
                                String[] strs = result.split("\\.");
                                String imgUrl = strs[0] + "-" + "s" + "." + strs[1];
                                ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl, userImg, options, new SimpleImageLoadingListener());
                                // Kept so that saving the profile and reopening it show the new head.
                                userInfo.setHead(result);
                                UserInfoShare.getInstance(this).setHead(result);
                                MyToast.showShort(this, "上传成功");
                            }));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            MyToast.showShort(this, "上传头像不能为空");
                        }
                        break;
                }
            default:

        }
    }
}
