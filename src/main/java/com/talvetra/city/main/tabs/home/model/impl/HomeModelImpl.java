/*
 * Builds a Home by chaining four asynchronous requests in a fixed order: official zones, hot
 * zones, new zones, then new topics. Each callback, on success or failure, stores a list in the
 * shared home field and starts the next request. That list is parsed from the JSON reply, or empty
 * on failure. Only the last step hands home to the caller. getTopics is a separate single request
 * that returns its list directly. Because the callbacks read the home field when they run, calling
 * getHome or setHome mid-chain changes which object the remaining steps fill.
 */
package com.talvetra.city.main.tabs.home.model.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.entity.ZoneGrid;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.tabs.home.entity.Home;
import com.talvetra.city.main.tabs.home.model.IHomeModel;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.util.http.HttpResultDoSelfListener;
import com.talvetra.city.view.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * IHomeModel实体获取类
 */
public class HomeModelImpl implements IHomeModel {

    /**
     * Set by getHome or setHome, and written by every step of the request chain.
     */
    private Home home;//缓存首页主体内容
    /**
     * Last topic list seen, overwritten by getNewSubject, getTopics and setHomeTopics.
     */
    private List<TopicList> topics;

    /**
     * 获取官方专辑内容
     * @param context
     * @param cityId 城市编号
     */
    private void getOfficialCircle(final Context context, final String cityId, final OnResultObject onResultObject) {
        // Only the cityId is sent; the method returns at once and the zones are set later in the
        // callback.
        HttpResult.getOfficialCircle(context, new RequestParams("cityId", cityId), new HttpResultDoSelfListener() {
            @Override
            public void success(String mark, String result) {
                Gson gson = new Gson();
                // Gson needs the TypeToken subclass to keep the List<ZoneGrid> element type at
                // runtime.
                List<ZoneGrid> zoneGrids = gson.fromJson(result, new TypeToken<List<ZoneGrid>>() {
                }.getType());
                home.setOfficialZones(zoneGrids);
                //获取热门专辑
                getHotCircle(context, cityId, onResultObject);
            }

            @Override
            public void fail(String mark, String errorCode, String resultMag) {
                // An empty list is stored instead of null, and the chain still moves on, so one
                // failed request leaves that section empty but the home is still delivered.
                List<ZoneGrid> zoneGrids = new ArrayList<>();
                home.setOfficialZones(zoneGrids);
                getHotCircle(context, cityId, onResultObject);
            }
        });
    }

    /**
     * 获取热门专辑内容
     */
    private void getHotCircle(final Context context, final String cityId, final OnResultObject onResultObject) {
        HttpResult.getHotCircle(context, new RequestParams("cityId", cityId), new HttpResultDoSelfListener() {
            @Override
            public void success(String mark, String result) {
                Gson gson = new Gson();
                List<ZoneGrid> zoneGrids = gson.fromJson(result, new TypeToken<List<ZoneGrid>>() {
                }.getType());
                home.setHotZones(zoneGrids);
                //获取最新专辑
                getNewCircle(context, cityId, onResultObject);
            }

            @Override
            public void fail(String mark, String errorCode, String resultMag) {
                // Same pattern as the official step: a failure stores an empty list and continues.
                List<ZoneGrid> zoneGrids = new ArrayList<>();
                home.setHotZones(zoneGrids);
                getNewCircle(context, cityId, onResultObject);
            }
        });
    }

    /**
     * 获取最新专辑内容
     */
    private void getNewCircle(final Context context, final String cityId, final OnResultObject onResultObject) {
        HttpResult.getNewCircle(context, new RequestParams("cityId", cityId), new HttpResultDoSelfListener() {
            @Override
            public void success(String mark, String result) {
                Gson gson = new Gson();
                List<ZoneGrid> zoneGrids = gson.fromJson(result, new TypeToken<List<ZoneGrid>>() {
                }.getType());
                home.setNewZones(zoneGrids);

                //获取最新专题
                getNewSubject(context, cityId, onResultObject);
            }

            @Override
            public void fail(String mark, String errorCode, String resultMag) {
                List<ZoneGrid> zoneGrids = new ArrayList<>();
                home.setNewZones(zoneGrids);
                getNewSubject(context, cityId, onResultObject);
            }
        });
    }

    /**
     * 获取最新专题内容，完成后回调整个首页内容
     * @param context
     * @param onResultObject
     */
    private void getNewSubject(final Context context, final String cityId, final OnResultObject onResultObject){
        RequestParams requestParams = new RequestParams();
        requestParams.put("cityId", cityId);
        // The home chain always asks with referId 0 and no loadType, unlike getTopics.
        requestParams.put("referId", 0);
        HttpResult.getNewSubject(context, requestParams, new HttpResultDoSelfListener() {
            @Override
            public void success(String mark, String result) {
                Gson gson = new Gson();
                // The same list object goes into both the topics field and home.
                topics = gson.fromJson(result, new TypeToken<List<TopicList>>(){}.getType());
                home.setTopics(topics);
                // The only place home reaches the caller, once the fourth response has arrived.
                onResultObject.get(home);
            }

            @Override
            public void fail(String mark, String errorCode, String resultMag) {
                topics = new ArrayList<>();
                home.setTopics(topics);
                onResultObject.get(home);
            }
        });
    }

    @Override
    public void getHome(Context context, String cityId, OnResultObject onResultObject) {
        // A fresh Home is made on each call; the chain below fills whatever object this field
        // holds.
        home = new Home();
        //图片数据模拟实体
        List<BannerItem> banners = new ArrayList<>();
        // The banner is built locally with a fixed id, type and image rather than fetched.
        BannerItem bannerItem = new BannerItem();
        bannerItem.setId(100);
        bannerItem.setType(2);
        bannerItem.setImgPath(HttpClient.BASE_URL + "images/00000000/top_tmp2.jpg");

        banners.add(bannerItem);
        home.setBannerItems(banners);
        // Starts the chain and returns; the result arrives only through onResultObject.
        getOfficialCircle(context, cityId, onResultObject);
    }

    @Override
    public void setHome(Home home) {
        // Replaces the cached object; the steps of a running chain then write into this one.
        this.home = home;
    }

    @Override
    public void getTopics(Context context, String cityId, int referId, final OnResultObject onResultObject) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cityId", cityId);
        // Adds loadType 2 and the caller's referId to the same endpoint the home chain uses.
        requestParams.put("loadType", 2);
        requestParams.put("referId", referId);
        Log.d("HomeModelImpl", "cityId = " + cityId + " | referId = " + referId);
        HttpResult.getNewSubject(context, requestParams, new HttpResultDoSelfListener() {
            @Override
            public void success(String mark, String result) {
                Gson gson = new Gson();
                topics = gson.fromJson(result, new TypeToken<List<TopicList>>(){}.getType());
                // Delivered as a bare List<TopicList>, not stored into home.
                onResultObject.get(topics);
            }

            @Override
            public void fail(String mark, String errorCode, String resultMag) {
                topics = new ArrayList<>();
                onResultObject.get(topics);
            }
        });
    }

    @Override
    public void setHomeTopics(List<TopicList> lists) {
        this.topics = lists;
    }
}
