/*
 * Generates 500 CityFightOnline entries on each fetch, keeps them in the field and passes them to
 * the callback before returning; the setter only replaces the field.
 */
package com.talvetra.city.main.fragment.model.impl;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightOnline;
import com.talvetra.city.main.fragment.model.ICityFightOnlineModel;

import java.util.ArrayList;
import java.util.List;

public class CityFightOnlineModelImpl implements ICityFightOnlineModel {
    private List<CityFightOnline> onlines;

    @Override
    public void getCityFightOnlines(String cityId, OnResultObject onResultObject) {
        onlines = new ArrayList<>();

        // Index i drives each entry: uid is i, the username is a fixed prefix followed by i, and
        // level is i times 8, so i = 499 gives level 3992; all entries share one image address.
        for(int i = 0; i < 500; i++){
            CityFightOnline online = new CityFightOnline();

            online.setUid(i);
            online.setUsername("用户名" + i);
            online.setLevel(i * 8);
            online.setUserImg("http://img1.imgtn.bdimg.com/it/u=690802292,3622175025&fm=23&gp=0.jpg");

            onlines.add(online);
        }

        onResultObject.get(onlines);
    }

    @Override
    public void setCityFightOnlines(List<CityFightOnline> onlines) {
        this.onlines = onlines;
    }
}
