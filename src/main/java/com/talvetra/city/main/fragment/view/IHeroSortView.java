/*
 * Receives the hero attribute list read directly from the model.
 */
package com.talvetra.city.main.fragment.view;

import com.talvetra.city.main.fragment.entity.HeroAttr;

import java.util.List;

public interface IHeroSortView {
    void setHeroAttrs(List<HeroAttr> heroAttrs);
}
