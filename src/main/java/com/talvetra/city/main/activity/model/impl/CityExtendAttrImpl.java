/*
 * Produces a fixed CityAttr with preset summary strings, a rule text, four attribute names and
 * four matching value series. Each getCityAttr call builds a fresh object and stores it in the
 * field. A value passed to setCityAttr therefore lasts only until the next get.
 */
package com.talvetra.city.main.activity.model.impl;

import com.talvetra.city.main.activity.entity.CityAttr;
import com.talvetra.city.main.activity.model.ICityAttrModel;

import java.util.ArrayList;
import java.util.List;

public class CityExtendAttrImpl implements ICityAttrModel {

    private CityAttr cityExtend;

    @Override
    public CityAttr getCityAttr() {
        cityExtend = new CityAttr();
        cityExtend.setPower("↑917293128↑");
        cityExtend.setJoin("17231人");
        cityExtend.setOccupation("871次");
        cityExtend.setGuard("1982次");

        cityExtend.setCooperate("87637次");
        cityExtend.setJoinAble(false);
        cityExtend.setRule("城宣规则说明\n一.活动时间\n每周的星期日下午16:00-17:00\n二.参与规则\n1、每周一至");
        List<String> attrNames = new ArrayList<>();
        attrNames.add("综合");
        attrNames.add("士气");
        attrNames.add("进攻");
        attrNames.add("防守");

        cityExtend.setAttrNames(attrNames);

        // Holds one series per attribute name, added in the same order as attrNames, so
        // attrs.get(i) holds the values for attrNames.get(i): index 0 is the composite series and
        // index 3 the defend series.
        List<List<Integer>> attrs = new ArrayList<>();
        List<Integer> composites = new ArrayList<>();
        List<Integer> morales = new ArrayList<>();
        List<Integer> attacks = new ArrayList<>();
        List<Integer> defends = new ArrayList<>();

        // All four series have eight values and start at 0, so they line up point by point across
        // the same eight positions.
        composites.add(0);
        composites.add(182);
        composites.add(282);
        composites.add(397);
        composites.add(476);
        composites.add(602);
        composites.add(870);
        composites.add(1080);
        attrs.add(composites);

        morales.add(0);
        morales.add(182);
        morales.add(192);
        morales.add(232);
        morales.add(172);
        morales.add(212);
        morales.add(152);
        morales.add(302);
        attrs.add(morales);

        attacks.add(0);
        attacks.add(282);
        attacks.add(292);
        attacks.add(132);
        attacks.add(182);
        attacks.add(192);
        attacks.add(212);
        attacks.add(222);
        attrs.add(attacks);

        defends.add(0);
        defends.add(132);
        defends.add(152);
        defends.add(112);
        defends.add(192);
        defends.add(282);
        defends.add(102);
        defends.add(172);
        attrs.add(defends);

        cityExtend.setAttrs(attrs);

        return cityExtend;
    }

    @Override
    public void setCityAttr(CityAttr cityExtend) {
        this.cityExtend = cityExtend;
    }

}
