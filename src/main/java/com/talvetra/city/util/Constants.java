/*
 * Gathers the static constants the app shares: server status codes, preference keys, red-dot
 * message types, storage paths, keys and int codes passed between screens, list refresh modes,
 * location field keys and address-picker keys. No instance is needed, and the path strings are
 * built once, when the class is first loaded, from the external storage directory.
 */
package com.talvetra.city.util;

import android.os.Environment;

import java.io.File;

public class Constants {

    //服务器端返回JSON中status的常用参数
    public static final String RESULT_SUCCESS = "0";
    /**
     * Status codes are strings, like the JSON status they are compared with, so a single string
     * comparison covers success, message, failure and not-logged-in cases alike.
     */
    public static final String RESULT_BACK_MESSAGE = "1";
    public static final String RESULT_JSON_FAIL = "101";
    public static final String RESULT_NET_FAIL = "102";
    public static final String RESULT_SERVICE_UN_WORK = "9";
    public static final String RESULT_UN_LOGIN = "8";
    //判断本地服务是否已经被激活
    public static final String CITY_ACTIVE = "1";
    //定义SharedPreference常量
    public static String common = "common";
    //存储用户令牌
    public static String TOKEN = "token";
    //存储红点消息列表
    public static String RED_MESSAGE = "红点消息列表";
    //服务器返回红点消息列表中indexId
    public static final String RED_DOT_MSG_TYPE_FOR_MY_POST = "1";
    /**
     * Each red-dot type is compared as a string with the indexId the server returns, so these
     * values must match the server's exactly.
     */
    public static final String RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED = "2";
    public static final String RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED = "3";
    //存储基本文件路径
    public static final String FILE_BASE_PATH = Environment.getExternalStorageDirectory()+File.separator+"WhosCity";
    //存储用户头像等待上传路径
    public static final String FILE_USER_IMG_WAIT_FOR_UP = FILE_BASE_PATH + File.separator + "userImgWaitForUp";
    //存储用户图片路径
    public static final String FILE_USER_IMG_PICK = FILE_BASE_PATH + File.separator + "userImgWaitForUp" + File.separator + "pickUserImg.jpg";
    //存储帖子图片等待上传路径
    public static final String FILE_POST_IMG_WAIT_FOR_UP = FILE_BASE_PATH + File.separator + "postImgWaitForUp";
    //存储圈子图片等待上传路径
    public static final String FILE_ZONE_IMG_WAIT_FOR_UP = FILE_BASE_PATH + File.separator + "zoneImgWaitForUp";
    //存储圈子图片路径
    public static final String FILE_ZONE_IMG_PICK = FILE_BASE_PATH + File.separator + "zoneImgWaitForUp" + File.separator + "pickZoneImg.jpg";

    //定义圈子id
    public static final String ZONE_ID = "圈子id";
    /**
     * These Chinese phrases are only key strings; sender and receiver must use the same constant,
     * not a retyped literal.
     */
    public static final String TOPIC_ID = "帖子id";
    public static final String CREATE_TOPIC_TYPE = "发布话题/回复类型";
    public static final int CREATE_NEW_TOPIC = 0;
    public static final int CREATE_NEW_REPLY = 1;
    public static final String CREATE_NEW_REPLY_BACK = "新建回复";

    /**
     * Int codes here reuse 0 and 1 across unrelated meanings, such as FROM_WELCOME,
     * RESULT_EDIT_ZONE and PASSWORD_UN_SET all being 0, so a value only means something together
     * with the key or request it belongs to.
     */
    public static final int FROM_WELCOME = 0;

    //标明启动修改圈子
    public static final String EDIT_ZONE = "修改圈子";
    public static final int RESULT_EDIT_ZONE = 0;

    //启动图片选择器
    public static final int IMG_REQUEST = 100;

    public static final int PASSWORD_UN_SET = 0;
    public static final int PASSWORD_SET = 1;
    /**
     * Equals CREATE_NEW_REPLY and PASSWORD_SET, so it can only be told apart by context.
     */
    public static final int RESULT_CREATE_REPLY_WITH_IMG = 1;

    //定义缓存状态
    public static final String STATUS_CHANGE_LIST = "改变加载内容";
    public static final String STATUS_ADD_FRONT = "刷新顶部";
    public static final String STATUS_LOAD_MORE = "加载更多";

    //定义定位信息键值
    public static final String LOCATION_INFO_ADDR = "addr";
    /**
     * These strings are the key names for location fields; changing a value, spelling included,
     * stops any reader still using the old string from finding its field.
     */
    public static final String LOCATION_INFO_HAS_GPS = "hasGPS";
    public static final String LOCATION_INFO_RADIUS = "radius";
    public static final String LOCATION_INFO_PROVINCE = "province";
    public static final String LOCATION_INFO_CITY = "city";
    public static final String LOCATION_INFO_CITY_CODE = "cityCode";
    public static final String LOCATION_INFO_CITY_ID = "cityId";
    public static final String LOCATION_INFO_DISTRICT = "district";
    public static final String LOCATION_INFO_STREET = "street";
    public static final String LOCATION_INFO_STREET_NUMBER = "streetNumber";
    public static final String LOCATION_INFO_SPEED = "speed";
    public static final String LOCATION_INFO_SATELLITE = "satellite";
    public static final String LOCATION_INFO_TIME = "time";
    public static final String LOCATION_INFO_ERROR_CODE = "errorCode";
    public static final String LOCATION_INFO_DEFAULT_CITY = "defaultCityName";
    public static final String LOCATION_INFO_CHANGE_CITY = "changeCityName";
    public static final String LOCATION_INFO_LATITUDE = "latitude";
    public static final String LOCATION_INFO_LONTITUDE = "lontitude";

    //定义地址选择页面传递的信息
    public static final String LOAD_PROVINCE = "加载省份数据";
    /**
     * Each key string differs from the others, so province, city and county ids and names can
     * travel side by side without collision.
     */
    public static final String LOAD_CITY = "加载城市数据";
    public static final String LOAD_COUNTY = "加载县镇数据";
    public static final String LOAD_FROM_ACTIVITY = "加载数据来源界面";
    public static final String LOAD_FROM_ACTIVITY_SELF_NATIVE = "加载数据来源用户选择界面_家乡";
    public static final String LOAD_FROM_ACTIVITY_SELF_WORK = "加载数据来源用户选择界面_工作";
    public static final String LOAD_FROM_ACTIVITY_MAIN = "加载数据来源主界面";
    public static final String LOAD_PROVINCE_ID = "加载省份id";
    public static final String LOAD_CITY_ID = "加载城市id";
    public static final String LOAD_COUNTY_ID = "加载县镇id";
    public static final String LOAD_PROVINCE_NAME = "加载省份名称";
    public static final String LOAD_CITY_NAME = "加载城市名称";
    public static final String LOAD_COUNTY_NAME = "加载县镇名称";
}
