/*
 * Builds fifty CityFightState entries on every fetch, each stamped with MyDate.getNowTime2() and
 * carrying the same attack message. It stores them in the field and hands them to the callback
 * before returning.
 */
package com.talvetra.city.main.fragment.model.impl;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightState;
import com.talvetra.city.main.fragment.model.ICityFightStateModel;
import com.talvetra.city.util.MyDate;

import java.util.ArrayList;
import java.util.List;

public class CityFightStateModelImpl implements ICityFightStateModel {
    private List<CityFightState> states;

    @Override
    public void getCityFightStates(String cityId, OnResultObject onResultObject) {
        states = new ArrayList<>();

        for(int i = 0; i < 50; i++) {
            CityFightState state = new CityFightState();
            // The time is read once per entry while the loop runs, not once for the whole list.
            state.setTime(MyDate.getNowTime2());
            state.setContent("XXX 市对 你市 发起了一次猛烈的攻击，造成大量的损失！");
            states.add(state);
        }
        onResultObject.get(states);
    }

    @Override
    public void setCityFightStates(List<CityFightState> states) {
        this.states = states;
    }
}
