/*
 * Returns HeroAttr entries directly rather than through a callback, and replaces the held list.
 */
package com.talvetra.city.main.fragment.model;

import com.talvetra.city.main.fragment.entity.HeroAttr;

import java.util.List;

public interface IHeroSortModel {
    List<HeroAttr> getHeroAttrs();

    void setHeroAttrs(List<HeroAttr> attrs);
}
