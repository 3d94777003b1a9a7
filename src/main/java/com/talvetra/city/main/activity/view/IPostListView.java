/*
 * Callback contract that hands a list of TopicList entries to its implementing screen.
 */
package com.talvetra.city.main.activity.view;

import com.talvetra.city.base.entity.TopicList;

import java.util.List;

public interface IPostListView {

    void setTopicLists(List<TopicList> topicLists);

}
