/*
 * Declares loading the list of zone types with an Android context, delivered through an
 * OnResultObject callback, plus a setter that replaces the stored list.
 */
package com.talvetra.city.main.activity.model;

import android.content.Context;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;

import java.util.List;

public interface ICreateZoneModel {

    void getCreateZone(Context context, OnResultObject onResultObject);
    void setCreateZone(List<ZoneType> zoneTypes);

}
