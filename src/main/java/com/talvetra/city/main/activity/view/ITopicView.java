package com.talvetra.city.main.activity.view;

import com.talvetra.city.base.entity.PostList;
import com.talvetra.city.main.activity.entity.Topic;

import java.util.List;

/**
 * A topic screen gets the topic itself and its posts separately.
 */
public interface ITopicView {

    void setTopic(Topic topic);
    /**
     * The posts arrive with the referId they were loaded for.
     */
    void setPostLists(List<PostList> postLists, int referId);

}
