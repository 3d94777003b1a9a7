/*
 * Shows one discussion zone: a collapsing header with its cover, member, topic and level figures,
 * and a paged list of its topics. ZonePresenter fetches the data and calls back setZone for a full
 * load or refresh, setTopicLists for each further page, and setZoneAttr for the header after an
 * edit. The shared fields loading and loadable gate endless scrolling, and topicLists is the list
 * the adapter draws from. Listeners are attached from onCreateOptionsMenu, after the menu is
 * stored, because the app bar listener toggles one of its items.
 */
package com.talvetra.city.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackWithNoBarActivity;
import com.talvetra.city.base.adapter.TopicRecyclerAdapter;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.main.activity.entity.Zone;
import com.talvetra.city.main.activity.entity.ZoneAttr;
import com.talvetra.city.main.activity.presenter.ZonePresenter;
import com.talvetra.city.main.activity.view.IZoneView;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.RecyclerItemDivider;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.util.http.HttpResult;

import java.util.List;

public class ZoneActivity extends BaseBackWithNoBarActivity implements IZoneView {
    private AppBarLayout appBar;
    private AppCompatTextView follows, subjects;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    private TopicRecyclerAdapter adapter;
    private ZonePresenter presenter;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private MultiStateView stateView;
    private AppCompatImageView zoneImg;
    private DisplayImageOptions options;
    private AppCompatButton follow, level;
    private int zoneId;
    private FloatingActionButton publish;
    private Menu menu;
    private ZoneAttr zoneAttr;
    /**
     * Set while a page request is pending so repeated scroll events send only one request;
     * setTopicLists clears it.
     */
    private boolean loading = false;
    /**
     * False once an empty page has come back, so scrolling stops asking for more until setZone
     * resets it.
     */
    private boolean loadable = true;
    /**
     * The list the current adapter draws from; pages are appended to it, and the last item's id is
     * the cursor for the next page.
     */
    private List<TopicList> topicLists;

    @Override
    protected void initView() {
        stateView = (MultiStateView) findViewById(R.id.activity_zone_multiStateView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_zone_fresh);
        appBar = (AppBarLayout) findViewById(R.id.activity_zone_app_bar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.activity_zone_collapsing_toolbar);
        follows = (AppCompatTextView) findViewById(R.id
                .activity_zone_top_zone_member_count);
        subjects = (AppCompatTextView) findViewById(R.id
                .activity_zone_top_zone_topic_count);
        zoneImg = (AppCompatImageView) findViewById(R.id.activity_zone_top_zone_img);
        toolbar = (Toolbar) findViewById(R.id.activity_zone_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.activity_zone_recycler);
        publish = (FloatingActionButton) findViewById(R.id.activity_zone_create_topic);
        follow = (AppCompatButton) findViewById(R.id.activity_zone_top_zone_follow);
        level = (AppCompatButton) findViewById(R.id.activity_zone_top_zone_level);
    }

    @Override
    protected void initSet() {
        loading = false;
        loadable = true;
        // Placeholder while loading or for an empty URI, another image on failure, memory and disk
        // caching, and RGB_565 bitmaps, which use 2 bytes per pixel instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)            // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_default_add)       // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                          // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        setSupportActionBar(toolbar);
        // The two-argument getDrawable with a theme exists only from API 21, so older devices use
        // the one-argument form.
        if (Build.VERSION.SDK_INT < 21) {
            getSupportActionBar().setHomeAsUpIndicator(getApplicationContext()
                    .getResources().getDrawable(R.drawable.menu_back));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(getApplicationContext()
                    .getResources().getDrawable(R.drawable.menu_back, null));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The zone id from the launching bundle is used for every request here: the first load,
        // refresh, paging, follow and reload after edit.
        zoneId = getBundleValue();
        Log.d("ZoneActivity", "zoneId = " + zoneId);
        collapsingToolbarLayout
                .setCollapsedTitleTextAppearance(R.style.zone_toolbar_expanded_title);
        collapsingToolbarLayout
                .setExpandedTitleTextAppearance(R.style.zone_toolbar_expanded_title);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置Item分割线
        recyclerView.addItemDecoration(new RecyclerItemDivider(this, R.drawable.shape_recycler_1));
        presenter = new ZonePresenter(this);
        // First load; the presenter answers through setZone, which creates the adapter and
        // topicLists that paging relies on.
        presenter.showZone(this, zoneId);
    }

    @Override
    protected void initListener() {
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Pull to refresh is allowed only when the app bar is fully expanded (offset 0), so a
            // downward swipe inside a collapsed header scrolls rather than refreshes.
            if (verticalOffset == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
            // Menu item 1 is the publish action; it is shown only while the floating publish
            // button is not visible, so one of the two is offered.
            if (publish.getVisibility() == View.VISIBLE) {
                menu.getItem(1).setVisible(false);
            } else {
                menu.getItem(1).setVisible(true);
            }
        });
        refreshLayout.setOnRefreshListener(() -> presenter.showZone(this, zoneId));
        publish.setOnClickListener(v -> {
            // An empty token means no logged-in user, so posting is refused with a toast instead
            // of opening the editor.
            if ("".equals(UserInfoShare.getInstance(this).getToken())) {
                MyToast.showShort(this, "登录后才能发帖");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("发布话题/回复类型", Constants.CREATE_NEW_TOPIC);
                bundle.putInt("圈子id", zoneId);
                openActivity(CreatePostActivity.class, bundle);
            }
        });
        follow.setOnClickListener(v -> {
            HttpResult.followCircle(ZoneActivity.this, new RequestParams("id", zoneId),
                    (tag, result) -> {
                        follow.setText(getApplicationContext().getResources()
                                .getString(R.string.followed_zone));
                        follow.setClickable(false);
                        follows.setText(String.format(getApplicationContext().getResources()
                                .getString(R.string.member_count), String.valueOf(Integer.valueOf
                                (zoneAttr.getFollows()) + 1)));
                        MyToast.showShort(ZoneActivity.this, getApplicationContext().getResources().getString(R.string.followed_zone));
                    });
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // Fires when the last item is visible and the user scrolls down: with 20 items, a
                // last visible position of 19 meets 19 >= 19. The id of the last loaded topic asks
                // the presenter for the page after it.
                if (loadable && !loading && lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    loading = true;
                    presenter.showTopicLists(ZoneActivity.this, zoneId, topicLists.get(topicLists
                            .size() - 1).getId());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set right after the superclass call, and the views looked up in initView
        // come from it.
        unDoListener();
        setContentView(R.layout.activity_zone);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_zone, menu);
        this.menu = menu;
        // The edit item shows only to the zone's creator; a zone that arrived before the menu is
        // applied here, a later one by setZone and setZoneAttr.
        menu.getItem(0).setVisible(zoneAttr != null && zoneAttr.getCreateUser() == UserInfoShare.getInstance(this).getUid());
        initListener();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, so the selection is always treated as handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_zone_edit:
                Bundle bundle = new Bundle();
                // The current attributes go to the editor as JSON; a result code of
                // RESULT_EDIT_ZONE later triggers a header reload in onActivityResult.
                bundle.putString("修改圈子", new Gson().toJson(zoneAttr));
                openActivityForResult(CreateZoneActivity.class, bundle, 0);
                break;
            case R.id.menu_zone_publish:
                if ("".equals(UserInfoShare.getInstance(this).getToken())) {
                    MyToast.showShort(this, "登录后才能发帖");
                } else {
                    // Reuses the floating button's click handler, which checks the login again and
                    // opens the topic editor.
                    publish.performClick();
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void setTopicLists(List<TopicList> addTopicLists) {
        // Cleared first so a later scroll can request again. An empty page sets loadable to false,
        // which stops further paging until setZone loads the first page again.
        loading = false;
        if (addTopicLists.size() == 0) {
            loadable = false;
        } else if (addTopicLists != null) {
            // Pages are appended to the same list the adapter holds, so a full redraw shows them
            // below the existing topics.
            topicLists.addAll(addTopicLists);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setZone(Zone zone) {
        zoneAttr = zone.getZoneAttr();
        collapsingToolbarLayout.setTitle(zoneAttr.getName());
        String imgUrl;
        // For a non-zero type id, "-s" is put before the first dot of the cover path, e.g.
        // "img/a.jpg" becomes "img/a-s.jpg"; for type 0 the cover path is used as it is.
        if (zoneAttr.getTypeId() != 0) {
            String[] strs = zoneAttr.getCover().split("\\.");
            imgUrl = strs[0] + "-s." + strs[1];
        } else {
            imgUrl = zoneAttr.getCover();
        }
        ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl,
                zoneImg, options, new SimpleImageLoadingListener());
        follows.setText(String.format(getApplicationContext().getResources()
                .getString(R.string.member_count), zoneAttr.getFollows()));
        subjects.setText(String.format(getApplicationContext().getResources()
                .getString(R.string.topic_count), zoneAttr.getSubjects()));
        // Followed 0 offers a clickable follow button, 1 shows a disabled followed label, and any
        // other value leaves the button unchanged.
        switch (zoneAttr.getFollowed()) {
            case 0:
                follow.setText(getApplicationContext().getResources()
                        .getString(R.string.follow_zone));
                follow.setClickable(true);
                break;
            case 1:
                follow.setText(getApplicationContext().getResources()
                        .getString(R.string.followed_zone));
                follow.setClickable(false);
                break;
            default:
                break;
        }
        level.setText(String.format(getApplicationContext().getResources()
                .getString(R.string.zone_level), zoneAttr.getScore()));
        // Only the creator of the zone sees the edit item at index 0 (once the menu exists).
        if (menu != null) {
            menu.getItem(0).setVisible(zoneAttr.getCreateUser() == UserInfoShare.getInstance(this).getUid());
        }
        // Replaces the list and adapter on every load or refresh, so pages loaded by scrolling are
        // dropped and paging starts again.
        topicLists = zone.getTopicLists();
        loadable = true;
        adapter = new TopicRecyclerAdapter(this, topicLists, options);
        recyclerView.setAdapter(adapter);
        // The listener reads the topicLists field when clicked, so it opens the topic at that
        // position in the list as it stands, including appended pages.
        adapter.setOnItemClickListener((view, position) -> {
            openActivity(TopicActivity.class, topicLists.get(position).getId());
        });
        // The loading view is left only on the first load; on a pull refresh the state view is
        // already showing content and only the spinner is stopped.
        if (MultiStateView.VIEW_STATE_LOADING == stateView.getViewState()) {
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setZoneAttr(ZoneAttr zoneAttr) {
        // Updates only the header and edit item; unlike setZone it uses the cover path without the
        // "-s" form and leaves the topic list and paging state untouched.
        this.zoneAttr = zoneAttr;
        collapsingToolbarLayout.setTitle(zoneAttr.getName());
        ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + zoneAttr.getCover(),
                zoneImg, options, new SimpleImageLoadingListener());
        follows.setText(String.format(getApplicationContext().getResources()
                .getString(R.string.member_count), zoneAttr.getFollows()));
        subjects.setText(String.format(getApplicationContext().getResources()
                .getString(R.string.topic_count), zoneAttr.getSubjects()));
        switch (zoneAttr.getFollowed()) {
            case 0:
                follow.setText(getApplicationContext().getResources()
                        .getString(R.string.follow_zone));
                follow.setClickable(true);
                break;
            case 1:
                follow.setText(getApplicationContext().getResources()
                        .getString(R.string.followed_zone));
                follow.setClickable(false);
                break;
            default:
                break;
        }
        level.setText(String.format(getApplicationContext().getResources()
                .getString(R.string.zone_level), zoneAttr.getScore()));
        if (menu != null) {
            menu.getItem(0).setVisible(zoneAttr.getCreateUser() == UserInfoShare.getInstance(this).getUid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code rather than the request code, so any launched activity
        // returning RESULT_EDIT_ZONE reloads the header attributes for this zone.
        switch (resultCode) {
            case Constants.RESULT_EDIT_ZONE:
                Log.d("ZoneActivity", "onActivityResult_zoneId = " +
                        zoneId);
                presenter.showZoneAttr(this, zoneId);
                break;
            default:
                break;
        }
    }
}
