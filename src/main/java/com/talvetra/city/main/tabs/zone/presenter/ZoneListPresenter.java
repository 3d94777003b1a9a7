/*
 * Connects an IZoneListView to a ZoneListModelImpl that it creates itself. The show methods ask
 * the model to load data and pass the result on to the view, and the set methods pass data
 * straight into the model.
 */
package com.talvetra.city.main.tabs.zone.presenter;

import android.content.Context;

import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.main.tabs.zone.entity.ZoneHome;
import com.talvetra.city.main.tabs.zone.model.IZoneListModel;
import com.talvetra.city.main.tabs.zone.model.impl.ZoneListModelImpl;
import com.talvetra.city.main.tabs.zone.view.IZoneListView;

import java.util.List;

public class ZoneListPresenter {
    private IZoneListModel zoneModel;
    private IZoneListView zoneView;
    public ZoneListPresenter(IZoneListView view){
        this.zoneView=view;
        zoneModel=new ZoneListModelImpl();
    }
    public void setZone(ZoneHome zoneHome){
        this.zoneModel.setZoneHome(zoneHome);
    }
    public void showZone(Context context, String cityId, int pageId, String type, String sort){
        // The model's callback hands back an Object, which is cast here to ZoneHome because
        // getZoneHome delivers one.
        this.zoneModel.getZoneHome(context, cityId, pageId, type, sort, result -> zoneView.setZoneHome((ZoneHome)result));
    }
    /**
     * Replaces the list the model holds, until the next list response overwrites it.
     */
    public void setZones(List<ZoneList>zones){
        this.zoneModel.setZones(zones);
    }
    public void showZones(Context context, String cityId, int pageId, String type, String sort, String status){
        // status goes to the view unchanged, and the model never receives it.
        this.zoneModel.getZones(context, cityId, pageId, type, sort, result -> zoneView.setZones(status,(List<ZoneList>)result));
    }
}
