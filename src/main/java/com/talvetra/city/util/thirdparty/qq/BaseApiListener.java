/*
 * Base listener for QQ SDK API requests that logs every callback under the "QQToken" tag. A
 * successful response is logged and then handed to doComplete, an empty hook that subclasses
 * override to use the JSON. Each failure callback only logs the exception message and never
 * reaches doComplete.
 */
package com.talvetra.city.util.thirdparty.qq;

import android.util.Log;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiListener implements IRequestListener {
    @Override
    public void onComplete(JSONObject jsonObject) {
        Log.d("QQToken", "IRequestListener.onComplete:" + jsonObject.toString());
        // Logging happens before the hook, so the raw response is recorded even if a subclass's
        // doComplete throws.
        doComplete(jsonObject);
    }

    /**
     * Does nothing here; override it to act on a successful response.
     */
    protected void doComplete(JSONObject response) {
    }

    @Override
    public void onIOException(IOException e) {
        Log.d("QQToken", "IRequestListener.onIOException:" + e.getMessage());
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        // Unlike the other handlers, this logs toString, which includes the exception class, and
        // adds no colon after the label.
        Log.d("QQToken", "IRequestListener.onMalformedURLException" + e.toString());
    }

    @Override
    public void onJSONException(JSONException e) {
        Log.d("QQToken", "IRequestListener.onJSONException:" + e.getMessage());
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {
        Log.d("QQToken", "IRequestListener.onConnectTimeoutException:" + e.getMessage());
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        Log.d("QQToken", "IRequestListener.onSocketTimeoutException:" + e.getMessage());
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        Log.d("QQToken", "IRequestListener.onNetworkUnavailableException:" + e.getMessage());
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        Log.d("QQToken", "IRequestListener.onHttpStatusException:" + e.getMessage());
    }

    @Override
    public void onUnknowException(Exception e) {
        Log.d("QQToken", "IRequestListener.onUnknowException:" + e.getMessage());
    }
}
