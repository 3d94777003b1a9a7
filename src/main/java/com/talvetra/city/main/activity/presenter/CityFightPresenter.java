/*
 * Connects a city fight view to its model: setCityFight stores a fight, and showCityFight asks the
 * model for the fight of one city by cityId and forwards the callback's result to the view.
 */
package com.talvetra.city.main.activity.presenter;

import android.content.Context;

import com.talvetra.city.main.activity.entity.CityFight;
import com.talvetra.city.main.activity.model.ICityFightModel;
import com.talvetra.city.main.activity.model.impl.CityFightModel;
import com.talvetra.city.main.activity.view.ICityFightView;

public class CityFightPresenter {
    private ICityFightModel cityFightModel;
    private ICityFightView cityFightView;

    public CityFightPresenter(ICityFightView cityFightView) {
        this.cityFightView = cityFightView;
        this.cityFightModel = new CityFightModel();
    }

    public void setCityFight(CityFight cityFight) {
        this.cityFightModel.setCityFight(cityFight);
    }

    public void showCityFight(Context context, String cityId) {
        // The callback result is cast to CityFight, so if the model delivers any other type, a
        // ClassCastException is thrown when the callback runs.
        this.cityFightModel.getCityFight(context, cityId, result -> this.cityFightView.setCityFight((CityFight) result));
    }
}
