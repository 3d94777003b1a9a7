/*
 * Contract for loading ZoneList pages chosen by type, referId and loadType, delivered through a
 * callback, and for replacing the held list.
 */
package com.talvetra.city.main.fragment.model;

import android.content.Context;

import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.iface.OnResultObject;

import java.util.List;

/**
 * 朋友圈列表
 */
public interface IZoneListModel {
    /**
     *
     * @param type
     * 0: 我加入的朋友圈
     * 1: 我创建的朋友圈
     */
    void getZones(Context context, int type, int referId, int loadType, OnResultObject onResultObject);
    void setZones(List<ZoneList> zones);
}
