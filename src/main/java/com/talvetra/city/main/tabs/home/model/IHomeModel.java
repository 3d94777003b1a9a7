package com.talvetra.city.main.tabs.home.model;

import android.content.Context;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.tabs.home.entity.Home;

import java.util.List;

/**
 * 首页内容获取接口类
 */
public interface IHomeModel {
    /**
     * 获取首页内容
     * @param context
     * @param cityId
     * @param onResultObject 获取后的回调对象
     */
    public void getHome(Context context, String cityId, OnResultObject onResultObject);

    /**
     * 缓存首页内容
     * @param home
     */
    public void setHome(Home home);

    /**
     * 获取根据类型获取专题
     * @param context
     * @param cityId
     * @param referId
     * @param onResultObject
     */
    public void getTopics(Context context, String cityId, int referId, OnResultObject onResultObject);
    /**
     * 缓存首页Topic内容
     * @param lists
     */
    public void setHomeTopics(List<TopicList> lists);
}
