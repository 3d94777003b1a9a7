/*
 * Loads ZoneList pages from the server for one of two list kinds, chosen by type, sending referId
 * and loadType as request parameters. Each HttpResult call reports back through a listener. On
 * success the JSON body is parsed into the field and forwarded to the callback, and on failure
 * null is forwarded. A type matching neither case sends no request and never calls the callback.
 */
package com.talvetra.city.main.fragment.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.ZoneListFragment;
import com.talvetra.city.main.fragment.model.IZoneListModel;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.util.http.HttpResultDoSelfListener;

import java.util.List;

public class ZoneModelImpl implements IZoneListModel {
    private List<ZoneList> zones;

    @Override
    public void getZones(Context context, final int type, int referId, int loadType, final OnResultObject onResultObject) {
        RequestParams params = new RequestParams();
        params.put("referId", referId);
        params.put("loadType", loadType);

        switch (type) {
            case ZoneListFragment.I_JOIN:
                HttpResult.getFollowedCircle(context, params, new HttpResultDoSelfListener() {
                    @Override
                    public void success(String tag, String result) {
                        // The anonymous TypeToken subclass keeps the List<ZoneList> element type
                        // at runtime, which a plain List.class would lose to erasure. Malformed
                        // JSON makes Gson throw here, so the callback is not reached.
                        zones = new Gson().fromJson(result
                                , new TypeToken<List<ZoneList>>() {
                                }.getType());
                        onResultObject.get(zones);
                    }

                    @Override
                    public void fail(String tag, String code, String result) {
                        // Callers must handle a null result; the stored list is left as it was.
                        onResultObject.get(null);
                    }
                });
                break;
            case ZoneListFragment.I_CREATE:
                HttpResult.getCreatedCircle(context, params, new HttpResultDoSelfListener() {
                    @Override
                    public void success(String tag, String result) {
                        zones = new Gson().fromJson(result
                                , new TypeToken<List<ZoneList>>() {
                                }.getType());
                        onResultObject.get(zones);
                    }

                    @Override
                    public void fail(String tag, String code, String result) {
                        onResultObject.get(null);
                    }
                });
                break;
        }
    }

    @Override
    public void setZones(List<ZoneList> zones) {
        this.zones = zones;
    }
}
