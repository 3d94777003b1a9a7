/*
 * Shows a city's zones as a scrolling list that can be filtered by type, reordered by sort,
 * refreshed by a pull gesture and extended page by page on scroll. Loading starts from an EventBus
 * MainUIType event. A reload event resets the city and the paging state, and a load event calls
 * initZone, whose presenter answers through setZoneHome with the filter choices and the first
 * page. Later requests go through presenter.showZones with a status string, and setZones uses that
 * same string to decide whether to append, replace or stop paging. The fields pageId, loading,
 * loadable and isLoaded hold the state that keeps these requests in order.
 */
package com.talvetra.city.main.tabs.zone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.ZoneRecyclerAdapter;
import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.event.MainUIType;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.activity.CreateZoneActivity;
import com.talvetra.city.main.activity.ZoneActivity;
import com.talvetra.city.main.tabs.zone.entity.ZoneHome;
import com.talvetra.city.main.tabs.zone.entity.ZoneSort;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;
import com.talvetra.city.main.tabs.zone.presenter.ZoneListPresenter;
import com.talvetra.city.main.tabs.zone.view.IZoneListView;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.RecyclerItemDivider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZoneListFragment extends BaseFragment implements IZoneListView {

    private DisplayImageOptions options;

    private MultiStateView stateView;
    private AppCompatButton createZone;
    private AppCompatSpinner zoneType;
    private AppCompatSpinner zoneSort;
    private RecyclerView recyclerView;
    private ZoneRecyclerAdapter adapter;
    private List<ZoneList> zoneLists;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the single fragment handed out by getInstance; onDestroy clears it.
     */
    private static ZoneListFragment instance;

    private String cityId = "";
    /**
     * Next page number to ask for when the list is scrolled to its end. It becomes 2 after any
     * first page that has rows: setZoneHome with 10 zones moves it from 1 to 2, and each non-empty
     * extra page adds one more.
     */
    private int pageId = 1;
    private String type = "", sort = "";
    /**
     * loading blocks a second page request while one is pending. loadable turns false once a page
     * comes back empty and true again after a refresh or filter change. isLoaded stays false until
     * the sort spinner's first selection, so the spinners' setup selections send no request.
     */
    private boolean loading = false, loadable = false, isLoaded = false;

    private ZoneListPresenter presenter;

    /**
     * Only the first call creates the fragment and stores cityId in its arguments; later calls
     * return that same instance, until it is destroyed, and ignore the cityId passed in.
     */
    public static ZoneListFragment getInstance(String cityId) {
        if (instance == null) {
            Bundle bundle = new Bundle();
            bundle.putString("cityId", cityId);
            instance = new ZoneListFragment();
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * Starts again from page 1 with a new presenter; showZone answers through setZoneHome, and the
     * refresh and spinner listeners use the presenter made here.
     */
    private void initZone() {
        pageId = 1;
        presenter = new ZoneListPresenter(this);
        presenter.showZone(getActivity(), cityId, pageId, type, sort);
    }

    @Override
    protected void initView(View view) {
        stateView = (MultiStateView) view.findViewById(R.id.fragment_zone_multiStateView);
        zoneType = (AppCompatSpinner) view.findViewById(R.id.fragment_zone_search_type);
        zoneSort = (AppCompatSpinner) view.findViewById(R.id.fragment_zone_search_sort);
        createZone = (AppCompatButton) view.findViewById(R.id.fragment_zone_create);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_zone_fresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_zone_recycler);
    }

    @Override
    protected void initSet() {
        loading = false;
        loadable = true;
        isLoaded = false;

        // Image options for the adapter: one placeholder while loading or for an empty address,
        // another image on failure, caching in memory and on disk, and RGB_565 bitmaps, which take
        // two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_default_add)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The arguments are set only by getInstance, so the fragment must come from there; a later
        // reload event may replace this cityId.
        cityId = getArguments().getString("cityId");
        Log.d("ZoneListFragment", "initSet_cityId = "+cityId);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(),
                R.drawable.shape_recycler_8));
    }

    @Override
    protected void initListener() {
        // cityId must parse as an integer at click time, or Integer.valueOf throws
        // NumberFormatException.
        createZone.setOnClickListener(v -> openActivityCheckToken(CreateZoneActivity.class, Integer.valueOf(cityId)));
        // Reloads the top of the list with the current filters and tells the host; setZones then
        // stops the refresh indicator. The presenter must already exist, which holds when initZone
        // ran first.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.showZones(getActivity(), cityId, 0, "-" + type, sort, "刷新顶部");
            onZoneListFragmentListener.zoneListFragmentListener();
        });
    }

    private OnZoneListFragmentListener onZoneListFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnZoneListFragmentListener, or this cast throws
        // ClassCastException.
        onZoneListFragmentListener = (OnZoneListFragmentListener) context;
    }

    public interface OnZoneListFragmentListener{
        void zoneListFragmentListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zone);
        unDoListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps the fragment from being registered twice; events posted while the
        // fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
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
    public void setZoneHome(final ZoneHome zoneHome) {
        // Spinner rows keep the order of getTypes, so a selected position maps back to the same
        // index in that list for its id.
        List<String> name = new ArrayList<>();
        for (int i = 0; i < zoneHome.getTypes().size(); i++) {
            name.add(zoneHome.getTypes().get(i).getName());
        }
        final ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, name);
        zoneType.setAdapter(typeAdapter);
        zoneType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A type change reloads the first page with the new filter, and setZones then
                // replaces the rows and resets paging.
                if (isLoaded) {
                    type = zoneHome.getTypes().get(position).getId();
                    stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    Log.d("showZones","cityId = "+cityId+"|type = "+type+"|sort = "+sort);
                    presenter.showZones(getActivity(), cityId, 1, "-" + type, sort, "改变加载内容");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        List<String> sortName = new ArrayList<>();
        for (int i = 0; i < zoneHome.getSorts().size(); i++) {
            sortName.add(zoneHome.getSorts().get(i).getName());
        }
        final ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, sortName);
        zoneSort.setAdapter(sortAdapter);
        zoneSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isLoaded) {
                    // Sorts are keyed by getType, while types are keyed by getId.
                    sort = zoneHome.getSorts().get(position).getType();
                    stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    presenter.showZones(getActivity(), cityId, 1, "-" + type, sort, "改变加载内容");
                } else {
                    // The first selection comes from the initial layout; it only marks the list as loaded
                    isLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // An empty first page leaves pageId at 1 and only shows a toast, so the next scroll
        // request asks for page 1 again.
        zoneLists = zoneHome.getZones();
        if (zoneLists.size() == 0) {
            MyToast.showShort(getActivity(), "该分类暂无圈子");
        } else {
            pageId++;
        }
        adapter = new ZoneRecyclerAdapter(zoneHome.getZones(), options);
        recyclerView.setAdapter(adapter);
        // The position indexes zoneLists, the list that setZones appends to or refills.
        adapter.setOnItemClickListener((view, position) -> openActivity(ZoneActivity.class, zoneLists.get(position).getId()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && loadable) {
                    // Fires when the last row is visible, for example 20 rows with last visible
                    // position 19. loading stays true until setZones handles the answer.
                    if (mLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        loading = true;
                        // The type goes in the form the filter change sends it, so pages keep its filter.
                        presenter.showZones(getActivity(), cityId, pageId, "-" + type, sort, "加载更多");
                    }
                }
            }
        });

        // A loading view set by a reload event is swapped for the content; otherwise a running
        // pull-to-refresh indicator is stopped.
        if (MultiStateView.VIEW_STATE_LOADING == stateView.getViewState()) {
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setZones(String status, List<ZoneList> zoneLists) {
        // The status is the same string the caller passed to showZones, so each branch matches one
        // of the three request kinds: scroll, pull-to-refresh and filter change. Any other string
        // changes no rows.
        switch (status) {
            case "加载更多":
                // Clearing loading first lets the next scroll ask again; an empty page turns
                // paging off until a refresh or filter change.
                loading = false;
                if (zoneLists.size() == 0) {
                    loadable = false;
                    break;
                }
                pageId++;
                this.zoneLists.addAll(zoneLists);
                adapter.notifyDataSetChanged();
                break;
            case "刷新顶部":
                // Rows are replaced, paging is turned back on, and the next scroll asks for page
                // 2.
                pageId = 2;
                loadable = true;
                this.zoneLists.clear();
                // Inserting at index 0 of the just-cleared list has the same result as appending.
                this.zoneLists.addAll(0, zoneLists);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                break;
            case "改变加载内容":
                // Same reset as a refresh, for a type or sort change, without an indicator to
                // stop.
                pageId = 2;
                loadable = true;
                this.zoneLists.clear();
                this.zoneLists.addAll(zoneLists);
                adapter.notifyDataSetChanged();
                break;
        }
        // Ends the loading view that a filter change or reload event set.
        if (MultiStateView.VIEW_STATE_LOADING == stateView.getViewState()) {
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    public void onEvent(MainUIType uiType) {
        // A reload event only resets state: it shows the loading view, takes the new city and page
        // 1, and clears isLoaded so the next load event fetches again.
        switch (uiType.getType().getType()) {
            case "重载界面":
                stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                cityId = uiType.getType().getCityId();
                Log.d("ZoneListFragment", "onEvent_cityId = "+cityId);
                pageId = 1;
                isLoaded = false;
                break;
            case "加载社圈界面":
                // When the list is already loaded, a load event only reveals the existing rows,
                // without a new request.
                if (!isLoaded) {
                    initZone();
                    initListener();
                } else {
                    stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                break;
        }
    }

}
