/*
 * Connects a city-creation view to its model: setCitys stores a list of CityCreate in the model,
 * and showCitys asks the model for the cities and hands its callback's result to the view.
 */
package com.talvetra.city.main.activity.presenter;

import com.talvetra.city.main.activity.entity.CityCreate;
import com.talvetra.city.main.activity.model.ICityCreateModel;
import com.talvetra.city.main.activity.model.impl.CityCreateModel;
import com.talvetra.city.main.activity.view.ICityCreateView;

import java.util.List;

public class CityCreatePresenter {
    private ICityCreateModel cityCreateModel;
    private ICityCreateView cityCreateView;

    public CityCreatePresenter(ICityCreateView cityCreateView) {
        this.cityCreateView = cityCreateView;
        this.cityCreateModel = new CityCreateModel();
    }

    public void setCitys(List<CityCreate> citys) {
        this.cityCreateModel.setCitys(citys);
    }

    public void showCitys() {
        // The view is updated only inside the model's callback, and the result is cast to a raw
        // List without checking its element type.
        this.cityCreateModel.getCitys(result -> this.cityCreateView.setCitys((List) result));
    }

}
