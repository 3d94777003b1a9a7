/*
 * Drives the zone-creation view: setCreateZone stores a list of ZoneType in the model, and
 * showCreateZone asks the model, given an Android Context, for that list and passes the callback's
 * result to the view.
 */
package com.talvetra.city.main.activity.presenter;

import android.content.Context;

import com.talvetra.city.main.activity.model.ICreateZoneModel;
import com.talvetra.city.main.activity.model.impl.CreateZoneModelImpl;
import com.talvetra.city.main.activity.view.ICreateZoneView;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;

import java.util.List;

public class CreateZonePresenter {
    private ICreateZoneModel createZoneModel;
    private ICreateZoneView createZoneView;

    public CreateZonePresenter(ICreateZoneView createZoneView) {
        this.createZoneView = createZoneView;
        this.createZoneModel = new CreateZoneModelImpl();
    }

    public void setCreateZone(List<ZoneType> zoneType) {
        this.createZoneModel.setCreateZone(zoneType);
    }

    public void showCreateZone(Context context) {
        // The result is cast to a raw List, so the element type is not checked when the view
        // receives it.
        this.createZoneModel.getCreateZone(context, result -> this.createZoneView.setCreateZone((List) result));
    }

}
