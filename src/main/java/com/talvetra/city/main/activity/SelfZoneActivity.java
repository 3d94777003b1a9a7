/*
 * Hosts a two-page pager of zone lists, one built with ZoneListFragment.I_JOIN and one with
 * I_CREATE, and links a TabLayout to it. It posts the current page index on the default EventBus
 * as a ZoneListUIType. initSet relies on initView having found the pager and tab views, and on
 * initData having built the fragment list and titles. The indexOnePost flag makes the first scroll
 * callback post the starting page once, and every later page selection posts again.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackWithNoBarActivity;
import com.talvetra.city.base.adapter.ViewPagerAdapter;
import com.talvetra.city.base.event.ZoneListUIType;
import com.talvetra.city.main.fragment.ZoneListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的空间界面
 */

public class SelfZoneActivity extends BaseBackWithNoBarActivity {
    private TabLayout tab;
    private ViewPager pager;

    private String[] titles;
    private List<Fragment> fragments;
    /**
     * Set once the first onPageScrolled has posted, so later scroll frames post nothing; initData
     * resets it to false.
     */
    private boolean indexOnePost = false;

    @Override
    protected void initView() {
        tab = (TabLayout) findViewById(R.id.activity_self_zone_tabs);
        pager = (ViewPager) findViewById(R.id.activity_self_zone_pager);
    }

    @Override
    protected void initData() {
        indexOnePost = false;
        // Tab titles come from a string array and go to the adapter together with the fragment
        // list.
        titles = getResources().getStringArray(R.array.self_zone_list);
        fragments = new ArrayList<>();
        fragments.add(ZoneListFragment.newInstance(ZoneListFragment.I_JOIN));
        fragments.add(ZoneListFragment.newInstance(ZoneListFragment.I_CREATE));
    }

    @Override
    protected void initSet() {
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps pages up to two steps away alive, so with only two pages neither
        // fragment is torn down when switching tabs.
        pager.setOffscreenPageLimit(2);
        // Builds the tabs from the adapter's page titles and keeps tab selection and pager
        // position in step.
        tab.setupWithViewPager(pager);
    }

    @Override
    protected void initListener() {
        // The back view closes this screen.
        findViewById(R.id.activity_self_zone_back).setOnClickListener(v -> finish());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageSelected is not called for the page shown first, so the first scroll
                // callback posts that starting index (normally 0) exactly once.
                if (!indexOnePost) {
                    EventBus.getDefault().post(new ZoneListUIType(position));
                    indexOnePost = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page posts its index; swiping to the second tab posts
                // ZoneListUIType(1).
                EventBus.getDefault().post(new ZoneListUIType(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_zone);
    }
}
