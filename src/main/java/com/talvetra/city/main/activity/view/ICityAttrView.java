/*
 * Callback contract that hands a loaded CityAttr to the screen implementing it.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.main.activity.entity.CityAttr;

public interface ICityAttrView {

    void setCityAttr(CityAttr attr);

}
