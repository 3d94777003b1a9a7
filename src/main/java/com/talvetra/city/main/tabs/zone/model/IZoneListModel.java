/*
 * Contract for loading zone data asynchronously and storing it: each get method hands its result
 * to the OnResultObject callback instead of returning it, and each set method stores data the
 * caller already has.
 */
package com.talvetra.city.main.tabs.zone.model;

import android.content.Context;

import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.tabs.zone.entity.ZoneHome;

import java.util.List;

public interface IZoneListModel {

    /**
     * 加载圈子首页数据
     */
    void getZoneHome(Context context, String cityId, int pageId, String type, String sort, OnResultObject onResultObject);

    /**
     * 保存圈子首页数据
     */
    void setZoneHome(ZoneHome zoneHome);

    /**
     * 加载圈子列表
     */
    void getZones(Context context, String cityId, int pageId, String type, String sort, OnResultObject onResultObject);

    /**
     * 保存圈子列表
     */
    void setZones(List<ZoneList> zones);
}
