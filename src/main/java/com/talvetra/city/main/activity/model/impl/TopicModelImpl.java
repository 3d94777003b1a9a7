/*
 * Loads a Topic by chaining two HttpResult requests: first the subject for an id, then that
 * subject's post list, and hands the assembled Topic to OnResultObject.get. getPostLists sends the
 * post-list request by itself and returns only the list. Both get methods overwrite the shared
 * topic and postLists fields, which the setters also assign.
 */
package com.talvetra.city.main.activity.model.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.PostList;
import com.talvetra.city.base.entity.Subject;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.Topic;
import com.talvetra.city.main.activity.model.ITopicModel;
import com.talvetra.city.util.http.HttpResult;

import java.util.List;

public class TopicModelImpl implements ITopicModel {

    private Topic topic;
    private List<PostList> postLists;

    /**
     * 获取Topic
     */
    @Override
    public void getTopic(final Context context, int id, int sort, int master, final OnResultObject onResultObject) {
        // The post-list request is started inside this callback, so the caller's callback runs
        // once, after both responses have arrived, with a Topic whose subject is already set.
        HttpResult.getSubject(context, new RequestParams("id", id), (tag, content) -> {
            // A fresh Topic is built for each subject response and replaces the field.
            topic = new Topic();
            Subject subject = new Gson().fromJson(content, Subject.class);
            topic.setSubject(subject);
            RequestParams params = new RequestParams();
            params.put("id", id);
            // Here referId is fixed at 0 and loadType is not sent, whereas getPostLists takes both
            // from its caller.
            params.put("referId", 0);
            params.put("sort", sort);
            params.put("master", master);
            HttpResult.getPostList(context, params, (listTag, postListsResult) -> {
                Log.i("TopicModelImpl", "postListsResult = " + postListsResult.toString());
                // The anonymous TypeToken subclass keeps the List<PostList> element type that
                // erasure would otherwise drop, so Gson builds PostList objects rather than
                // generic maps.
                postLists = new Gson().fromJson(postListsResult, new TypeToken<List<PostList>>() {}.getType());
                topic.setPostLists(postLists);
                onResultObject.get(topic);
            });
        });
    }

    /**
     * 设置Topic
     */
    @Override
    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    /**
     * 获取贴子列表
     */
    @Override
    public void getPostLists(Context context, int id, int referId, int sort, int master, int loadType, final OnResultObject onResultObject) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("loadType", loadType);
        params.put("referId", referId);
        params.put("sort", sort);
        params.put("master", master);
        // Only the parsed list reaches the callback; the topic field is not updated with these
        // posts.
        HttpResult.getPostList(context, params, (tag, content) -> {
            postLists = new Gson().fromJson(content, new TypeToken<List<PostList>>() {}.getType());
            onResultObject.get(postLists);
        });
    }

    /**
     * 设置贴子列表
     */
    @Override
    public void setPostLists(List<PostList> postLists) {
        this.postLists = postLists;
    }
}
