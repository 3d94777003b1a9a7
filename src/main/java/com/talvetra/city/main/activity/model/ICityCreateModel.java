/*
 * Declares how the city list is delivered through an OnResultObject callback and how the held list
 * can be replaced.
 */
package com.talvetra.city.main.activity.model;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.CityCreate;

import java.util.List;

public interface ICityCreateModel {

    void getCitys(OnResultObject onResultObject);
    void setCitys(List<CityCreate> citys);

}
