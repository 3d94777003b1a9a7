/*
 * Declares loading topic lists selected by a type code, a referId and a loadType, with results
 * delivered through an OnResultObject callback, plus a setter that replaces the held lists.
 */
package com.talvetra.city.main.activity.model;

import android.content.Context;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.OnResultObject;

import java.util.List;

public interface IPostListModel {

    void getTopicLists(Context context,int type,int referId,int loadType,OnResultObject onResultObject);
    void setTopicLists(List<TopicList> topicLists);

}
