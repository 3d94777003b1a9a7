// Stand-in for the Weibo SDK's Oauth2AccessToken: the token a Weibo sign-in returns (uid, access
// token, expiry time, phone number), read from the OAuth 2 reply values in a Bundle.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String phoneNum = "";
    // Expiry as milliseconds since the epoch; 0 when the reply carried none.
    private long expiresTime;

    // Reads "uid", "access_token", "phone_num" and "expires_in" (seconds from now).
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.uid = values.getString("uid", "");
        accessToken.token = values.getString("access_token", "");
        accessToken.phoneNum = values.getString("phone_num", "");
        String expiresIn = values.getString("expires_in");
        if (expiresIn != null && !expiresIn.isEmpty()) {
            accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        return accessToken;
    }

    // A session is valid with a token that has not expired yet.
    public boolean isSessionValid() {
        return !token.isEmpty() && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
