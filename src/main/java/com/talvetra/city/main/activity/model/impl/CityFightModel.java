/*
 * Assembles a fixed CityFight from five named progress items and two lists of three city tags, one
 * for attackers and one for defenders. It passes the result to the callback before getCityFight
 * returns. The object is also kept in a field, which each fetch replaces and setCityFight
 * overwrites.
 */
package com.talvetra.city.main.activity.model.impl;

import android.content.Context;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.CityFight;
import com.talvetra.city.main.activity.entity.CityFightListItem;
import com.talvetra.city.main.activity.entity.CityFightTag;
import com.talvetra.city.main.activity.model.ICityFightModel;

import java.util.ArrayList;
import java.util.List;

public class CityFightModel implements ICityFightModel {

    /**
     * Replaced with a new object on every getCityFight call.
     */
    private CityFight cityFight;

    @Override
    public void getCityFight(Context context, String cityId, final OnResultObject onResultObject) {
        cityFight = new CityFight();

        // Items are added in creation order, so item 1 comes first in the list and item 5 last.
        List<CityFightListItem> cityFightListItems = new ArrayList<>();
        CityFightListItem cityFightListItem1 = new CityFightListItem();
        CityFightListItem cityFightListItem2 = new CityFightListItem();
        CityFightListItem cityFightListItem3 = new CityFightListItem();
        CityFightListItem cityFightListItem4 = new CityFightListItem();
        CityFightListItem cityFightListItem5 = new CityFightListItem();

        cityFightListItem1.setName("攻击");
        cityFightListItem2.setName("防守");
        cityFightListItem3.setName("士气");
        cityFightListItem4.setName("威望");
        cityFightListItem5.setName("无双");

        // Progress values are plain integers; item 2 carries the largest, 100, and item 4 the
        // smallest, 10.
        cityFightListItem1.setProgress(96);
        cityFightListItem2.setProgress(100);
        cityFightListItem3.setProgress(24);
        cityFightListItem4.setProgress(10);
        cityFightListItem5.setProgress(37);

        cityFightListItems.add(cityFightListItem1);
        cityFightListItems.add(cityFightListItem2);
        cityFightListItems.add(cityFightListItem3);
        cityFightListItems.add(cityFightListItem4);
        cityFightListItems.add(cityFightListItem5);

        cityFight.setCityFightListItems(cityFightListItems);

        // Two separate lists let each side be set on CityFight independently; here both sides hold
        // three tags.
        List<CityFightTag> attackTags = new ArrayList<>();
        List<CityFightTag> defendTags = new ArrayList<>();

        CityFightTag attackCityFightTag1 = new CityFightTag();
        CityFightTag attackCityFightTag2 = new CityFightTag();
        CityFightTag attackCityFightTag3 = new CityFightTag();

        CityFightTag defendCityFightTag1 = new CityFightTag();
        CityFightTag defendCityFightTag2 = new CityFightTag();
        CityFightTag defendCityFightTag3 = new CityFightTag();

        // All six tags share one city id string while their city names differ, so the id cannot be
        // used to tell the tags apart.
        attackCityFightTag1.setCityId("120000");
        attackCityFightTag2.setCityId("120000");
        attackCityFightTag3.setCityId("120000");

        defendCityFightTag1.setCityId("120000");
        defendCityFightTag2.setCityId("120000");
        defendCityFightTag3.setCityId("120000");

        attackCityFightTag1.setCityName("广州市");
        attackCityFightTag2.setCityName("天津市");
        attackCityFightTag3.setCityName("重庆市");

        defendCityFightTag1.setCityName("郴州市");
        defendCityFightTag2.setCityName("上海市");
        defendCityFightTag3.setCityName("深圳市");

        attackTags.add(attackCityFightTag1);
        attackTags.add(attackCityFightTag2);
        attackTags.add(attackCityFightTag3);

        defendTags.add(defendCityFightTag1);
        defendTags.add(defendCityFightTag2);
        defendTags.add(defendCityFightTag3);

        cityFight.setAttackTags(attackTags);
        cityFight.setDefendTags(defendTags);

        // Delivered synchronously; the callback receives the same object that is stored in the
        // field.
        onResultObject.get(cityFight);
    }

    @Override
    public void setCityFight(CityFight cityFight) {
        this.cityFight = cityFight;
    }

}
