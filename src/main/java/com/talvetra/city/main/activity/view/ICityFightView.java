/*
 * Callback contract that hands a loaded CityFight to the screen implementing it.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.main.activity.entity.CityFight;

public interface ICityFightView {

    void setCityFight(CityFight cityFight);

}
