/*
 * Shows one hero ranking list, for the city, the province or the whole country, and loads it only
 * when an EventBus event asks for its type. newInstance stores the type, onCreate sets the layout
 * and initView finds the views. initSet builds the image options and the list setup and resets the
 * loaded flag. While started, the fragment is registered on the default EventBus, and onEvent
 * starts the load through the presenter, which delivers results to setHeroAttrs.
 */
package com.talvetra.city.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetra.city.R;
import com.talvetra.city.base.event.HeroListUIType;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.fragment.adapter.HeroSortAdapter;
import com.talvetra.city.main.fragment.entity.HeroAttr;
import com.talvetra.city.main.fragment.presenter.HeroSortPresenter;
import com.talvetra.city.main.fragment.view.IHeroSortView;
import com.talvetra.city.util.RecyclerItemDivider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HeroSortFragment extends BaseFragment implements IHeroSortView{
    /**
     * Used as the argument bundle key for the list type, not as a value.
     */
    private static String TYPE = "网络数据获取类型（0、全市英雄榜；1、全省英雄榜；2、全国英雄榜）";

    /**
     * The three type codes compared against HeroListUIType.getType in onEvent.
     */
    public static int ALL_CITY = 0;
    public static int ALL_PROVINCE = 1;
    public static int ALL_COUNTRY = 2;

    private MultiStateView stateView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HeroSortPresenter presenter;
    /**
     * False until the first matching event triggers a load; after that, any event only shows
     * content.
     */
    private boolean isLoaded;
    private DisplayImageOptions options;


    public static Fragment newInstance(int type){
        Fragment fragment = new HeroSortFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        stateView = (MultiStateView)rootView.findViewById(R.id.fragment_hero_list_multiStateView);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.fragment_hero_list_fresh);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.fragment_hero_list_recycler);
    }

    @Override
    protected void initSet(){
        isLoaded = false;
        options = new DisplayImageOptions
                .Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_load_user_default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        presenter = new HeroSortPresenter(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerItemDivider divider = new RecyclerItemDivider(getActivity()
                                                                , R.drawable.shape_recycler_1);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    protected void initListener(){
        // 下拉刷新的事件
        refreshLayout.setOnRefreshListener(() -> {
            // 关闭下拉刷新
            refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_hero_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册EventBus
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setHeroAttrs(List<HeroAttr> attrs) {
        // A new adapter is built for every result and replaces the old one rather than adding to
        // it.
        HeroSortAdapter adapter = new HeroSortAdapter(attrs, options);
        recyclerView.setAdapter(adapter);
    }

    public void onEvent(HeroListUIType uiType) {
        // A fragment created with ALL_PROVINCE ignores an event of type 0 while unloaded. An event
        // of type 1 starts the load, shows content and sets isLoaded, and any later event of any
        // type only shows content again. The content state is set right after the load call, not
        // when data arrives.
        if(getArguments().getInt(TYPE) == uiType.getType() && !isLoaded){
            presenter.showHeroAttrs();
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            initListener();
            isLoaded = true;
        }else if(isLoaded)
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
}
