package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Switching the city and voting for a city that is not open yet. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        // Called after each test with whatever controller that test left in main.
        MainScreen.close(main);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchingToAnotherCityReloadsHomeForIt() {
        main = MainScreen.started("上海市", null);
        MainActivity activity = main.get();
        shadowOf(activity).clickMenuItem(R.id.menu_main_change_city);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Pausing and stopping the main screen stands in for leaving it while the city lists are
        // open. The restart and resume below bring it back, as when the user returns.
        main.pause().stop();
        ChangeProvinceActivity provinces = Robolectric.buildActivity(ChangeProvinceActivity.class, next).setup().get();
        MainScreen.click(provinces.findViewById(R.id.activity_change_city_recycler), "广东省");
        ChangeCityActivity cities = Robolectric.buildActivity(ChangeCityActivity.class, shadowOf(provinces).getNextStartedActivity()).setup().get();
        MainScreen.click(cities.findViewById(R.id.activity_change_city_recycler), "广州市");
        assertEquals(MainActivity.class.getName(), shadowOf(cities).getNextStartedActivity().getComponent().getClassName());
        main.restart().resume();
        View pager = activity.findViewById(R.id.content_main_pager);
        // Home reloads asynchronously, so the looper is pumped until the pager contains the text
        // 广州发布.
        StubServer.waitFor(() -> MainScreen.find(pager, "广州发布") != null);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.app_bar_main_toolbar);
        assertEquals("广州市", toolbar.getMenu().findItem(R.id.menu_main_change_city).getTitle().toString());
    }

    @Test
    public void aCityNotOpenOffersTheVoteOnlyToItsPeople() {
        // Started with no token, the vote row shows the home-or-work-city rule and cannot be
        // clicked. The progress line shows 0 of the 3 votes needed.
        main = MainScreen.started("株洲市", null);
        MainActivity activity = main.get();
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, ((MultiStateView) activity.findViewById(R.id.activity_main_multiStateView)).getViewState());
        assertEquals("株洲市", text(activity, R.id.load_city_un_active_city_name));
        assertEquals("已有 0 人支持，需 3 人支持才能开通", text(activity, R.id.load_city_un_active_progress));
        assertEquals("只有家乡或工作城市可以投票", text(activity, R.id.load_city_un_active_support));
        assertFalse(activity.findViewById(R.id.load_city_un_active_support).isClickable());
    }

    @Test
    public void theLastVoteNeededOpensTheCity() {
        // Two users whose native city is this id each cast one vote, bringing the count to 2 of
        // the 3 needed.
        for (String mobile : new String[] {"13900004011", "13900004012"}) {
            String token = StubServer.login(mobile);
            StubServer.post("updateUserInfo.do?token=" + token, "nativeCity=431000");
            StubServer.post("voteForCity.do?token=" + token, "cityId=431000");
        }
        String token = StubServer.login("13900004013");
        // The third user qualifies through its work city instead, and is the one logged in on the
        // main screen.
        StubServer.post("updateUserInfo.do?token=" + token, "workCity=431000");
        // The id 431000 posted above must be the one the app resolves 郴州市 to, or the count of 2
        // checked below would not match.
        main = MainScreen.started("郴州市", token);
        MainActivity activity = main.get();
        StubServer.waitFor(() -> "投票支持".equals(text(activity, R.id.load_city_un_active_support)));
        assertEquals("已有 2 人支持，需 3 人支持才能开通", text(activity, R.id.load_city_un_active_progress));
        activity.findViewById(R.id.load_city_un_active_support).performClick();
        MultiStateView state = (MultiStateView) activity.findViewById(R.id.activity_main_multiStateView);
        // The third vote reaches 3, so the screen switches from the empty state to content and the
        // tabs appear.
        StubServer.waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_bar_main_tabs).getVisibility());
    }
}
