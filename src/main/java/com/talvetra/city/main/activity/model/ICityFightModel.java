/*
 * Declares fetching a CityFight for a given city id, delivered through an OnResultObject callback,
 * plus a setter that replaces the held value.
 */
package com.talvetra.city.main.activity.model;

import android.content.Context;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.CityFight;

public interface ICityFightModel {

    void getCityFight(Context context, String cityId,OnResultObject onResultObject);
    void setCityFight(CityFight cityFight);

}
