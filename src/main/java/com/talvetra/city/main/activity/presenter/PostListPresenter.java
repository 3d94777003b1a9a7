/*
 * Fetches topic lists for a post-list view: setTopicLists stores a list in the model, and
 * showTopicLists passes the Context and its type, referId and loadType arguments to the model and
 * sends the callback's result to the view.
 */
package com.talvetra.city.main.activity.presenter;

import android.content.Context;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.main.activity.model.IPostListModel;
import com.talvetra.city.main.activity.model.impl.PostListModelImpl;
import com.talvetra.city.main.activity.view.IPostListView;

import java.util.List;

public class PostListPresenter {
    private IPostListModel postListModel;
    private IPostListView postListView;

    public PostListPresenter(IPostListView postListView) {
        this.postListView = postListView;
        this.postListModel = new PostListModelImpl();
    }

    public void setTopicLists(List<TopicList> topicLists) {
        this.postListModel.setTopicLists(topicLists);
    }

    public void showTopicLists(Context context, int type, int referId, int loadType) {
        // The presenter does not look at the three int arguments; it hands them to the model as
        // they are.
        this.postListModel.getTopicLists(context, type, referId, loadType, result -> this.postListView.setTopicLists((List) result));
    }

}
