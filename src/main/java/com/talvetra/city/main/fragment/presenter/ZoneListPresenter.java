/*
 * Links a zone list view to its model: zones can be stored in the model, and showing passes a
 * context, type, referId and loadType to the model and forwards the zones from the callback to the
 * view.
 */
package com.talvetra.city.main.fragment.presenter;

import android.content.Context;

import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.main.fragment.model.IZoneListModel;
import com.talvetra.city.main.fragment.model.impl.ZoneModelImpl;
import com.talvetra.city.main.fragment.view.IZoneListView;

import java.util.List;

public class ZoneListPresenter {

    private IZoneListView zoneView;

    private IZoneListModel zoneModel;

    public ZoneListPresenter(IZoneListView zoneView) {
        this.zoneView = zoneView;
        zoneModel = new ZoneModelImpl();
    }

    public void setZones(List<ZoneList> zones) {
        zoneModel.setZones(zones);
    }

    public void showZones(Context context, int type, int referId, int loadType) {
        zoneModel.getZones(context, type, referId, loadType, zones -> {
            zoneView.setZoneSort((List<ZoneList>) zones);
        });
    }

}
