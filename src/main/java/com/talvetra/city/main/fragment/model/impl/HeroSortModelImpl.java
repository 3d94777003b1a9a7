/*
 * Builds twenty HeroAttr entries on each call and returns the list directly, also keeping it in
 * the field; the setter only replaces the field.
 */
package com.talvetra.city.main.fragment.model.impl;

import com.talvetra.city.main.fragment.entity.HeroAttr;
import com.talvetra.city.main.fragment.model.IHeroSortModel;

import java.util.ArrayList;
import java.util.List;

public class HeroSortModelImpl implements IHeroSortModel{
    private List<HeroAttr> attrs;
    @Override
    public List<HeroAttr> getHeroAttrs(){
        attrs = new ArrayList<>();

        for(int i = 0; i < 20; i++){
            HeroAttr attr = new HeroAttr();

            // Only the list value, taking the loop index 0 to 19, and the username suffix vary.
            // Every other attribute, including the 4.2 rating, is the same for all entries.
            attr.setList(i);
            attr.setUserImg("https://gw.alicdn.com/tps/i4/TB1ZIIqHpXXXXbWXXXXXXXXXXXX_!!0-item_pic.jpg_150x150.jpg_.webp");
            attr.setUsername("高手" + i);
            attr.setMedal("三星上将");
            attr.setPower("战力指数:19283");
            attr.setRating(4.2f);
            attr.setFight("共参与进攻192次,防守864次,领导战斗17次");

            attrs.add(attr);
        }

        return attrs;
    }

    @Override
    public void setHeroAttrs(List<HeroAttr> attrs) {
        this.attrs = attrs;
    }
}
