/*
 * Links a hero sort view to its model; unlike the city-fight presenters it uses no callback, so
 * showing reads the model's hero attribute list directly and hands it to the view in the same
 * call.
 */
package com.talvetra.city.main.fragment.presenter;

import com.talvetra.city.main.fragment.entity.HeroAttr;
import com.talvetra.city.main.fragment.model.IHeroSortModel;
import com.talvetra.city.main.fragment.model.impl.HeroSortModelImpl;
import com.talvetra.city.main.fragment.view.IHeroSortView;

import java.util.List;

public class HeroSortPresenter {

    private IHeroSortView heroListView;

    private IHeroSortModel heroListModel;

    public HeroSortPresenter(IHeroSortView heroListView) {
        this.heroListView = heroListView;
        heroListModel = new HeroSortModelImpl();
    }

    public void saveHeroAttrs(List<HeroAttr> heroAttrs) {
        heroListModel.setHeroAttrs(heroAttrs);
    }

    public void showHeroAttrs() {
        heroListView.setHeroAttrs(heroListModel.getHeroAttrs());
    }

}
