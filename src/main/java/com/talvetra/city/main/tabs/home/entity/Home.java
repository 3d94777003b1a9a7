/*
 * Holds the home screen's content as five lists: banner items, three zone grids (official, hot and
 * new) and topic lists. It is a plain bean with no logic, which HomeModelImpl fills step by step
 * as its requests complete. The getters hand back the stored list references themselves, so a
 * caller that changes a returned list changes this object.
 */
package com.talvetra.city.main.tabs.home.entity;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.entity.ZoneGrid;
import com.talvetra.city.view.banner.BannerItem;

import java.util.List;

/**
 * 首页主体内容的专题总览
 */
public class Home {
    /**
     * Every list stays null until its setter runs.
     */
    private List<BannerItem> bannerItems;
    private List<ZoneGrid> officialZones;
    private List<ZoneGrid> hotZones;
    private List<ZoneGrid> newZones;
    private List<TopicList> topics;

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public List<ZoneGrid> getOfficialZones() {
        return officialZones;
    }

    public void setOfficialZones(List<ZoneGrid> officialZones) {
        this.officialZones = officialZones;
    }

    public List<ZoneGrid> getHotZones() {
        return hotZones;
    }

    public void setHotZones(List<ZoneGrid> hotZones) {
        this.hotZones = hotZones;
    }

    public List<ZoneGrid> getNewZones() {
        return newZones;
    }

    public void setNewZones(List<ZoneGrid> newZones) {
        this.newZones = newZones;
    }

    public List<TopicList> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicList> topics) {
        this.topics = topics;
    }
}
