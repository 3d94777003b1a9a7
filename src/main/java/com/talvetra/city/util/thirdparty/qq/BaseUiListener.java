/*
 * Base listener for QQ SDK UI callbacks: completion is logged and passed to the overridable
 * doComplete hook, while errors and cancels are only logged.
 */
package com.talvetra.city.util.thirdparty.qq;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        Log.d("QQToken", "onComplete:" + response.toString());
        // The cast requires the response to be a JSONObject; any other type throws
        // ClassCastException.
        doComplete((JSONObject) response);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
        Log.d("QQToken", "onError:" + "code:" + e.errorCode + ", msg:"
                + e.errorMessage + ", detail:" + e.errorDetail);
    }

    @Override
    public void onCancel() {
        Log.d("QQToken", "onCancel");
    }

}
