package com.talvetra.city.main.activity.view;

import com.talvetra.city.base.entity.PostList;
import com.talvetra.city.main.activity.entity.Topic;

import java.util.List;

/**
 * A topic screen gets the topic itself and its posts separately.
 */
public interface ITopicView {

    void setTopic(Topic attr);
    /**
     * The posts arrive with the page number they were loaded for.
     */
    void setPostLists(List<PostList> topicLists, int page);

}
