/*
 * Connects an IHomeView to a HomeModelImpl it creates itself, always using the context and cityId
 * given at construction. showHome and showTopics start asynchronous loads and pass the model's
 * callback object to the view. They first cast it to Home or List<TopicList>, the types
 * HomeModelImpl hands back. setHome and setTopics only forward data to the model's cache.
 */
package com.talvetra.city.main.tabs.home.presenter;

import android.content.Context;

import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.tabs.home.entity.Home;
import com.talvetra.city.main.tabs.home.model.IHomeModel;
import com.talvetra.city.main.tabs.home.model.impl.HomeModelImpl;
import com.talvetra.city.main.tabs.home.view.IHomeView;

import java.util.List;

/**
 * 专辑获取执行器
 */
public class HomePresenter {
    private Context context;
    private IHomeView homeView;
    private IHomeModel homeModel;
    private String cityId;

    public HomePresenter(Context context, IHomeView view, String cityId){
        this.context = context;
        this.cityId = cityId;
        homeView = view;
        homeModel = new HomeModelImpl();
    }

    /**
     * 缓存首页内容
     * @param home
     */
    public void setHome(Home home){
        homeModel.setHome(home);
    }

    /**
     * 显示首页主题内容
     */
    public void showHome(){
        homeModel.getHome(context, cityId, new OnResultObject() {
            @Override
            public void get(Object o) {
                // Runs once the whole home chain has finished, with every zone and topic list set,
                // possibly to an empty list.
                homeView.setHome((Home) o);
            }
        });
    }

    /**
     * 缓存首页Topic内容
     * @param lists
     */
    public void setTopics(List<TopicList> lists) {
        homeModel.setHomeTopics(lists);
    }

    /**
     * 获取主页Topic列表
     * @param referId
     */
    public void showTopics(int referId) {
        homeModel.getTopics(context, cityId, referId, new OnResultObject() {
            @Override
            public void get(Object o) {
                // On a failed request the model passes an empty list, which arrives here like any
                // other result.
                homeView.setTopicList((List<TopicList>) o);
            }
        });
    }
}
