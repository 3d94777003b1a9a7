/*
 * Requests the zone type list through HttpResult.getCircleType with no extra parameters. It parses
 * the returned JSON string with Gson into a list of ZoneType, stores it and forwards it to the
 * caller's callback.
 */
package com.talvetra.city.main.activity.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.model.ICreateZoneModel;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.util.http.HttpResultListener;

import java.util.List;

public class CreateZoneModelImpl implements ICreateZoneModel {

    private List<ZoneType> zoneTypes;

    @Override
    public void getCreateZone(Context context, final OnResultObject onResultObject) {
        HttpResult.getCircleType(context,null,new HttpResultListener() {
            @Override
            public void get(String tag, String result) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ZoneType objects rather than generic maps.
                zoneTypes = new Gson().fromJson(result,new TypeToken<List<ZoneType>>(){}.getType());
                onResultObject.get(zoneTypes);
            }
        });
    }

    @Override
    public void setCreateZone(List<ZoneType> zoneTypes) {
        this.zoneTypes = zoneTypes;
    }

}
