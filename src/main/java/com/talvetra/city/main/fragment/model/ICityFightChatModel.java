/*
 * Contract for fetching CityFightChat entries by city id through a callback, and for replacing the
 * held list.
 */
package com.talvetra.city.main.fragment.model;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightChat;

import java.util.List;

public interface ICityFightChatModel {
    void getCityFightChats(String cityId, OnResultObject onResultObject);

    void setCityFightChats(List<CityFightChat> sorts);

}
