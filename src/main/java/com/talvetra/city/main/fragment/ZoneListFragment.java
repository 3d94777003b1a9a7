/*
 * Shows one of two personal zone lists in a fragment and switches a MultiStateView between its
 * error, empty and content states. The list type goes into the arguments through newInstance, but
 * nothing loads until a ZoneListUIType event with the same type arrives while the fragment is
 * registered on EventBus between onStart and onStop. ZoneListPresenter does the fetching and
 * reports back through setZoneSort, which fills the shared mZones list and the adapter.
 * Pull-to-refresh and the error view ask for the first page again, while scrolling to the end asks
 * for the next page, guarded by the loading and loadable flags.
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
import android.widget.LinearLayout;

import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.ZoneRecyclerAdapter;
import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.event.ZoneListUIType;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.activity.ZoneActivity;
import com.talvetra.city.main.fragment.presenter.ZoneListPresenter;
import com.talvetra.city.main.fragment.view.IZoneListView;
import com.talvetra.city.util.RecyclerItemDivider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZoneListFragment extends BaseFragment implements IZoneListView {
    /**
     * Serves only as the Bundle key for the list type, written by newInstance and read in onEvent.
     */
    private static String TYPE = "网络数据获取类型（0、我加入的；1、我创建的）";

    public static final int I_JOIN = 0;
    public static final int I_CREATE = 1;

    /**
     * Keeps its default of 0 until a matching onEvent sets it, so any request made earlier sends
     * 0.
     */
    private int type;

    /**
     * True after the first non-null result; it routes later results in setZoneSort to the refresh
     * or load-more branch.
     */
    private boolean isLoaded; //是否已加载

    private MultiStateView stateView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout errorView;
    private RecyclerView recyclerView;

    /**
     * Raised by the scroll listener before a page request and lowered only in the load-more branch
     * of setZoneSort, which keeps a second page request from going out before the first answers.
     */
    private boolean loading = false;//是否正在加载
    /**
     * Turned off by an empty page and back on by a non-empty refresh.
     */
    private boolean loadable = true;//是否可加载

    private LinearLayoutManager mLayoutManager;

    private ZoneRecyclerAdapter adapter;//适配器
    private List<ZoneList> mZones;//数据集合
    private DisplayImageOptions options;//图片加载选项

    private ZoneListPresenter presenter;

    public static Fragment newInstance(int type) {
        ZoneListFragment fragment = new ZoneListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        stateView = (MultiStateView) contentView.findViewById(R.id.fragment_zone_list_multiStateView);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.fragment_zone_list_fresh);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.fragment_zone_list_recycler);
        errorView = (LinearLayout) contentView.findViewById(R.id.load_error_view);
    }

    @Override
    protected void initSet() {
        isLoaded = false;

        mZones = new ArrayList<>();

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)          //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_default_add)       //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                          //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)                   //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)        //设置图片的解码类型 - 即图片加载的大小
                .build();                                   //构建完成

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        presenter = new ZoneListPresenter(this);

        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(), R.drawable.shape_recycler_8));
    }

    @Override
    protected void initListener() {
        // Refreshes always ask with 0 and 0; setZoneSort tells their result apart because the
        // spinner is still visible.
        refreshLayout.setOnRefreshListener(() -> presenter.showZones(getActivity(), type, 0, 0));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // Needs the last item visible and a downward scroll: with 10 zones, last visible
                // position 9 >= 9 sends one request.
                if (loadable && !loading && lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    loading = true;
                    // Sends the id of the last loaded zone with 2, unlike the 0 and 0 of refresh
                    // and retry.
                    presenter.showZones(getActivity(), type, mZones.get(mZones.size() - 1).getId(), 2);
                }
            }
        });

        // Retry for a failed first load; since isLoaded is still false, its result is handled as a
        // first load again.
        errorView.setOnClickListener(v -> presenter.showZones(getActivity(), type, 0, 0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zone_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A second EventBus registration of the same subscriber is rejected, so onStart checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped the fragment receives no events, so a type event posted then does not
        // trigger loading.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setZoneSort(List<ZoneList> zones) {
        // isLoaded stays false after a failed first load, so the error view's retry loads afresh;
        // after any other first result, later results take the refresh or load-more branch.
        if (!isLoaded) {//未加载过
            if (zones == null) {//加载失败
                stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            } else if (zones.size() == 0) {//无内容
                stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {//加载成功
                mZones.addAll(zones);
                // This is the only place the adapter is created, which the later branches depend
                // on once isLoaded is true.
                adapter = new ZoneRecyclerAdapter(mZones, options);
                recyclerView.setAdapter(adapter);
                // The clicked position is resolved against the shared list, so the opened zone
                // matches the current contents after refreshes and appended pages.
                adapter.setOnItemClickListener((view, position) -> openActivity(ZoneActivity.class, mZones.get(position).getId()));

                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            isLoaded = zones != null;
        } else {//已加载过
            // The spinner state tells a refresh from a page load; an empty or null refresh leaves
            // the list as it was, and a refreshed list can page again.
            if (refreshLayout.isRefreshing()) {//下拉刷新
                if (zones != null && zones.size() > 0) {
                    loadable = true;
                    mZones.clear();
                    mZones.addAll(zones);
                    adapter.notifyDataSetChanged();
                }
                // The spinner is stopped whatever the result, so the next result counts as a page
                // load.
                refreshLayout.setRefreshing(false);
            } else {//加载更多
                if (zones != null && zones.size() > 0) {
                    mZones.addAll(zones);
                    adapter.notifyDataSetChanged();
                } else if (zones != null && zones.size() == 0) {//无内容加载更多
                    // Paging stays off until a non-empty refresh; a null page just clears loading
                    // so a later scroll can retry.
                    loadable = false;//不可再加载
                }
                loading = false;
            }
        }
    }

    /**
     * A matching type before any successful load starts the first request. Any other event only
     * sets the view state: empty if the first load returned nothing, otherwise content, which
     * includes a non-matching event arriving before any load.
     */
    public void onEvent(ZoneListUIType uiType) {
        if (getArguments().getInt(TYPE) == uiType.getType() && !isLoaded) {
            type = uiType.getType();
            presenter.showZones(getActivity(), type, 0, 0);
        } else if (isLoaded && mZones.size() == 0) {
            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }
}
