/*
 * Robolectric tests of MainActivity's Home tab. Each test puts topics into a city's official zone
 * on StubServer, opens the main screen for that city through MainScreen.started, and polls with
 * StubServer.waitFor until the RecyclerView shows the expected rows. main holds the controller so
 * that close in @After can shut it even when a test fails. The helpers read reply data and check
 * which activity a tap started and with which BASE_BUNDLE_KEY extra.
 */
package com.talvetra.city.main.tabs.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.main.activity.LoginHintActivity;
import com.talvetra.city.main.activity.MainActivity;
import com.talvetra.city.main.activity.MainScreen;
import com.talvetra.city.main.activity.TopicActivity;
import com.talvetra.city.main.activity.ZoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Home tab: zone tiles, the newest topics, paging, refresh and the taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        MainScreen.close(main);
    }

    private static int data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsInt();
    }

    /**
     * Returns the id of the first zone in the data array; an empty array makes get(0) throw.
     */
    private static int officialZone(String cityId) {
        String reply = StubServer.post("getOfficialCircle.app", "cityId=" + cityId);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Consumes the next started intent and asserts its component. If there are no extras it
     * returns the string null, because String.valueOf on a null Object gives that. With no started
     * activity at all, next is null and the call throws.
     */
    private static String opened(MainActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return String.valueOf(next.getExtras() == null ? null : next.getExtras().get("BASE_BUNDLE_KEY"));
    }

    @Test
    public void homeShowsTheZonesAndPagesThroughTheNewestTopics() {
        String token = StubServer.login("13900004021");
        int zone = officialZone("430100");
        // Only the first topic's id is kept, so the final tap on 长沙话题0 can be checked against it.
        int first = data(StubServer.post("addSubject.do?token=" + token, "circleId=" + zone + "&title=长沙话题0&content=内容"));
        for (int i = 1; i <= 10; i++) {
            StubServer.post("addSubject.do?token=" + token, "circleId=" + zone + "&title=长沙话题" + i + "&content=内容");
        }
        main = MainScreen.started("长沙市", null);
        MainActivity activity = main.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_home_recycler);
        // The first page is expected to hold exactly 15 adapter items. The later wait for more
        // than 15 shows that scrolling to the end loaded another page.
        StubServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        MainScreen.click(list, "长沙发布");
        assertEquals(String.valueOf(zone), opened(activity, ZoneActivity.class));
        // Scrolling to position 2 gets custom_home_city_zone_other_img1 laid out. The test stores
        // no token in the app, and the tap is expected to open LoginHintActivity.
        list.scrollToPosition(2);
        StubServer.waitFor(() -> activity.findViewById(R.id.custom_home_city_zone_other_img1) != null);
        activity.findViewById(R.id.custom_home_city_zone_other_img1).performClick();
        opened(activity, LoginHintActivity.class);
        // The first large scroll reaches the end and starts loading. The second scroll brings the
        // new rows into view, where the oldest topic is expected.
        list.scrollBy(0, 100000);
        StubServer.waitFor(() -> list.getAdapter().getItemCount() > 15);
        list.scrollBy(0, 100000);
        StubServer.waitFor(() -> MainScreen.find(list, "长沙话题0") != null);
        MainScreen.click(list, "长沙话题0");
        assertEquals(String.valueOf(first), opened(activity, TopicActivity.class));
        // the rows of a user without a picture name the default avatar by its number
        assertEquals(2130903065, R.mipmap.icon_load_user_default_img);
    }

    @Test
    public void pullingDownShowsATopicPostedMeanwhile() throws Exception {
        // The list loads before the new topic is posted, so only the refresh can bring it in.
        main = MainScreen.started("广州市", null);
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.fragment_home_recycler);
        StubServer.waitFor(() -> list.getAdapter() != null);
        String token = StubServer.login("13900004022");
        StubServer.post("addSubject.do?token=" + token, "circleId=" + officialZone("440100") + "&title=广州新话题&content=内容");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.get().findViewById(R.id.fragment_home_refresh);
        // Reads the private mListener field by reflection and calls it directly, which runs the
        // refresh without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The scroll sits inside the condition, so it runs on every poll and brings the row into
        // view once the refreshed data arrives.
        StubServer.waitFor(() -> {
            list.scrollToPosition(5);
            return MainScreen.find(list, "广州新话题") != null;
        });
    }
}
