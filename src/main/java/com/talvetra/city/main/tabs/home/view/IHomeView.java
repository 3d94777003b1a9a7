package com.talvetra.city.main.tabs.home.view;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.main.tabs.home.entity.Home;

import java.util.List;

/**
 * 首页内容加载抽象类
 */
public interface IHomeView {
    /**
     * 初始化首页专辑及其图片数据
     * @param home
     */
    public void setHome(Home home);

    /**
     * 设置专题列表
     * @param topicLists
     */
    public void setTopicList(List<TopicList> topicLists);
}
