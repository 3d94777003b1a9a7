/*
 * Home tab screen: asks a HomePresenter for a city's home data and shows banners, three zone lists
 * and topics in one RecyclerView. The presenter answers through setHome, which stores the lists
 * and rebuilds the adapter with its click handlers, and through setTopicList, which appends a page
 * of topics requested when the user scrolls to the bottom. The loading and loadable flags gate
 * those page requests. A reload event from EventBus swaps in a new cityId and presenter, and the
 * host activity, which must implement OnHomeFragmentListener, is told after each rebuild.
 */
package com.talvetra.city.main.tabs.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetra.city.R;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.entity.ZoneGrid;
import com.talvetra.city.base.event.MainUIType;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.activity.CreateZoneActivity;
import com.talvetra.city.main.activity.TopicActivity;
import com.talvetra.city.main.activity.ZoneActivity;
import com.talvetra.city.main.tabs.home.adapter.HomeRecyclerAdapter;
import com.talvetra.city.main.tabs.home.entity.Home;
import com.talvetra.city.main.tabs.home.presenter.HomePresenter;
import com.talvetra.city.main.tabs.home.view.IHomeView;
import com.talvetra.city.util.RecyclerItemDivider;
import com.talvetra.city.view.banner.BannerItem;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeView {

    /**
     * Shared instance handed out by getInstance and cleared in onDestroy.
     */
    private static HomeFragment instance;
    private OnHomeFragmentListener onHomeFragmentListener;

    /**
     * Parsed with Integer.valueOf when a zone tap leads to CreateZoneActivity, so it must then
     * hold a decimal integer or that call throws NumberFormatException.
     */
    private String cityId = "";
    /**
     * True from a page request until setTopicList answers, so scroll events in between send no
     * duplicate request.
     */
    private boolean loading = false;
    /**
     * Cleared when a page comes back empty; set again by initSet and by pull-to-refresh.
     */
    private boolean loadable = true;

    private DisplayImageOptions options;
    private HomePresenter presenter;
    private List<BannerItem> mBannerItems;
    private List<ZoneGrid> mOfficialZones;
    private List<ZoneGrid> mHotZones;
    private List<ZoneGrid> mNewZones;
    private List<TopicList> mTopicLists;
    private HomeRecyclerAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;

    public static HomeFragment getInstance(String cityId) {
        // Only the first call creates the fragment. Later calls return that same instance with the
        // first cityId still in its arguments, until it is destroyed. A reload event changes only
        // the field.
        if (instance == null) {
            Bundle bundle = new Bundle();
            bundle.putString("cityId", cityId);
            instance = new HomeFragment();
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * The host activity must implement this, since onAttach casts its context to it; it is called
     * after each home rebuild and at the start of each pull-to-refresh.
     */
    public interface OnHomeFragmentListener {
        void homeFragmentListener();
    }

    private void initHomeStart() {

        // Inserts five empty TopicList entries in front of the received topics, so the first real
        // topic sits at index 5; the list from Home is changed in place and must accept add.
        mTopicLists.add(0, new TopicList());
        mTopicLists.add(0, new TopicList());
        mTopicLists.add(0, new TopicList());
        mTopicLists.add(0, new TopicList());
        mTopicLists.add(0, new TopicList());

        // A new adapter is built on every home result (first load, refresh, reload), replacing the
        // previous one and its listeners.
        adapter = new HomeRecyclerAdapter(getActivity(), mBannerItems, mOfficialZones, mHotZones, mNewZones,
                mTopicLists, options);
        recyclerView.setAdapter(adapter);

        // 轮播图click
        adapter.setOnBannerClickListener(position -> openActivity(TopicActivity.class, 9));
        // 同城片区item点击item
        adapter.setOnHomeCityZoneListener(position -> {
            // Positions inside the official zone list open that zone; any other position opens
            // zone creation for this city. With three official zones, position 2 opens the third
            // zone and position 3 opens CreateZoneActivity.
            if (mOfficialZones.size() > position) {
                openActivity(ZoneActivity.class, mOfficialZones.get(position).getId());
            } else {
                openActivityCheckToken(CreateZoneActivity.class, Integer.valueOf(cityId));
            }
        });
        // 同城片区其它taggrid像素点击跳转
        adapter.setOnHomeCityZoneOtherItemClickListener(position -> {
            if (mOfficialZones.size() > position) {
                openActivity(ZoneActivity.class, mOfficialZones.get(position).getId());
            } else {
                openActivityCheckToken(CreateZoneActivity.class, Integer.valueOf(cityId));
            }
        });
        // 热门片区快捷点击跳转
        adapter.setOnHomeHotZoneItemClickListener(position -> {
            // Same split as for the official zones, checked against the hot zone list.
            if (mHotZones.size() > position) {
                openActivity(ZoneActivity.class, mHotZones.get(position).getId());
            } else {
                openActivityCheckToken(CreateZoneActivity.class, Integer.valueOf(cityId));
            }
        });
        // 新兴片区快捷点击跳转
        adapter.setOnHomeNewZoneItemClickListener(position -> {
            if (mNewZones.size() > position) {
                openActivity(ZoneActivity.class, mNewZones.get(position).getId());
            } else {
                openActivityCheckToken(CreateZoneActivity.class, Integer.valueOf(cityId));
            }
        });
        // 话题item点击
        adapter.setOnItemClickListener((view, position) -> openActivity(TopicActivity.class, mTopicLists.get(position).getId()));

        // 设置刷新子控件不转
        if (refreshLayout.isRefreshing()) {
            // Ends a pull-to-refresh spinner once the new data is bound.
            refreshLayout.setRefreshing(false);
        }

        //回调
        onHomeFragmentListener.homeFragmentListener();
    }

    @Override
    protected void initView(View v) {
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.fragment_home_refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.fragment_home_recycler);
    }

    @Override
    protected void initSet() {
        // Loading and empty URIs show the default image and failures another one; images are
        // cached in memory and on disk and decoded as RGB_565, two bytes per pixel instead of
        // four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_default_add)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        loadable = true;
        // Needs the arguments bundle set by getInstance; cityId must be read before initHome,
        // which hands it to the presenter.
        cityId = getArguments().getString("cityId");
        Log.d("HomeFragment", "initSet_cityId = " + cityId);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(), R.drawable.shape_recycler_1));
        initHome();
    }

    protected void initHome() {
        // A fresh presenter is made on each call, so after a reload both the home and later topic
        // pages use the new cityId.
        presenter = new HomePresenter(getActivity(), this, cityId);
        presenter.showHome();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // Reloads the home and re-enables paging that an empty page stopped; the host is
            // notified here and again when the new home reaches initHomeStart.
            presenter.showHome();
            loadable = true;
            //回调
            onHomeFragmentListener.homeFragmentListener();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                //若到了最后一个item, 开始上拉刷新
                if (loadable && !loading && (lastVisibleItem >= totalItemCount - 1) && dy > 0) {
                    loading = true;
                    // The id of the last topic held serves as the cursor for the next page.
                    presenter.showTopics(mTopicLists.get(mTopicLists.size() - 1).getId());
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements OnHomeFragmentListener.
        onHomeFragmentListener = (OnHomeFragmentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so reload events sent while stopped are not received; the
        // check keeps a repeated onStart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the destroyed fragment, its views and its host go; the next host gets a new one.
        instance = null;
    }

    @Override
    public void setHome(Home home) {
        // Each home result replaces all five lists, and initHomeStart then rebuilds the adapter
        // from them.
        mBannerItems = home.getBannerItems();
        mOfficialZones = home.getOfficialZones();
        mHotZones = home.getHotZones();
        mNewZones = home.getNewZones();
        mTopicLists = home.getTopics();

        initHomeStart();
    }

    @Override
    public void setTopicList(List<TopicList> topicLists) {
        // Cleared first so either outcome allows another request; an empty page sets loadable
        // false, which blocks paging until a refresh.
        loading = false;
        if (topicLists.size() > 0) {
            Log.d("HomeFragment", "加载更多");
            mTopicLists.addAll(topicLists);
            adapter.notifyDataSetChanged();
        } else {
            Log.d("HomeFragment", "暂无更多数据");
            loadable = false;
        }
    }

    public void onEvent(MainUIType uiType) {
        switch (uiType.getType().getType()) {
            // 重载界面
            case "重载界面":
                // The event carries the new city; loadable is not reset here, unlike on a
                // pull-to-refresh.
                cityId = uiType.getType().getCityId();
                Log.d("HomeFragment", "onEvent_cityId = " + cityId);
                initHome();
                break;
        }
    }
}
