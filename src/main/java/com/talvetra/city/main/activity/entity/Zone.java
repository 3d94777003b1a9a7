/*
 * Pairs a ZoneAttr with a list of TopicList entries as plain data. References are stored and
 * returned as given, and both are null until set.
 */
package com.talvetra.city.main.activity.entity;

import com.talvetra.city.base.entity.TopicList;

import java.util.List;

public class Zone {

  private ZoneAttr zoneAttr;
  private List<TopicList> topicLists;

  public ZoneAttr getZoneAttr() {
    return zoneAttr;
  }

  public void setZoneAttr(ZoneAttr zoneAttr) {
    this.zoneAttr = zoneAttr;
  }

  public List<TopicList> getTopicLists() {
    return topicLists;
  }

  public void setTopicLists(List<TopicList> topicLists) {
    this.topicLists = topicLists;
  }
}
