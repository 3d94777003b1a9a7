/*
 * Receives the online entries a presenter gets from the model's callback.
 */
package com.talvetra.city.main.fragment.view;

import com.talvetra.city.main.fragment.entity.CityFightOnline;

import java.util.List;

public interface ICityFightOnlineView {
    void setCityFightOnline(List<CityFightOnline> cityFightOnlines);
}
