/*
 * Declares a getter and a setter for a single CityAttr value.
 */
package com.talvetra.city.main.activity.model;

import com.talvetra.city.main.activity.entity.CityAttr;

public interface ICityAttrModel {

    CityAttr getCityAttr();
    void setCityAttr(CityAttr cityAttr);

}
