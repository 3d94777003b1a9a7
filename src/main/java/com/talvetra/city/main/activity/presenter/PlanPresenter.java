/*
 * Relays attack plans between view and model: setCityAttacks stores the list in the model, and
 * showCityAttacks reads it back and hands it to the view.
 */
package com.talvetra.city.main.activity.presenter;

import com.talvetra.city.main.activity.entity.CityAttack;
import com.talvetra.city.main.activity.model.IPlanModel;
import com.talvetra.city.main.activity.model.impl.PlanModelImpl;
import com.talvetra.city.main.activity.view.IPlanView;

import java.util.List;

/**
 * Presenter for attack plans. Both calls store and read lists of CityAttack.
 */
public class PlanPresenter {
    private IPlanModel planModel;
    private IPlanView planView;

    public PlanPresenter(IPlanView planView) {
        this.planView = planView;
        this.planModel = new PlanModelImpl();
    }

    public void setCityAttacks(List<CityAttack> attacks) {
        this.planModel.setCityAttack(attacks);
    }

    public void showCityAttacks() {
        // The model is read directly, with no callback, so the view gets the list that
        // getCityAttacks returns at the time of the call.
        this.planView.setCityAttacks(this.planModel.getCityAttacks());
    }
}
