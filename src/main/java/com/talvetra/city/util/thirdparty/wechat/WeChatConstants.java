/*
 * Holds the WeChat application id as an interface constant.
 */
package com.talvetra.city.util.thirdparty.wechat;

public interface WeChatConstants {

    /** 应用的APP_ID */
    String APP_ID = "YOUR_WECHAT_APP_ID";

}
