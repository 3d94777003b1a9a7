/*
 * Callback contract through which a zone screen receives its Zone, its ZoneAttr and its TopicList
 * entries, each through its own setter.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.main.activity.entity.Zone;
import com.talvetra.city.main.activity.entity.ZoneAttr;

import java.util.List;

public interface IZoneView {

    void setZone(Zone zone);
    void setZoneAttr(ZoneAttr attr);
    void setTopicLists(List<TopicList> topicLists);

}
