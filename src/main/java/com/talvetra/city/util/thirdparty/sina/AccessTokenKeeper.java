/*
 * Saves three fields of a Weibo Oauth2AccessToken (uid, expiry time and phone number) into the
 * private preferences file sina_weibo_token. The uid and phone number are stored as strings via
 * String.valueOf.
 */
package com.talvetra.city.util.thirdparty.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权信息到SharedPreferences。
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "sina_weibo_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_EXPIRES_TIME = "expires_time";
    private static final String KEY_PHONE_NUM = "phone_num";

    //保存授权信息
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_UID, String.valueOf(token.getUid()));
        editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
        editor.putString(KEY_PHONE_NUM, String.valueOf(token.getPhoneNum()));
        // apply writes to disk in the background, so this method returns before the file is saved.
        editor.apply();
    }
}
