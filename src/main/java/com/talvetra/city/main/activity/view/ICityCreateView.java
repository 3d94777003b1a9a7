/*
 * Callback contract that hands a list of CityCreate entries to its implementing screen.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.main.activity.entity.CityCreate;

import java.util.List;

public interface ICityCreateView {

    void setCitys(List<CityCreate> creates);

}
