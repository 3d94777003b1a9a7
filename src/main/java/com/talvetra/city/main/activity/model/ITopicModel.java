/*
 * Declares two callback-based loads: one topic by id with sort and master options, and the post
 * lists for that id, which additionally take a referId and a loadType; each load has a setter that
 * replaces the held value.
 */
package com.talvetra.city.main.activity.model;

import android.content.Context;

import com.talvetra.city.base.entity.PostList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.Topic;

import java.util.List;

public interface ITopicModel {

    void getTopic(Context context,int id, int sort, int master, OnResultObject onResultObject);
    void setTopic(Topic topic);

    void getPostLists(Context context,int id, int referId, int sort, int master, int loadType, OnResultObject onResultObject);
    void setPostLists(List<PostList> postLists);

}
