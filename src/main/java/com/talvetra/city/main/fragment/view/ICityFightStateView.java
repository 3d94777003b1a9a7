/*
 * Receives the state list that the presenter forwards from its model.
 */
package com.talvetra.city.main.fragment.view;

import com.talvetra.city.main.fragment.entity.CityFightState;

import java.util.List;

public interface ICityFightStateView {
    void setCityFightState(List<CityFightState> cityFightStates);
}
