/*
 * Links a city-fight state view to its model: saving forwards a list of states, and showing
 * requests a city's states and hands the model's callback result to the view.
 */
package com.talvetra.city.main.fragment.presenter;

import com.talvetra.city.main.fragment.entity.CityFightState;
import com.talvetra.city.main.fragment.model.ICityFightStateModel;
import com.talvetra.city.main.fragment.model.impl.CityFightStateModelImpl;
import com.talvetra.city.main.fragment.view.ICityFightStateView;

import java.util.List;

public class CityFightStatePresenter {

    private ICityFightStateView cityFightStateView;

    private ICityFightStateModel cityFightStateModel;

    public CityFightStatePresenter(ICityFightStateView cityFightStateView) {
        this.cityFightStateView = cityFightStateView;
        cityFightStateModel = new CityFightStateModelImpl();
    }

    public void saveCityFightStates(List<CityFightState> cityFightStates) {
        cityFightStateModel.setCityFightStates(cityFightStates);
    }

    public void showCityFightStates(String cityId) {
        // Nothing reaches the view unless the model calls back, and the result is cast to the
        // state list type.
        cityFightStateModel.getCityFightStates(cityId, cityFightStates -> {
            cityFightStateView.setCityFightState((List<CityFightState>) cityFightStates);
        });
    }

}
