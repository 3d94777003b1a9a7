/*
 * Shows the user's own posts in three swipeable tabs (joined, created, collected), each a
 * PostListFragment. Titles come from self_post_list and line up with the fragment order given in
 * initData. Each time a page becomes current, its index is posted on EventBus as a PostListUIType.
 * ViewPager does not call onPageSelected for the page shown at start, so the first onPageScrolled
 * call posts that index once, guarded by indexOnePost.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackWithNoBarActivity;
import com.talvetra.city.base.adapter.ViewPagerAdapter;
import com.talvetra.city.base.event.PostListUIType;
import com.talvetra.city.main.fragment.PostListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户自己的帖子列表界面
 */

public class SelfPostActivity extends BaseBackWithNoBarActivity {

    private TabLayout tab;
    private String[] titles;
    private List<Fragment> fragments;
    private ViewPager pager;

    /**
     * Becomes true after the first onPageScrolled post so that later scroll frames post nothing;
     * onPageSelected handles every later change.
     */
    private boolean indexOnePost= false;

    @Override
    protected void initView() {
        tab = (TabLayout) findViewById(R.id.activity_self_post_tabs);
        pager = (ViewPager) findViewById(R.id.activity_self_post_pager);
    }

    @Override
    protected void initData() {
        // Reset here so each setup of the screen posts the starting page once again.
        indexOnePost = false;
        titles = getResources().getStringArray(R.array.self_post_list);
        fragments = new ArrayList<>();
        fragments.add(PostListFragment.newInstance(PostListFragment.I_JOIN));
        fragments.add(PostListFragment.newInstance(PostListFragment.I_CREATE));
        fragments.add(PostListFragment.newInstance(PostListFragment.I_COLLECT));
    }

    @Override
    protected void initSet() {
        pager.setAdapter(new ViewPagerAdapter(
                getSupportFragmentManager(),
                fragments,
                titles));
        // With three pages and a limit of 2, every page is within two of any other page, so all
        // three fragments stay alive while swiping.
        pager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(pager);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.activity_self_post_back).setOnClickListener(v -> finish());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 只在第一次滚动回调时发送当前页事件
                if (! indexOnePost){
                    EventBus.getDefault().post(new PostListUIType(position));
                    indexOnePost = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Posted on every selection, including returning to a page seen before, so
                // listeners always learn which tab is current.
                EventBus.getDefault().post(new PostListUIType(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_post);
    }
}
