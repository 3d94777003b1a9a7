/*
 * Runs the app's main screen: a drawer with the user header, a toolbar city menu, two fragment
 * tabs, an empty-state panel for a city that is not yet active, and a floating menu of unread
 * notice counts. A private looper thread owns a Handler whose MyMain message codes drive startup,
 * city loading, user info, voting and exit. The activity reaches it with dispatchMessage, which
 * runs the matching case at once on the calling thread rather than queueing it. Notices are merged
 * into a JSON list in shared preferences by getRedMessage and counted from there by initMessage.
 * onCreate must finish creating the handler before any lifecycle, menu or click callback
 * dispatches to it.
 */
package com.talvetra.city.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseActivity;
import com.talvetra.city.base.adapter.ViewPagerAdapter;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.RedMessage;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.base.event.MainUIType;
import com.talvetra.city.main.activity.entity.MainEntity;
import com.talvetra.city.main.tabs.home.HomeFragment;
import com.talvetra.city.main.tabs.zone.ZoneListFragment;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyCityData;
import com.talvetra.city.util.MyMain;
import com.talvetra.city.util.MyShare;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.util.http.HttpResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements both fragment listener interfaces so that either tab can ask the activity to refresh
 * the notice menu.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, HomeFragment.OnHomeFragmentListener, ZoneListFragment.OnZoneListFragmentListener {

    private CircleImageView userImg;
    private AppCompatTextView username;
    private AppCompatButton sign;
    private AppCompatButton support;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    private AppCompatTextView progress;
    /**
     * Assigned on MainThread and read on the UI thread; volatile lets the spin-wait in onCreate
     * see the assignment as soon as it happens.
     */
    private volatile Handler handler;
    private ViewPagerAdapter viewPagerAdapter;

    private DisplayImageOptions options;

    private MultiStateView stateView;
    private AppCompatTextView cityTitle;
    /**
     * True only from initSet until the end of the first onResume, so the first resume skips the
     * changed-city check.
     */
    private boolean isFirstStart = false;

    /**
     * Both callbacks only log; with BIND_AUTO_CREATE the binding made in onCreate creates the
     * service if needed and keeps it bound until unbindService in onDestroy, which must receive
     * this same object.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d("MainActivity", "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("MainActivity", "onServiceDisconnected");
        }
    };

    /**
     * Set by the initMainUnActive case and read again by both user-info cases to redraw the
     * not-active panel after a login change.
     */
    private MainEntity mainEntity;
    /**
     * Kept from onCreateOptionsMenu; handler cases rename its first item to the default city, so
     * those cases need the menu to exist first.
     */
    private Menu menu;
    private Toolbar toolbar;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton ignore;
    private FloatingActionButton replyTopic;
    private FloatingActionButton supportTopic;
    private FloatingActionButton supportPost;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The request's callback merges any new notices into storage and redraws. A non-empty reply is
     * parsed and appended after the stored list, or after an empty list when nothing is stored.
     * Entries are added without any duplicate check, and the merged list is written back before
     * redrawing. For example 2 stored plus 3 received leaves 5 stored.
     */
    private void getRedMessage() {
        HttpResult.getRedDotMsgList(MainActivity.this, null, (tag, result) -> {
            Log.i("getRedMessage", "result = " + result);
            List<RedMessage> messages;
            if (result != null && !"".equals(result)) {
                String string = MyShare.getStringShare(MainActivity.this, Constants.RED_MESSAGE, "");
                if (!"".equals(string)) {
                    messages = new Gson().fromJson(string, new TypeToken<List<RedMessage>>() {
                    }.getType());
                } else {
                    messages = new ArrayList<>();
                }
                List<RedMessage> data = new Gson().fromJson(result, new TypeToken<List<RedMessage>>() {
                }.getType());
                // Both branches give the same result: every received item follows the stored ones
                // in order.
                if (messages.size() > 0)
                    for (int i = 0; i < data.size(); i++) {
                        messages.add(data.get(i));
                    }
                else
                    messages.addAll(data);
                MyShare.savaStringShare(MainActivity.this, Constants.RED_MESSAGE, new Gson().toJson(messages));
            }
            initMessage();
        });
        // Draws from what is already stored without waiting for the callback, so the menu reflects
        // saved notices right away.
        initMessage();
    }

    /**
     * A zero count hides the button; otherwise the button is shown with a label holding the count
     * in the sentence for its type, and an unlisted type keeps the old label.
     */
    private void initMessageLabel(int count, FloatingActionButton fab, String type) {
        if (0 == count)
            fab.setVisibility(View.GONE);
        else {
            fab.setVisibility(View.VISIBLE);
            switch (type) {
                case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST:
                    fab.setLabelText("有" + count + "人回复了你的主题");
                    break;
                case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED:
                    fab.setLabelText("有" + count + "人赞了你的主题");
                    break;
                case Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED:
                    fab.setLabelText("有" + count + "人赞了你的回复");
                    break;
            }
        }
    }

    /**
     * Counts stored entries by the three known types, ignoring any other type, and gives each
     * type's count to its own button. An empty string hides the whole floating menu. For example
     * types [post reply, post reply, reply praised] give counts 2, 0 and 1, so only the
     * topic-praise button is hidden.
     */
    private void initMessage() {
        String msgs = MyShare.getStringShare(MainActivity.this, Constants.RED_MESSAGE, "");
        Log.i("initMessage", "msg = " + msgs);
        // An empty JSON array is rewritten as the empty string so it hides the menu, instead of
        // showing a menu whose buttons are all hidden.
        if ("[]".equals(msgs)) {
            msgs = "";
            MyShare.savaStringShare(MainActivity.this, Constants.RED_MESSAGE, msgs);
        }
        if (!"".equals(msgs)) {
            List<RedMessage> messages = new Gson().fromJson(msgs, new TypeToken<List<RedMessage>>() {
            }.getType());
            fabMenu.setVisibility(View.VISIBLE);


            int count1 = 0;
            int count2 = 0;
            int count3 = 0;
            for (int i = 0; i < messages.size(); i++) {
                switch (messages.get(i).getType()) {
                    case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST:
                        count1++;
                        break;
                    case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED:
                        count2++;
                        break;
                    case Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED:
                        count3++;
                        break;
                }
            }
            initMessageLabel(count1, replyTopic, Constants.RED_DOT_MSG_TYPE_FOR_MY_POST);
            initMessageLabel(count2, supportTopic, Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED);
            initMessageLabel(count3, supportPost, Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED);
        } else {
            fabMenu.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the two tab fragments for the given city. Any later call keeps them,
     * returns to the first tab and posts a reload event carrying the new city id. Either way the
     * content state is shown at the end.
     */
    private void initFragment(String cityID) {
        if (viewPagerAdapter == null) {
            List<Fragment> fragmentList = new ArrayList<>();
            String[] title = getResources().getStringArray(R.array.tabs_home);
            fragmentList.add(HomeFragment.getInstance(cityID));
            fragmentList.add(ZoneListFragment.getInstance(cityID));

            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
            viewPager.setAdapter(viewPagerAdapter);
            // A limit of 2 keeps both pages alive while switching tabs instead of recreating them.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //发送加载社圈界面事件
                    EventBus.getDefault().post(new MainUIType(new MainUIType.MainUITypeParams("加载社圈界面", "")));
                    Log.d("MainActivity", "Product Model: " + Build.MANUFACTURER + " " + Build.MODEL);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            viewPager.setCurrentItem(0);
            //发送重置社圈界面事件
            EventBus.getDefault().post(new MainUIType(new MainUIType.MainUITypeParams("重载界面", cityID)));
        }
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * cityStatus needs at least four entries: items 1 and 2 fill the progress text and item 3 is
     * the vote flag. With flag "0" support is enabled only when cityName matches the user's native
     * or work city name. Flag "1" disables it as already voted, and any other flag leaves the
     * button as it was. The tabs are hidden and the empty state shows this panel.
     */
    private void setUnActiveCity(String cityName, String[] cityStatus) {
        progress.setText(String.format(getApplicationContext().getResources().getString(R.string.load_city_un_active_progress), cityStatus[1], cityStatus[2]));
        switch (cityStatus[3]) {
            case "0":   //未投票
                if (!(MyCityData.getCityName(this, UserInfoShare.getInstance(MainActivity.this).getNativeCity()).equals(cityName))
                        && !MyCityData.getCityName(this, UserInfoShare.getInstance(MainActivity.this).getWorkCity()).equals(cityName)) {
                    support.setClickable(false);
                    support.setText(getResources().getString(R.string.load_city_un_active_no_rule));
                } else {
                    support.setText(getResources().getString(R.string.support));
                    support.setClickable(true);
                }
                break;
            case "1":   //已投票
                support.setClickable(false);
                support.setText(getResources().getString(R.string.load_city_un_active_voted));
                break;
        }
        tabLayout.setVisibility(View.GONE);
        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    /**
     * Header views are found inside the inflated navigation header, not the activity layout. Every
     * view must be bound here before initListener attaches listeners or the handler cases use
     * them.
     */
    @Override
    protected void initView() {
        stateView = (MultiStateView) findViewById(R.id.activity_main_multiStateView);
        toolbar = (Toolbar) findViewById(R.id.app_bar_main_toolbar);
        fabMenu = (FloatingActionMenu) findViewById(R.id.app_bar_main_fab_menu);
        ignore = (FloatingActionButton) findViewById(R.id.app_bar_main_fab_ignore);
        replyTopic = (FloatingActionButton) findViewById(R.id.app_bar_main_fab_reply_topic);
        supportTopic = (FloatingActionButton) findViewById(R.id.app_bar_main_fab_support_topic);
        supportPost = (FloatingActionButton) findViewById(R.id.app_bar_main_fab_support_post);

        drawer = (DrawerLayout) findViewById(R.id.activity_main_drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.activity_main_nav_view);

        View navigationHeaderLayout = navigationView.inflateHeaderView(R.layout.nav_header_main);
        userImg = (CircleImageView) navigationHeaderLayout.findViewById(R.id.activity_main_user_img);
        username = (AppCompatTextView) navigationHeaderLayout.findViewById(R.id.activity_main_username);
        sign = (AppCompatButton) navigationHeaderLayout.findViewById(R.id.activity_main_sign);

        tabLayout = (TabLayout) findViewById(R.id.app_bar_main_tabs);
        viewPager = (ViewPager) findViewById(R.id.content_main_pager);

        cityTitle = (AppCompatTextView) findViewById(R.id.load_city_un_active_city_name);
        progress = (AppCompatTextView) findViewById(R.id.load_city_un_active_progress);
        support = (AppCompatButton) findViewById(R.id.load_city_un_active_support);
    }

    /**
     * Avatars show the default image while loading or for an empty URI and a different icon on
     * failure, are cached in memory and on disk, and are decoded as RGB_565.
     */
    @Override
    protected void initSet() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_default_add)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        isFirstStart = true;
    }

    /**
     * Sends all button clicks to onClick. Drawer items for the user's own data go through
     * openActivityCheckToken, while the settings item opens directly.
     */
    @Override
    protected void initListener() {
        ignore.setOnClickListener(this);
        replyTopic.setOnClickListener(this);
        supportPost.setOnClickListener(this);
        supportTopic.setOnClickListener(this);
        userImg.setOnClickListener(this);
        sign.setOnClickListener(this);
        username.setOnClickListener(this);

        // Found again by id: the first is the view already held in support, the second is the
        // retry target shown in the error state.
        findViewById(R.id.load_city_un_active_support).setOnClickListener(this);
        findViewById(R.id.load_error_view).setOnClickListener(this);

        //侧滑栏点击监听
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_main_drawer_self_data:
                    openActivityCheckToken(SelfDataActivity.class);
                    break;
                case R.id.menu_main_drawer_self_zone:
                    openActivityCheckToken(SelfZoneActivity.class);
                    break;
                case R.id.menu_main_drawer_self_post:
                    openActivityCheckToken(SelfPostActivity.class);
                    break;
                case R.id.menu_main_drawer_set:
                    openActivity(SetActivity.class);
                    break;
            }
            return true;
        });
    }

    /**
     * After the base class handles a location result, starts main loading through MyMain on the
     * current thread.
     */
    @Override
    protected void location(JSONObject result) {
        super.location(result);
        handler.dispatchMessage(handler.obtainMessage(MyMain.initMainStart));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The spin-wait blocks until MainThread assigns handler, since every later callback
        // dispatches to it; Thread.yield lets that thread run meanwhile.
        new MainThread().start();
        while (handler == null) Thread.yield();

        // Binds by action name limited to this package; Android 5.0 and later reject binding to a
        // service with an implicit intent.
        Intent mIntent = new Intent();
        mIntent.setAction("com.talvetra.city.main.service.MainService");
        mIntent.setPackage(getPackageName());
        bindService(mIntent, conn, Context.BIND_AUTO_CREATE);

        // Update checks run on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onResume() {
        Log.d("MainActivity", "onResume");
        super.onResume();
        // An empty token means no login, so the header shows defaults; otherwise user info is
        // requested through MyMain.
        if ("".equals(UserInfoShare.getInstance(MainActivity.this).getToken()))
            handler.dispatchMessage(handler.obtainMessage(MyMain.initDefaultUserInfo));
        else
            handler.dispatchMessage(handler.obtainMessage(MyMain.getUserInfo));
        //切换城市的情况
        if (!isFirstStart) {
            // A changed city is applied only when set and different from the default: it becomes
            // the default, the screen shows loading and main data reloads. For example picking B
            // while A is default reloads once; the next resume sees B equal to the default and
            // does nothing.
            if (!"".equals(LocationShare.getInstance(MainActivity.this).getChangeCity())) {
                if (!LocationShare.getInstance(MainActivity.this).getChangeCity().equals(LocationShare.getInstance(MainActivity.this).getDefaultCity())) {
                    Log.i("MainActivity", "更改城市 = " + LocationShare.getInstance(MainActivity.this).getChangeCity());
                    Log.i("MainActivity", "默认城市 = " + LocationShare.getInstance(MainActivity.this).getDefaultCity());
                    LocationShare.getInstance(MainActivity.this).setDefaultCity(LocationShare.getInstance(MainActivity.this).getChangeCity());
                    stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    handler.dispatchMessage(handler.obtainMessage(MyMain.initMainData));
                }
            }
        }
        // Cleared after the first resume so later resumes run the changed-city check.
        if (isFirstStart) {
            isFirstStart = false;
        }
        // Notices are refreshed on every resume, after returning from any other screen.
        getRedMessage();
    }

    @Override
    protected void onDestroy() {
        Log.d("MainActivity", "onDestroy unbindService");
        unbindService(conn);
        // Ends the message thread started in onCreate.
        handler.getLooper().quit();
        super.onDestroy();
    }

    //onKeyDown:监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; otherwise two presses within 2000 ms exit. For example
        // a press at 10000 ms shows the toast and records that time. A press at 11500 ms is 1500
        // ms later and dispatches initMainStop, while one at 12500 ms is 2500 ms later and shows
        // the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(Gravity.START))
                drawer.closeDrawer(Gravity.START);
            else
                if (System.currentTimeMillis() - exitTime > 2000) {
                    MyToast.showShort(getApplicationContext(), "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    handler.dispatchMessage(handler.obtainMessage(MyMain.initMainStop));
                }
            // Back is always consumed here once handled, so the default back action never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //onCreateOptionsMenu:创建主界面菜单［替换城市］
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        //根据定位返回码决定是否重新定位
        if ("61".equals(LocationShare.getInstance(MainActivity.this).getLocationErrorCode()) ||
                "161".equals(LocationShare.getInstance(MainActivity.this).getLocationErrorCode())) {
            // For either of the two listed stored location codes, main loading starts at once; any
            // other code calls startLocal instead.
            handler.dispatchMessage(handler.obtainMessage(MyMain.initMainStart));
        } else {
            startLocal(null, null, 999, true, false);
        }
        return true;
    }

    //Toolbar:替换城市按钮监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_change_city:
                Bundle bundle = new Bundle();
                // The bundle entry tells the province picker that the main screen opened it.
                bundle.putString("加载数据来源界面", "加载数据来源主界面");
                openActivity(ChangeProvinceActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //onClick:相应同步点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_bar_main_fab_ignore:
                // Clears every stored notice and redraws, which hides the floating menu.
                MyShare.savaStringShare(MainActivity.this, Constants.RED_MESSAGE, "");
                initMessage();
                break;
            case R.id.app_bar_main_fab_reply_topic:
                // Each notice button opens the notice list with the matching type constant under
                // the key "type".
                Bundle bundlePost = new Bundle();
                bundlePost.putString("type", Constants.RED_DOT_MSG_TYPE_FOR_MY_POST);
                openActivity(RedMessageActivity.class, bundlePost);
                break;
            case R.id.app_bar_main_fab_support_topic:
                Bundle bundleTopicSupport = new Bundle();
                bundleTopicSupport.putString("type", Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED);
                openActivity(RedMessageActivity.class, bundleTopicSupport);
                break;
            case R.id.app_bar_main_fab_support_post:
                Bundle bundlePostSupport = new Bundle();
                bundlePostSupport.putString("type", Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED);
                openActivity(RedMessageActivity.class, bundlePostSupport);
                break;
            case R.id.load_city_un_active_support:
                // Vote submission runs through MyMain on the UI thread, since dispatchMessage
                // handles it directly.
                handler.dispatchMessage(handler.obtainMessage(MyMain.supportCity));
                break;
            case R.id.load_error_view:
                // Retrying after a failure requests a location again and shows the loading state
                // until a handler case replaces it.
                startLocal(null, null, 999, true, false);
                stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                break;
            case R.id.activity_main_user_img:
            case R.id.activity_main_username:
                openActivityCheckToken(SelfDataActivity.class);
                break;
            case R.id.activity_main_sign:
                // The button is marked signed and disabled only inside the request callback.
                HttpResult.sign(MainActivity.this, null, (tag, result) -> {
                    sign.setClickable(false);
                    sign.setText("已签到");
                });
                break;
        }
    }

    /**
     * Replaces the loading state with content if it is still showing, then refreshes notices.
     */
    @Override
    public void homeFragmentListener() {
        if (MultiStateView.VIEW_STATE_LOADING == stateView.getViewState())
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        getRedMessage();
    }

    /**
     * Refreshes notices when the zone list asks, without touching the view state.
     */
    @Override
    public void zoneListFragmentListener() {
        getRedMessage();
    }


    //内部消息线程类
    class MainThread extends Thread {
        /**
         * Prepares a looper, assigns handler, then loops until onDestroy quits that looper.
         */
        @Override
        public void run() {
            Looper.prepare();//初始化消息队列
            // MyMain receives this handler, so its results can come back through these same cases
            // as well as the activity's own dispatches.
            handler = new Handler() {

                //handleMessage:自定义消息队列
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        //启动完成
                        case MyMain.initMainActive:
                            // msg.obj is the city id passed through String.valueOf, so a null obj
                            // becomes the text "null".
                            tabLayout.setVisibility(View.VISIBLE);
                            initFragment(String.valueOf(msg.obj));
                            Log.i("MainActivity", "initFragment");
                            // Needs the options menu to exist; its first item shows the current
                            // default city.
                            menu.getItem(0).setTitle(LocationShare.getInstance(MainActivity.this).getDefaultCity());
                            break;
                        case MyMain.initMainUnActive:
                            // msg.obj must be a MainEntity whose city state array holds the four
                            // entries setUnActiveCity reads.
                            mainEntity = (MainEntity) msg.obj;
                            cityTitle.setText(mainEntity.getCity_name());
                            setUnActiveCity(mainEntity.getCity_name(), mainEntity.getCityState());
                            //替换城市名替换
                            menu.getItem(0).setTitle(LocationShare.getInstance(MainActivity.this).getDefaultCity());
                            break;
                        case MyMain.initMainFail:
                            stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            break;
                        case MyMain.supportCity:     //投票支持提交
                            MyMain.getInstance(MainActivity.this, handler).supportCity();
                            break;
                        case MyMain.getUserInfo:     //判断用户是否登陆
                            MyMain.getInstance(MainActivity.this, handler).getUserInfo();
                            break;
                        case MyMain.initUserInfo:     //显示用户信息
                            // A head path with exactly one dot gets "-s" before its extension:
                            // "u/12.jpg" becomes "u/12-s.jpg". With no dot or several dots the
                            // path is used as it is, and the result is appended to
                            // HttpClient.BASE_URL.
                            String[] urlStrs = UserInfoShare.getInstance(MainActivity.this).getHead().split("\\.");
                            String imgUrl = "";
                            if (urlStrs.length != 2)
                                imgUrl = UserInfoShare.getInstance(MainActivity.this).getHead();
                            else
                                imgUrl = urlStrs[0] + "-s." + urlStrs[1];
                            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl,
                                    userImg, options, new SimpleImageLoadingListener());
                            username.setText(UserInfoShare.getInstance(MainActivity.this).getUsername());
                            // EMPTY is the state setUnActiveCity leaves, so the panel is redrawn
                            // for the new login state using mainEntity from the initMainUnActive
                            // case.
                            if (MultiStateView.VIEW_STATE_EMPTY == stateView.getViewState())
                                setUnActiveCity(mainEntity.getCity_name(), mainEntity.getCityState());
                            sign.setVisibility(View.VISIBLE);
                            // A sign value of 0 offers signing; any other value shows the day as
                            // already signed.
                            if (0 == UserInfoShare.getInstance(MainActivity.this).getSign()) {
                                sign.setText("签到");
                                sign.setClickable(true);
                            } else {
                                sign.setText("已签到");
                                sign.setClickable(false);
                            }
                            break;
                        case MyMain.initDefaultUserInfo:
                            userImg.setImageResource(R.mipmap.icon_load_user_default_img);
                            username.setText("登录");
                            if (MultiStateView.VIEW_STATE_EMPTY == stateView.getViewState())
                                setUnActiveCity(mainEntity.getCity_name(), mainEntity.getCityState());
                            // Guests get no sign button at all.
                            sign.setVisibility(View.GONE);
                            break;
                        case MyMain.initMainData:
                            MyMain.getInstance(MainActivity.this, handler).initMainData();
                            break;
                        case MyMain.initMainStart:
                            MyMain.getInstance(MainActivity.this, handler).start();
                            break;
                        case MyMain.initMainStop:
                            // Stops MyMain, tells analytics the process is ending, then finishes
                            // the activity.
                            MyMain.getInstance(MainActivity.this, handler).stop();
                            MobclickAgent.onKillProcess(MainActivity.this);
                            finish();
                            break;
                    }
                }
            };
            Looper.loop();//启动线程和队列之间关联
        }
    }
}
