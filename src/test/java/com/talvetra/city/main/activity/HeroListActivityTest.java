/*
 * Checks the hero ranking screen: it starts the activity, idles the main looper, and for each of
 * its three tabs selects the tab and counts the rows in that page's list.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeroListActivityTest {

    @Test
    public void eachOfTheThreeTabsLoadsItsRanking() {
        StubServer.SERVER.port();
        HeroListActivity activity = Robolectric.buildActivity(HeroListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeroListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.activity_hero_list_tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_hero_list_pager);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            // Selecting a tab moves the pager, and idling then lets that page's list fill.
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            // Page i is taken as the pager's i-th child, which relies on all three pages being
            // attached in tab order.
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.fragment_hero_list_recycler);
            // Each ranking is expected to hold 20 entries.
            assertEquals(20, list.getAdapter().getItemCount());
        }
    }
}
