/*
 * Fetches zone data over HTTP and parses the JSON responses with Gson. getZoneHome chains three
 * requests, each started from the previous one's callback: type options, then sort options, then
 * the zone list for the given city, page, type and sort. The caller's callback fires once, after
 * the last of them. getZones sends only the list request and passes back the parsed list. Both
 * write the parsed list into the shared zones field, so it holds whichever response arrived last.
 */
package com.talvetra.city.main.tabs.zone.model.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.tabs.zone.entity.ZoneHome;
import com.talvetra.city.main.tabs.zone.entity.ZoneSort;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;
import com.talvetra.city.main.tabs.zone.model.IZoneListModel;
import com.talvetra.city.util.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class ZoneListModelImpl implements IZoneListModel {

    /**
     * Holds the last home object that getZoneHome started or that setZoneHome passed in.
     */
    private ZoneHome zoneHome;
    /**
     * Every list response from either load overwrites this field, and so does setZones.
     */
    private List<ZoneList>zones;
    @Override
    public void getZoneHome(Context context, String cityId, int pageId, String type, String sort, OnResultObject onResultObject) {
        // A new object per call. The nested callbacks fill this call's own object, whatever a
        // later call or setZoneHome puts in the field.
        ZoneHome zoneHome=this.zoneHome=new ZoneHome();
        // Null goes where getCircleList takes its RequestParams, so the type request sends no
        // city, page or filter values.
        HttpResult.getCircleType(context, null, (tag, resultType) -> {
                GsonBuilder builder=new GsonBuilder();
                Gson gson=builder.create();
                List<ZoneType>types=gson.fromJson(resultType,new TypeToken<List<ZoneType>>(){}.getType());
                zoneHome.setTypes(types);
                // 获取圈子排序
                HttpResult.getSortType(context, null, (tagSort, resultSort) -> {
                        GsonBuilder builderSort = new GsonBuilder();
                        Gson gsonSort = builderSort.create();
                        List<ZoneSort>sorts=gsonSort.fromJson(resultSort,new TypeToken<List<ZoneSort>>(){}.getType());
                        zoneHome.setSorts(sorts);
                        // 获取圈子列表
                        RequestParams params=new RequestParams();
                        // These are the same four values getZones sends, so a first load and a
                        // later page make the same list request.
                        params.put("cityId", cityId);
                        params.put("pageId", pageId);
                        params.put("type", type);
                        params.put("sort", sort);
                        Log.i("ZoneListModelImpl", "pageId = " + pageId + "|cityId = " + cityId + "|type = " + type + "|sort = " + sort);
                        HttpResult.getCircleList(context, params, (tagResult, result) -> {
                                // An empty body becomes an empty list without reaching Gson, and
                                // any other text is parsed as a JSON array of ZoneList.
                                if ("".equals(result)) {
                                    zones = new ArrayList<>();
                                } else {
                                    GsonBuilder builderList = new GsonBuilder();
                                    Gson gsonList = builderList.create();
                                    zones = gsonList.fromJson(result, new TypeToken<List<ZoneList>>() {
                                    }.getType());
                                }
                                zoneHome.setZones(zones);
                                // This runs only after all three responses have arrived, so the
                                // caller gets types, sorts and zones together.
                                onResultObject.get(zoneHome);
                            });
                    });
            });
    }
    @Override
    public void setZoneHome(ZoneHome zoneHome) {
        this.zoneHome=zoneHome;
    }
    @Override
    public void getZones(Context context, String cityId, int pageId, String type, String sort, OnResultObject onResultObject) {
        RequestParams params=new RequestParams();
        params.put("cityId",cityId);
        params.put("pageId",pageId);
        params.put("type",type);
        params.put("sort",sort);
        HttpResult.getCircleList(context,params, (tag, result) -> {
                GsonBuilder builder=new GsonBuilder();
                Gson gson=builder.create();
                // Gson returns null for an empty response, which becomes an empty list, as on the
                // first load.
                zones=gson.fromJson(result,new TypeToken<List<ZoneList>>(){}.getType());
                if (zones == null) zones = new ArrayList<>();
                // Unlike getZoneHome, this passes the callback the bare list, not a ZoneHome.
                onResultObject.get(zones);
            });
    }
    @Override
    public void setZones(List<ZoneList> zones) {
        this.zones=zones;
    }
}
