/*
 * Declares three callback-based loads keyed by a zone id: the zone itself, its attributes, and its
 * topic lists, the last also taking a referId. Each load is paired with a setter that replaces the
 * corresponding held value.
 */
package com.talvetra.city.main.activity.model;

import android.content.Context;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.Zone;
import com.talvetra.city.main.activity.entity.ZoneAttr;

import java.util.List;

public interface IZoneModel {

    void getZone(Context context, int zoneId, OnResultObject onResultObject);
    void setZone(Zone zone);

    void getZoneAttr(Context context, int zoneId, OnResultObject onResultObject);
    void setZoneAttr(ZoneAttr zoneAttr);

    void getTopicLists(Context context, int zoneId, int referId, OnResultObject onResultObject);
    void setTopicLists(List<TopicList> topicLists);

}
