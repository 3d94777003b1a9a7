/*
 * Robolectric tests of the zone directory, the second page of the main screen's ViewPager. zoneTab
 * opens MainActivity for a city, switches the pager to item 1 and waits for the zone
 * RecyclerView's adapter. Each test then either changes the type and sort Spinners or uses a city
 * with no zones, and checks the rows, the started intents or the latest toast. main keeps the
 * controller for close in @After.
 */
package com.talvetra.city.main.tabs.zone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.main.activity.LoginHintActivity;
import com.talvetra.city.main.activity.MainActivity;
import com.talvetra.city.main.activity.MainScreen;
import com.talvetra.city.main.activity.ZoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The zone directory tab: type and sort filters, the rows, the create button, the empty toast. */
@RunWith(RobolectricTestRunner.class)
public class ZoneListFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        MainScreen.close(main);
    }

    private RecyclerView zoneTab(String city) {
        main = MainScreen.started(city, null);
        ((ViewPager) main.get().findViewById(R.id.content_main_pager)).setCurrentItem(1);
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.fragment_zone_recycler);
        StubServer.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * getChildAt(0) is the first attached child view, which is the first laid-out row and not
     * necessarily adapter position 0.
     */
    private static String firstName(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_zone_list_name)).getText().toString();
    }

    @Test
    public void typeAndSortFilterTheCityZones() {
        String token = StubServer.login("13900004034");
        String official = StubServer.post("getOfficialCircle.app", "cityId=110000");
        // One topic is added to the first official zone of city 110000, and that zone's id is kept
        // to check the tap later.
        int zone = JsonParser.parseString(official).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        StubServer.post("addSubject.do?token=" + token, "circleId=" + zone + "&title=北京话题&content=内容");
        RecyclerView list = zoneTab("北京市");
        Spinner type = (Spinner) main.get().findViewById(R.id.fragment_zone_search_type);
        StubServer.waitFor(() -> MainScreen.find(list, "北京发布") != null);
        // Spinner position 2 is expected to hide the official zone and position 1 to show it
        // again. isShown keeps the wait from accepting a list that is hidden.
        type.setSelection(2);
        StubServer.waitFor(() -> list.isShown() && MainScreen.find(list, "北京发布") == null);
        type.setSelection(1);
        StubServer.waitFor(() -> MainScreen.find(list, "北京发布") != null);
        ((Spinner) main.get().findViewById(R.id.fragment_zone_search_sort)).setSelection(1);
        // The expected first row is taken from getCircleList.app with sort=hot for the same city,
        // so the check follows whatever order the server returns.
        String hot = StubServer.post("getCircleList.app", "cityId=110000&pageId=1&type=-1&sort=hot");
        String hottest = JsonParser.parseString(hot).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString();
        StubServer.waitFor(() -> list.isShown() && hottest.equals(firstName(list)));
        MainScreen.click(list, "北京发布");
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ZoneActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 means a missing extra fails here unless the zone id is 0.
        assertEquals(zone, opened.getIntExtra("BASE_BUNDLE_KEY", 0));
        // The app holds no token, and the create button is expected to open LoginHintActivity.
        main.get().findViewById(R.id.fragment_zone_create).performClick();
        assertEquals(LoginHintActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCityWithoutZonesSaysSo() {
        // Three users set their native city to 440300 and vote for it, but no zone is created
        // there. The tab is then expected to show no rows and the empty toast.
        for (String mobile : new String[] {"13900004031", "13900004032", "13900004033"}) {
            String token = StubServer.login(mobile);
            StubServer.post("updateUserInfo.do?token=" + token, "nativeCity=440300");
            StubServer.post("voteForCity.do?token=" + token, "cityId=440300");
        }
        RecyclerView list = zoneTab("深圳市");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("该分类暂无圈子", ShadowToast.getTextOfLatestToast());
    }
}
