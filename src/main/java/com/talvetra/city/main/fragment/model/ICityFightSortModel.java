/*
 * Contract for fetching CityFightSort entries by city id through a callback, and for replacing the
 * held list.
 */
package com.talvetra.city.main.fragment.model;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightSort;

import java.util.List;

public interface ICityFightSortModel {
    void getCityFightSorts(String cityId, OnResultObject onResultObject);

    void setCityFightSorts(List<CityFightSort> sorts);

}
