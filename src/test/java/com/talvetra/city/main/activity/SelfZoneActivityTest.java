/*
 * Robolectric tests for the own-zones screen reached from the drawer: zones are created and
 * followed on the stub server first, then the activity is opened with the drawer's intent, and
 * each tab is checked once its list has loaded. As the seeded data and asserted names show, tab 0
 * lists zones the user follows and tab 1 zones the user created. The helpers resolve a tab's page,
 * its MultiStateView, its recycler and one row's name text. addZone is not private, so other tests
 * in the package can seed zones the same way.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Job 18: my zones, followed (tab 0) and created (tab 1). */
@RunWith(RobolectricTestRunner.class)
public class SelfZoneActivityTest {
    /**
     * Set in open and torn down in close; null when a test failed before opening.
     */
    private ActivityController<SelfZoneActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        Drawer.close();
    }

    /** Creates a zone in 长沙 straight on the server (a multipart form with its cover); returns its id. */
    static int addZone(String token, String name) throws IOException {
        // Zones.multipart sends one file part named image with a small byte body, plus name,
        // cityId and typeId as fixed text fields; the int value of its result is the new zone's
        // id.
        return Zones.multipart("addCircle.do?token=" + token, "image", "c.jpg", "cover".getBytes(StandardCharsets.UTF_8),
                "name", name, "cityId", "430100", "typeId", "201").getAsInt();
    }

    private SelfZoneActivity open(Intent intent) {
        // setup runs create through resume, so the pager and its first tab exist on return.
        controller = Robolectric.buildActivity(SelfZoneActivity.class, intent).setup();
        return controller.get();
    }

    private static View tab(SelfZoneActivity a, int position) {
        return Pages.page(a, R.id.activity_self_zone_pager, position);
    }

    private static MultiStateView state(View tab) {
        return (MultiStateView) tab.findViewById(R.id.fragment_zone_list_multiStateView);
    }

    private static RecyclerView list(View tab) {
        return Pages.list(tab, R.id.fragment_zone_list_recycler);
    }

    private static String name(RecyclerView list, int position) {
        return Pages.text(list, position, R.id.item_zone_list_name);
    }

    @Test
    public void tabsListFollowedAndCreatedZonesAndARowOpensTheZone() throws IOException {
        String token = StubServer.login("13900006011");
        int mine = addZone(token, "自建圈6011");
        // The user creates one zone and follows one that a second account owns.
        int other = addZone(StubServer.login("13900006012"), "别人的圈6012");
        StubServer.post("addFollow.do?token=" + token, "id=" + other);

        SelfZoneActivity a = open(Drawer.tap(token, R.id.menu_main_drawer_self_zone));
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 0))));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(tab(a, 0)).getViewState());
        // One row only: the user's own zone does not appear in the followed tab, so creating a
        // zone does not count as following it.
        assertEquals(1, list(tab(a, 0)).getAdapter().getItemCount());
        assertEquals("别人的圈6012", name(list(tab(a, 0)), 0));

        ((ViewPager) a.findViewById(R.id.activity_self_zone_pager)).setCurrentItem(1);
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 1))));
        RecyclerView created = list(tab(a, 1));
        assertEquals("自建圈6011", name(created, 0));
        // Clicks the row's item view; the started intent is read from the shadow rather than
        // launched.
        created.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_zone_list_item).performClick();
        Intent zone = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
        // The zone id arrives as the int extra BASE_BUNDLE_KEY; the default 0 makes a missing
        // extra fail.
        assertEquals(mine, zone.getIntExtra("BASE_BUNDLE_KEY", 0));
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingRefreshes() throws IOException {
        String token = StubServer.login("13900006013");
        // Each of the twelve zones is also followed, because tab 0 lists only followed zones: ten
        // on the first page and two on the second.
        for (int i = 1; i <= 12; i++) StubServer.post("addFollow.do?token=" + token, "id=" + addZone(token, "圈6013-" + i));
        SelfZoneActivity a = open(Drawer.tap(token, R.id.menu_main_drawer_self_zone));
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 0))));
        RecyclerView list = list(tab(a, 0));
        // Ten rows is one full first page.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row and starts the next-page load.
        list.scrollBy(0, 10000);
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 holds zone 1, so rows run newest first.
        assertEquals("圈6013-1", name(list(tab(a, 0)), 11));
        Pages.scrollPastTheLastPage(a, R.id.activity_self_zone_pager, 0, list);

        // Created and followed after paging ended, so only the refresh below can bring it in.
        StubServer.post("addFollow.do?token=" + token, "id=" + addZone(token, "圈6013-13"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab(a, 0).findViewById(R.id.fragment_zone_list_fresh);
        Pages.pull(refresh);
        StubServer.waitFor(() -> !refresh.isRefreshing());
        // The refresh resets to the first page of ten, newest first, with the new zone at row 0.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("圈6013-13", name(list(tab(a, 0)), 0));
        // the refreshed list pages again
        list(tab(a, 0)).scrollBy(0, 10000);
        // Thirteen zones: ten plus a second page of three.
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void failedLoadShowsErrorViewWhoseRetryLoadsAndEmptyTabShowsEmptyView() throws IOException {
        String token = StubServer.login("13900006014");
        // The user follows a zone another account owns, so tab 0 has a row once loading works, and
        // tab 1 stays empty because the user created nothing.
        StubServer.post("addFollow.do?token=" + token, "id=" + addZone(StubServer.login("13900006015"), "圈6015"));
        Intent intent = Drawer.tap(token, R.id.menu_main_drawer_self_zone);
        // Replaced after the intent is built, so the activity's first load fails with the stale
        // token.
        UserInfoShare.getInstance(RuntimeEnvironment.getApplication()).setToken("expired");
        SelfZoneActivity a = open(intent);
        // Tab 0 loads on open without any pager change, unlike tab 1 below.
        StubServer.waitFor(() -> state(tab(a, 0)).getViewState() == MultiStateView.VIEW_STATE_ERROR);

        UserInfoShare.getInstance(a).setToken(token); // signed in again
        // Clicking the error view retries the load, now with the restored token.
        tab(a, 0).findViewById(R.id.load_error_view).performClick();
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 0))));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(tab(a, 0)).getViewState());
        assertEquals("圈6015", name(list(tab(a, 0)), 0));

        ((ViewPager) a.findViewById(R.id.activity_self_zone_pager)).setCurrentItem(1);
        // Tab 1 ends empty, not in error, because its load succeeds with no rows.
        StubServer.waitFor(() -> state(tab(a, 1)).getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
