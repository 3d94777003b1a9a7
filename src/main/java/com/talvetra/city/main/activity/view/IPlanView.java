/*
 * Callback contract that hands a list of CityAttack entries to its implementing screen.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.main.activity.entity.CityAttack;

import java.util.List;

public interface IPlanView {

    void setCityAttacks(List<CityAttack> citys);

}
