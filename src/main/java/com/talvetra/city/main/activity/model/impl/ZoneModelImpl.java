/*
 * Loads a Zone by chaining two HttpResult requests: first the circle attributes for an id via
 * getCircle, then its subject list via getSubjectList, and hands the assembled Zone to
 * OnResultObject.get. getZoneAttr and getTopicLists each send just one of those requests and
 * return only its parsed result. Every get method overwrites the shared zone, zoneAttr and
 * topicLists fields, which the setters also assign.
 */
package com.talvetra.city.main.activity.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.Zone;
import com.talvetra.city.main.activity.entity.ZoneAttr;
import com.talvetra.city.main.activity.model.IZoneModel;
import com.talvetra.city.util.http.HttpResult;

import java.util.List;

public class ZoneModelImpl implements IZoneModel {

    private Zone zone;
    private ZoneAttr zoneAttr;
    private List<TopicList> topicLists;

    /**
     * 获取zoneAttr
     */
    @Override
    public void getZoneAttr(Context context, int id, final OnResultObject onResultObject) {
        // This is the same getCircle request as the first step of getZone, but the parsed ZoneAttr
        // is delivered alone.
        HttpResult.getCircle(context, new RequestParams("id", id), (tag, content) -> {
            zoneAttr = new Gson().fromJson(content, ZoneAttr.class);
            onResultObject.get(zoneAttr);
        });
    }

    /**
     * 设置zoneAttr
     */
    @Override
    public void setZoneAttr(ZoneAttr zoneAttr) {
        this.zoneAttr = zoneAttr;
    }

    /**
     * 获取Zone
     */
    @Override
    public void getZone(Context context, int id, final OnResultObject onResultObject) {
        // Unlike getTopic, the Zone is created before any request, so the zone field holds an
        // empty Zone until both nested responses have filled it.
        zone = new Zone();
        HttpResult.getCircle(context, new RequestParams("id", id), (tag, content) -> {
            zoneAttr = new Gson().fromJson(content, ZoneAttr.class);
            zone.setZoneAttr(zoneAttr);
            RequestParams params = new RequestParams();
            params.put("id", id);
            params.put("referId", 0);
            // This request is sent only after the circle response has been parsed, with referId
            // fixed at 0 and no loadType, so the final callback receives a Zone that already
            // carries its ZoneAttr.
            HttpResult.getSubjectList(context, params, (listTag, subjectListsResult) -> {
                topicLists = new Gson().fromJson(subjectListsResult, new TypeToken<List<TopicList>>() {}.getType());
                zone.setTopicLists(topicLists);
                onResultObject.get(zone);
            });
        });
    }

    /**
     * 设置Zone
     */
    @Override
    public void setZone(Zone zone) {
        this.zone = zone;
    }

    /**
     * 获取贴子列表
     */
    @Override
    public void getTopicLists(Context context, int id, int referId, final OnResultObject onResultObject) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // loadType is always 2 here, while the caller supplies referId.
        params.put("loadType", 2);
        params.put("referId", referId);
        HttpResult.getSubjectList(context, params, (tag, content) -> {
            // As in the topic model, a TypeToken preserves the generic element type; only the list
            // is delivered, and the zone field is not updated.
            topicLists = new Gson().fromJson(content, new TypeToken<List<TopicList>>() {}.getType());
            onResultObject.get(topicLists);
        });
    }

    /**
     * 设置贴子列表
     */
    @Override
    public void setTopicLists(List<TopicList> topicLists) {
        this.topicLists = topicLists;
    }
}
