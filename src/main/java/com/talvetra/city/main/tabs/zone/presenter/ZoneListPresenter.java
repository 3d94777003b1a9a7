package com.talvetra.city.main.tabs.zone.presenter;

import android.content.Context;

import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.main.tabs.zone.entity.ZoneHome;
import com.talvetra.city.main.tabs.zone.model.IZoneListModel;
import com.talvetra.city.main.tabs.zone.model.impl.ZoneListModelImpl;
import com.talvetra.city.main.tabs.zone.view.IZoneListView;

import java.util.List;

/**
 * Creates its own ZoneListModelImpl. Model results are forwarded to the view after being cast to
 * the type the model passes.
 */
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
    public void showZone(Context context, String cityId, int offset, String cityArea, String sortType){
        this.zoneModel.getZoneHome(context, cityId, offset, cityArea, sortType, result -> zoneView.setZoneHome((ZoneHome)result));
    }
    public void setZones(List<ZoneList>zones){
        this.zoneModel.setZones(zones);
    }
    public void showZones(Context context, String cityId, int offset, String cityArea, String sortType, String drctn){
        // drctn goes to the view unchanged, and the model never receives it.
        this.zoneModel.getZones(context, cityId, offset, cityArea, sortType, result -> zoneView.setZones(drctn,(List<ZoneList>)result));
    }
}
