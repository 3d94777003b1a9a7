/*
 * Pages through three HeroSortFragment instances (city, province and country scopes) in a
 * ViewPager linked to the tabs. On page changes it posts a HeroListUIType event on EventBus
 * carrying the page position. The indexOnePost flag makes sure the starting page is also announced
 * once, because onPageSelected does not report it.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.adapter.ViewPagerAdapter;
import com.talvetra.city.base.event.HeroListUIType;
import com.talvetra.city.main.fragment.HeroSortFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HeroListActivity extends BaseBackActivity {
    private TabLayout tab;
    private ViewPager pager;

    /**
     * Tab titles come from the hero_list array and must be in the same order as the fragments.
     */
    private String[] titles;
    private List<Fragment> fragments;

    private boolean indexOnePost = false;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        tab = (TabLayout) findViewById(R.id.activity_hero_list_tabs);
        pager = (ViewPager) findViewById(R.id.activity_hero_list_pager);
    }

    @Override
    protected void initData() {
        // Reset whenever data is initialised so the first scroll callback posts the starting page
        // again.
        indexOnePost = false;

        titles = getResources().getStringArray(R.array.hero_list);

        fragments = new ArrayList<>();
        fragments.add(HeroSortFragment.newInstance(HeroSortFragment.ALL_CITY));
        fragments.add(HeroSortFragment.newInstance(HeroSortFragment.ALL_PROVINCE));
        fragments.add(HeroSortFragment.newInstance(HeroSortFragment.ALL_COUNTRY));
    }

    @Override
    protected void initSet() {
        toolbar.setTitle(R.string.hero_list_title);

        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps all three pages alive, so no fragment is rebuilt while swiping.
        pager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(pager);
    }

    @Override
    protected void initListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the first scroll callback posts; later pages are reported by
                // onPageSelected.
                if (!indexOnePost) {
                    EventBus.getDefault().post(new HeroListUIType(position));
                    indexOnePost = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new HeroListUIType(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hero_list);
    }
}
