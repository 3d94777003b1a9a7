/*
 * Shows one of three personal topic lists in a fragment and switches a MultiStateView between its
 * error, empty and content states. newInstance stores the list type in the arguments, but loading
 * starts only when a PostListUIType event with the same type arrives while the fragment is
 * registered on EventBus, between onStart and onStop. PostListPresenter fetches the data and hands
 * it back through setTopicLists, which fills the shared mTopicLists and the adapter.
 * Pull-to-refresh and the error view ask for the first page again, and scrolling to the end asks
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
import com.talvetra.city.base.adapter.TopicRecyclerAdapter;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.event.PostListUIType;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.activity.TopicActivity;
import com.talvetra.city.main.activity.presenter.PostListPresenter;
import com.talvetra.city.main.activity.view.IPostListView;
import com.talvetra.city.util.RecyclerItemDivider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends BaseFragment implements IPostListView {
    /**
     * Used only as the Bundle key under which newInstance stores the list type and onEvent reads
     * it back.
     */
    private static String TYPE = "网络数据获取类型（0、我参与的；1、我创建的;2、我收藏的）";

    public static final int I_JOIN = 0;
    public static final int I_CREATE = 1;
    public static final int I_COLLECT = 2;


    /**
     * Stays at its default of 0 until a matching onEvent copies the argument in, so a refresh or
     * retry made before then sends 0.
     */
    private int type;//类型(0:我参与的;1:我创建的;2:我收藏的)

    /**
     * True once a first result was non-null; setTopicLists uses it to choose between the
     * first-load branch and the refresh or next-page branch.
     */
    private boolean isLoaded; //是否已加载

    private MultiStateView stateView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout errorView;
    private RecyclerView recyclerView;

    /**
     * Set by the scroll listener before it asks for a page and cleared only in the load-more
     * branch of setTopicLists, so no second page request goes out until the first result comes
     * back.
     */
    private boolean loading = false;//是否正在加载
    /**
     * Cleared when a page request returns an empty list and set again by a non-empty refresh.
     */
    private boolean loadable = true;//是否可加载

    private LinearLayoutManager mLayoutManager;

    private TopicRecyclerAdapter adapter;//适配器
    private List<TopicList> mTopicLists;//数据集合
    private DisplayImageOptions options;//图片加载选项

    private PostListPresenter presenter;

    public static Fragment newInstance(int type) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        stateView = (MultiStateView) contentView.findViewById(R.id.fragment_post_list_multiStateView);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.fragment_post_list_fresh);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.fragment_post_list_recycler);
        errorView = (LinearLayout) contentView.findViewById(R.id.load_error_view);
    }

    @Override
    protected void initSet() {
        isLoaded = false;

        mTopicLists = new ArrayList<>();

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

        presenter = new PostListPresenter(this);

        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(), R.drawable.shape_recycler_1));
    }

    @Override
    protected void initListener() {
        // A refresh always asks with 0 and 0; setTopicLists recognizes its result because the
        // spinner is still showing.
        refreshLayout.setOnRefreshListener(() -> presenter.showTopicLists(getActivity(), type, 0, 0));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // Pages only when the last item is visible and the user scrolls down: with 20
                // items, last visible position 19 >= 19 triggers one request.
                if (loadable && !loading && lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    loading = true;
                    // Sends the id of the last loaded topic together with 2, whereas refresh and
                    // retry send 0 and 0.
                    presenter.showTopicLists(getActivity(), type, mTopicLists.get(mTopicLists.size() - 1).getId(), 2);
                }
            }
        });

        // Retry after a failed first load; isLoaded is still false, so the result goes through the
        // first-load branch again.
        errorView.setOnClickListener(v -> presenter.showTopicLists(getActivity(), type, 0, 0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_post_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check guards a
        // repeated onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while stopped are not delivered, so a type event sent then does not start
        // loading.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTopicLists(List<TopicList> topics) {
        // isLoaded stays false after a failed first load, so the error view's retry loads afresh;
        // after any other first result, later results take the refresh or load-more branch.
        if (!isLoaded) {//未加载过
            if (topics == null) {//加载失败
                stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            } else if (topics.size() == 0) {//无内容
                stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {//加载成功
                // The adapter is created only here, so the later branches rely on it being
                // non-null whenever isLoaded is true.
                mTopicLists.addAll(topics);
                adapter = new TopicRecyclerAdapter(getActivity(), mTopicLists, options);
                recyclerView.setAdapter(adapter);
                // The click looks the id up by position in the shared list, so it follows later
                // refreshes and appended pages.
                adapter.setOnItemClickListener((view, position) -> openActivity(TopicActivity.class, mTopicLists.get(position).getId()));

                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            isLoaded = topics != null;
        } else {//已加载过
            // A result counts as a refresh only while the spinner shows; a null or empty refresh
            // keeps the old items, and a refreshed list can page again.
            if (refreshLayout.isRefreshing()) {//下拉刷新
                if (topics != null && topics.size() > 0) {
                    loadable = true;
                    mTopicLists.clear();
                    mTopicLists.addAll(topics);
                    adapter.notifyDataSetChanged();
                }
                // Stops the spinner whatever the result, so the next result is treated as a page
                // load.
                refreshLayout.setRefreshing(false);
            } else {//加载更多
                if (topics != null && topics.size() > 0) {
                    mTopicLists.addAll(topics);
                    adapter.notifyDataSetChanged();
                } else if (topics != null && topics.size() == 0) {//无内容加载更多
                    // An empty page stops paging until a non-empty refresh; a null page only
                    // clears loading, so a later scroll can try again.
                    loadable = false;//不可再加载
                }
                loading = false;
            }
        }
    }

    /**
     * Starts the first load when the event's type matches this fragment's argument and nothing has
     * loaded yet. Otherwise it only resets the view state: empty when a first load returned no
     * items, and content in every other case, including a non-matching event before any load.
     */
    public void onEvent(PostListUIType uiType) {
        if (getArguments().getInt(TYPE) == uiType.getType() && !isLoaded) {
            type = uiType.getType();
            presenter.showTopicLists(getActivity(), type, 0, 0);
        } else if (isLoaded && mTopicLists.size() == 0) {
            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }
}
