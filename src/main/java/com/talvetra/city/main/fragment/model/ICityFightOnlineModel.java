/*
 * Contract for fetching CityFightOnline entries by city id through a callback, and for replacing
 * the held list.
 */
package com.talvetra.city.main.fragment.model;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightOnline;

import java.util.List;

public interface ICityFightOnlineModel {
    void getCityFightOnlines(String cityId, OnResultObject onResultObject);

    void setCityFightOnlines(List<CityFightOnline> onlines);

}
