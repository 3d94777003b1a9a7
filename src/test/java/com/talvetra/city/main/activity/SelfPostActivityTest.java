/*
 * Robolectric tests for the own-topics screen opened from the drawer: each test seeds topics,
 * replies and collections on the stub server, opens the activity with the intent a drawer tap
 * yields, then waits until a tab's list has loaded before asserting on its rows. The helpers tab,
 * list and title narrow step by step from the activity's pager page to that page's recycler and
 * then to one row's title text, and select moves the pager. The controller field keeps the
 * activity built in open so that close can tear it down, together with the drawer, after each
 * test.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;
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

/** Job 19: my topics, took part (tab 0), created (tab 1) and collected (tab 2). */
@RunWith(RobolectricTestRunner.class)
public class SelfPostActivityTest {
    /**
     * Set only by open; stays null when a test fails before opening the activity, which is why
     * close checks it.
     */
    private ActivityController<SelfPostActivity> controller;

    @After
    public void close() {
        // Runs the lifecycle down to destroy so one test's activity does not outlive it; the null
        // check covers tests that never reached open.
        if (controller != null) controller.pause().stop().destroy();
        Drawer.close();
    }

    /** A new topic in the first official zone, straight on the server; returns its id. */
    private static int addTopic(String token, String title) {
        // The token goes in the query and the fields go in a form body; circleId is fixed at 1, so
        // every seeded topic lands in the same zone.
        String reply = StubServer.post("addSubject.do?token=" + token, "circleId=1&title=" + title + "&content=正文");
        // The reply is JSON whose data field holds the new topic's id.
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsInt();
    }

    private SelfPostActivity open(Intent intent) {
        // setup drives create, start and resume, so the pager and its first tab exist when open
        // returns.
        controller = Robolectric.buildActivity(SelfPostActivity.class, intent).setup();
        return controller.get();
    }

    private static View tab(SelfPostActivity a, int position) {
        return Pages.page(a, R.id.activity_self_post_pager, position);
    }

    private static RecyclerView list(View tab) {
        return Pages.list(tab, R.id.fragment_post_list_recycler);
    }

    private static String title(RecyclerView list, int position) {
        return Pages.text(list, position, R.id.item_topic_list_title);
    }

    /**
     * Each select in the tests below is followed by a wait on that tab's list before anything is
     * read from it.
     */
    private static void select(SelfPostActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.activity_self_post_pager)).setCurrentItem(position);
    }

    @Test
    public void threeTabsListMyTopicsAndARowOpensTheTopic() {
        // A second account owns the topics the user replies to and collects, so tabs 0 and 2 show
        // topics the user did not create.
        String token = StubServer.login("13900006021");
        String other = StubServer.login("13900006022");
        addTopic(token, "我发的6021");
        int replied = addTopic(other, "我回的6022");
        // Replying with the user's token is what puts the other account's topic into tab 0, whose
        // first row is checked below.
        StubServer.post("addPost.do?token=" + token, "subjectId=" + replied + "&content=回复");
        int collected = addTopic(other, "我藏的6022");
        StubServer.post("collectSubject.do?token=" + token, "id=" + collected);

        SelfPostActivity a = open(Drawer.tap(token, R.id.menu_main_drawer_self_post));
        // The rows come from the server, so reading them at once could find an empty adapter; the
        // wait comes first.
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 0))));
        assertEquals("我回的6022", title(list(tab(a, 0)), 0));
        select(a, 1);
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 1))));
        assertEquals("我发的6021", title(list(tab(a, 1)), 0));
        select(a, 2);
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 2))));
        RecyclerView list = list(tab(a, 2));
        // Exactly one row, because the user collected one topic; this count would catch created or
        // replied topics also appearing here.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("我藏的6022", title(list, 0));

        // The click goes to the row's item view; the resulting intent is read from the shadow
        // instead of starting TopicActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_topic_item).performClick();
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        // The topic id travels as the int extra BASE_BUNDLE_KEY; the default 0 makes a missing
        // extra fail against the real id.
        assertEquals(collected, topic.getIntExtra("BASE_BUNDLE_KEY", 0));
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingRefreshes() {
        String token = StubServer.login("13900006023");
        // Twelve topics make one full page of ten plus a second page of two, which the counts 10
        // and 12 below rely on.
        for (int i = 1; i <= 12; i++) addTopic(token, "题6023-" + i);
        SelfPostActivity a = open(Drawer.tap(token, R.id.menu_main_drawer_self_post));
        select(a, 1);
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 1))));
        RecyclerView list = list(tab(a, 1));
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end brings the last row into view, which is what makes the list
        // fetch its next page.
        list.scrollBy(0, 10000);
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 holds topic 1, so rows run newest first: topic 12 at row 0 down to topic 1 at row
        // 11.
        assertEquals("题6023-1", title(list, 11));
        Pages.scrollPastTheLastPage(a, R.id.activity_self_post_pager, 1, list);

        // Added after paging has ended, so only a refresh can bring it into the list.
        addTopic(token, "题6023-13");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab(a, 1).findViewById(R.id.fragment_post_list_fresh);
        Pages.pull(refresh);
        StubServer.waitFor(() -> !refresh.isRefreshing());
        // The refresh drops the twelve rows and reloads the first page: ten rows with the new
        // topic at row 0.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("题6023-13", title(list, 0));
        // the refreshed list pages again
        list(tab(a, 1)).scrollBy(0, 10000);
        // Thirteen topics now: the first page of ten plus a second page of three.
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void failedLoadShowsErrorViewWhoseRetryLoadsAndEmptyTabShowsEmptyView() {
        String token = StubServer.login("13900006024");
        // The user collects a topic owned by a second account, so tab 2 has one row once loading
        // works, and tab 0 stays empty because the user replied to nothing.
        StubServer.post("collectSubject.do?token=" + token, "id=" + addTopic(StubServer.login("13900006025"), "藏6025"));
        Intent intent = Drawer.tap(token, R.id.menu_main_drawer_self_post);
        // The intent is built while the real token is stored; replacing the stored token
        // afterwards makes the activity's own first load fail.
        UserInfoShare.getInstance(RuntimeEnvironment.getApplication()).setToken("expired");
        SelfPostActivity a = open(intent);
        select(a, 2);
        MultiStateView state = (MultiStateView) tab(a, 2).findViewById(R.id.fragment_post_list_multiStateView);
        // Waits on the MultiStateView rather than the list, since a failed load leaves the list
        // without rows.
        StubServer.waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);

        UserInfoShare.getInstance(a).setToken(token); // signed in again
        // Retry is a click on the error view; with the token restored, it loads the same tab
        // again.
        tab(a, 2).findViewById(R.id.load_error_view).performClick();
        StubServer.waitFor(() -> Pages.loaded(list(tab(a, 2))));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
        assertEquals("藏6025", title(list(tab(a, 2)), 0));

        select(a, 0);
        MultiStateView took = (MultiStateView) tab(a, 0).findViewById(R.id.fragment_post_list_multiStateView);
        // This tab ends in the empty state, not the error state, because its load succeeds with no
        // rows.
        StubServer.waitFor(() -> took.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
