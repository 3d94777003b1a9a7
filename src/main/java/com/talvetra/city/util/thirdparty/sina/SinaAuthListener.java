/*
 * Handles the Weibo authorization result. On completion it parses an access token from the
 * returned Bundle. If the session is valid, it stores the token through AccessTokenKeeper using
 * the context given at construction; otherwise it logs the returned code. Cancels and exceptions
 * are only logged.
 */
package com.talvetra.city.util.thirdparty.sina;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SinaAuthListener implements WeiboAuthListener {

    private Context context;

    public SinaAuthListener(Context context) {
        this.context = context;
    }

    /**
     * hasExisted 为 true 时打印token的到期时间
     * @param mAccessToken
     */
    private void logTokenView(Oauth2AccessToken mAccessToken, boolean hasExisted) {

        // The expiry is formatted on every call, but it is logged only when hasExisted is true.
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(mAccessToken.getExpiresTime()));
        if (hasExisted) {
            Log.d("SinaToken", "有效期:" + date);
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        Oauth2AccessToken mAccessToken;
        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        mAccessToken.getPhoneNum();
        if (mAccessToken.isSessionValid()) {
            // Passing false means no expiry line is logged here.
            logTokenView(mAccessToken, false);
            AccessTokenKeeper.writeAccessToken(context, mAccessToken);
            Log.d("SinaToken",
                    "授权成功|uid:" + mAccessToken.getUid()
                            + "|到期时间:" + mAccessToken.getExpiresTime());
        } else {
            // An invalid session falls back to reading the "code" entry; it is null when the
            // Bundle has none.
            String code = values.getString("code");
            Log.d("SinaToken", "授权失败:Obtained the code:" + code);
        }
    }

    @Override
    public void onCancel() {
        Log.d("SinaToken", "取消授权");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Log.d("SinaToken", "Auth exception : " + e.getMessage());
    }
}
