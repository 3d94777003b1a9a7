/*
 * Links a city-fight sort view to its model: a list given to save goes to the model, and a show
 * call for a city id reaches the view only through the model's callback.
 */
package com.talvetra.city.main.fragment.presenter;

import com.talvetra.city.main.fragment.entity.CityFightSort;
import com.talvetra.city.main.fragment.model.ICityFightSortModel;
import com.talvetra.city.main.fragment.model.impl.CityFightSortModelImpl;
import com.talvetra.city.main.fragment.view.ICityFightSortView;

import java.util.List;

public class CityFightSortPresenter {

    private ICityFightSortView cityFightSortView;

    private ICityFightSortModel cityFightSortModel;

    public CityFightSortPresenter(ICityFightSortView cityFightSortView) {
        this.cityFightSortView = cityFightSortView;
        // The model is built here rather than passed in, so each presenter owns a separate model
        // object.
        cityFightSortModel = new CityFightSortModelImpl();
    }

    public void saveCityFightSorts(List<CityFightSort> cityFightSorts) {
        cityFightSortModel.setCityFightSorts(cityFightSorts);
    }

    public void showCityFightSorts(String cityId) {
        cityFightSortModel.getCityFightSorts(cityId, cityFightSorts -> {
            cityFightSortView.setCityFightSort((List<CityFightSort>) cityFightSorts);
        });
    }
}
