/*
 * Links a city attribute view to its model: setCityAttr stores a CityAttr, and showCityAttr reads
 * it back and passes it to the view.
 */
package com.talvetra.city.main.activity.presenter;

import com.talvetra.city.main.activity.entity.CityAttr;
import com.talvetra.city.main.activity.model.ICityAttrModel;
import com.talvetra.city.main.activity.model.impl.CityExtendAttrImpl;
import com.talvetra.city.main.activity.view.ICityAttrView;

public class CityFightAttrPresenter {
    private ICityAttrModel cityExtendModel;
    private ICityAttrView cityExtendView;

    public CityFightAttrPresenter(ICityAttrView cityExtendView) {
        this.cityExtendView = cityExtendView;
        this.cityExtendModel = new CityExtendAttrImpl();
    }

    public void setCityAttr(CityAttr cityExtend) {
        this.cityExtendModel.setCityAttr(cityExtend);
    }

    public void showCityAttr() {
        // There is no callback here, so the view gets whatever getCityAttr returns at the moment
        // of this call.
        this.cityExtendView.setCityAttr(this.cityExtendModel.getCityAttr());
    }

}
