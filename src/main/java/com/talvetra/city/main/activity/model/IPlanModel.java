/*
 * Declares a getter that returns CityAttack entries directly, not through a callback, and a setter
 * that replaces them.
 */
package com.talvetra.city.main.activity.model;

import com.talvetra.city.main.activity.entity.CityAttack;

import java.util.List;

public interface IPlanModel {

    List<CityAttack> getCityAttacks();
    void setCityAttack(List<CityAttack> cityAttacks);

}
