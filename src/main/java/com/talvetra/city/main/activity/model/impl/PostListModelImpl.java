/*
 * Loads a user's topic lists from one of three HttpResult endpoints, chosen by a type code from
 * PostListFragment, and sends referId and loadType as request parameters. Every branch parses a
 * successful JSON response with Gson into TopicList objects, stores them in the field and hands
 * them to the callback. A failure hands the callback null instead. A type matching none of the
 * three cases sends no request and never calls the callback.
 */
package com.talvetra.city.main.activity.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.model.IPostListModel;
import com.talvetra.city.main.fragment.PostListFragment;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.util.http.HttpResultDoSelfListener;

import java.util.List;

public class PostListModelImpl implements IPostListModel {

    private List<TopicList> topicLists;

    @Override
    public void getTopicLists(Context context, int type, int referId, int loadType, final OnResultObject onResultObject) {
        // Built once before the switch because all three endpoints take the same referId and
        // loadType parameters.
        RequestParams params = new RequestParams();
        params.put("referId",referId);
        params.put("loadType",loadType);

        switch (type){
            case PostListFragment.I_JOIN:
                HttpResult.getInvolvedSubject(context, params, new HttpResultDoSelfListener() {
                    @Override
                    public void success(String tag, String result) {
                        // The TypeToken keeps the List<TopicList> element type, so Gson builds
                        // TopicList objects.
                        topicLists = new Gson().fromJson(result,new TypeToken<List<TopicList>>(){}.getType());
                        onResultObject.get(topicLists);
                    }
                    @Override
                    public void fail(String tag, String code, String result) {
                        // Callers must treat null as a failed load; the field keeps whatever list
                        // it held before.
                        onResultObject.get(null);
                    }
                });
                break;
            case PostListFragment.I_CREATE:
                // Same parsing and failure handling as the joined branch; only the endpoint
                // differs.
                HttpResult.getCreatedSubject(context, params, new HttpResultDoSelfListener() {
                    @Override
                    public void success(String tag, String result) {
                        topicLists = new Gson().fromJson(result,new TypeToken<List<TopicList>>(){}.getType());
                        onResultObject.get(topicLists);
                    }
                    @Override
                    public void fail(String tag, String code, String result) {
                        onResultObject.get(null);
                    }
                });
                break;
            case PostListFragment.I_COLLECT:
                // Same parsing and failure handling as the other two branches, against the
                // collected-subject endpoint.
                HttpResult.getCollectedSubject(context, params, new HttpResultDoSelfListener() {
                    @Override
                    public void success(String tag, String result) {
                        topicLists = new Gson().fromJson(result,new TypeToken<List<TopicList>>(){}.getType());
                        onResultObject.get(topicLists);
                    }
                    @Override
                    public void fail(String tag, String code, String result) {
                        onResultObject.get(null);
                    }
                });
                break;
        }



    }

    @Override
    public void setTopicLists(List<TopicList> topicLists) {
        this.topicLists = topicLists;
    }

}
