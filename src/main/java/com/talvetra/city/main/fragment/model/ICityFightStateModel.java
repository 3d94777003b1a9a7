/*
 * Contract for fetching CityFightState entries by city id through a callback, and for replacing
 * the held list.
 */
package com.talvetra.city.main.fragment.model;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightState;

import java.util.List;

public interface ICityFightStateModel {
    void getCityFightStates(String cityId, OnResultObject onResultObject);

    void setCityFightStates(List<CityFightState> states);

}
