/*
 * Callback that receives a location result as an org.json JSONObject.
 */
package com.talvetra.city.base.iface;

import org.json.JSONObject;

public interface OnLocationSuccessListener {
    void locationSuccess(JSONObject result);
}
