/*
 * Serves a zone screen through three independent pairs of calls: zone attributes, the zone itself
 * and its topic lists. Each setter stores a value in the one model this presenter creates. Each
 * show method asks that model for data by zoneId and forwards the callback's result to the view.
 */
package com.talvetra.city.main.activity.presenter;

import android.content.Context;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.main.activity.entity.Zone;
import com.talvetra.city.main.activity.entity.ZoneAttr;
import com.talvetra.city.main.activity.model.IZoneModel;
import com.talvetra.city.main.activity.model.impl.ZoneModelImpl;
import com.talvetra.city.main.activity.view.IZoneView;

import java.util.List;

public class ZonePresenter {
    private IZoneModel zoneModel;
    private IZoneView zoneView;

    public ZonePresenter(IZoneView zoneView) {
        this.zoneView = zoneView;
        this.zoneModel = new ZoneModelImpl();
    }

    public void setZoneAttr(ZoneAttr zoneAttr) {
        this.zoneModel.setZoneAttr(zoneAttr);
    }

    public void showZoneAttr(Context context, int zoneId) {
        this.zoneModel.getZoneAttr(context, zoneId, result -> this.zoneView.setZoneAttr((ZoneAttr) result));
    }

    public void setZone(Zone zone) {
        this.zoneModel.setZone(zone);
    }

    public void showZone(Context context, int zoneId) {
        this.zoneModel.getZone(context, zoneId, result -> this.zoneView.setZone((Zone) result));
    }

    public void setTopicLists(List<TopicList> topicLists) {
        this.zoneModel.setTopicLists(topicLists);
    }

    public void showTopicLists(Context context, int zoneId, int referId) {
        // The topic lists arrive as a raw List, while the other two callbacks cast to ZoneAttr and
        // Zone. If the model delivers a different type, a ClassCastException is thrown inside the
        // callback.
        this.zoneModel.getTopicLists(context, zoneId, referId, result -> this.zoneView.setTopicLists((List) result));
    }

}
