/*
 * Loads one topic and its posts for a topic view. This presenter has no setter. Both show methods
 * only forward their arguments to the model and push each callback result to the view.
 */
package com.talvetra.city.main.activity.presenter;

import android.content.Context;

import com.talvetra.city.main.activity.entity.Topic;
import com.talvetra.city.main.activity.model.ITopicModel;
import com.talvetra.city.main.activity.model.impl.TopicModelImpl;
import com.talvetra.city.main.activity.view.ITopicView;

import java.util.List;

public class TopicPresenter {
    private ITopicModel topicModel;
    private ITopicView topicView;

    public TopicPresenter(ITopicView topicView) {
        this.topicView = topicView;
        this.topicModel = new TopicModelImpl();
    }

    public void showTopic(Context context, int topicId, int sort, int master) {
        this.topicModel.getTopic(context, topicId, sort, master, result -> this.topicView.setTopic((Topic) result));
    }

    public void showPostLists(Context context, int topicId, int referId, int sort, int master, int loadType) {
        // The lambda captures referId and gives it back to the view along with the list, so the
        // view receives the same referId that the request used.
        this.topicModel.getPostLists(context, topicId, referId, sort, master, loadType, result -> this.topicView.setPostLists((List) result, referId));
    }

}
