/*
 * Links a city-fight online view to its model: saving stores a list in the model, and showing
 * requests one city's entries and passes the callback's result to the view.
 */
package com.talvetra.city.main.fragment.presenter;

import com.talvetra.city.main.fragment.entity.CityFightOnline;
import com.talvetra.city.main.fragment.model.ICityFightOnlineModel;
import com.talvetra.city.main.fragment.model.impl.CityFightOnlineModelImpl;
import com.talvetra.city.main.fragment.view.ICityFightOnlineView;

import java.util.List;

public class CityFightOnlinePresenter {

    private ICityFightOnlineView cityFightOnlineView;

    private ICityFightOnlineModel cityFightOnlineModel;

    public CityFightOnlinePresenter(ICityFightOnlineView cityFightOnlineView) {
        this.cityFightOnlineView = cityFightOnlineView;
        cityFightOnlineModel = new CityFightOnlineModelImpl();
    }

    public void saveCityFightOnlines(List<CityFightOnline> cityFightOnlines) {
        cityFightOnlineModel.setCityFightOnlines(cityFightOnlines);
    }

    public void showCityFightOnlines(String cityId) {
        cityFightOnlineModel.getCityFightOnlines(cityId, cityFightOnlines -> {
            // The view changes only when the model invokes this callback, and the callback's
            // argument is cast to the list type the view takes.
            cityFightOnlineView.setCityFightOnline((List<CityFightOnline>) cityFightOnlines);
        });
    }

}
