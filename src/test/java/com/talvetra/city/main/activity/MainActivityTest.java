/*
 * Robolectric tests of the main screen. Each test starts the screen through MainScreen, which sets
 * the located city as a system property and, if one is given, stores a login token first. Results
 * that arrive asynchronously are awaited with StubServer.waitFor before views are read. The tests
 * cover the content and error states and the retry from the error page, the drawer header and
 * check-in, the back key, service binding, and thread shutdown. The @After step tears the screen
 * down and clears the app's static instances, so each test starts from a fresh screen.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.main.service.MainService;
import com.talvetra.city.main.tabs.home.HomeFragment;
import com.talvetra.city.main.tabs.zone.ZoneListFragment;
import com.talvetra.city.view.banner.MyBanner;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test that starts a screen; it stays null in the test that only builds the
     * service, and MainScreen.close accepts that.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        // Destroys the screen only if the test has not already destroyed it, then clears the
        // static instances.
        MainScreen.close(main);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheLocatedCity() {
        // started returns only once the multi-state view has left its loading state, so the
        // assertions below see the settled screen.
        main = MainScreen.started("长沙市", null);
        MainActivity activity = main.get();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) activity.findViewById(R.id.activity_main_multiStateView)).getViewState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_bar_main_tabs).getVisibility());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.app_bar_main_toolbar);
        // The located city appears as the title of the change-city menu item.
        assertEquals("长沙市", toolbar.getMenu().findItem(R.id.menu_main_change_city).getTitle().toString());
    }

    @Test
    public void anUnknownCityShowsTheErrorPageWhoseRetryLocatesAgain() {
        // A located city the app cannot use ends in the error state instead of the content state.
        main = MainScreen.started("火星市", null);
        MultiStateView state = (MultiStateView) main.get().findViewById(R.id.activity_main_multiStateView);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
        // The retry reads this property again, so changing it before the click makes the second
        // fix return a different city.
        System.setProperty("city.location.city", "广州市");
        main.get().findViewById(R.id.load_error_view).performClick();
        StubServer.waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
    }

    @Test
    public void aFailedFixKeepsTheLocationStoredBefore() {
        main = MainScreen.started("长沙市", null);
        LocationShare location = LocationShare.getInstance(main.get());
        String cityId = location.getCityId();
        System.setProperty("city.location.city", "");
        // performClick calls the listener even when the error view is not shown, so the retry runs
        // while the screen is in its content state.
        main.get().findViewById(R.id.load_error_view).performClick();
        MultiStateView state = (MultiStateView) main.get().findViewById(R.id.activity_main_multiStateView);
        // The test waits for any state other than loading, because the retried fix may end in
        // either the error or the content state.
        StubServer.waitFor(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        // Both values are joined into one string so a failing assertion shows city and id
        // together.
        assertEquals("长沙市|" + cityId, location.getCity() + "|" + location.getCityId());
    }

    @Test
    public void drawerHeaderShowsTheUserAndCheckInMarksTheDay() {
        String token = StubServer.login("13900004001");
        // start, not started, is used here; the header fills in asynchronously and is awaited
        // below.
        main = MainScreen.start("上海市", token);
        View header = ((NavigationView) main.get().findViewById(R.id.activity_main_nav_view)).getHeaderView(0);
        // The username only gets this prefix once the user info has arrived from the server.
        StubServer.waitFor(() -> text(header, R.id.activity_main_username).startsWith("城友"));
        View sign = header.findViewById(R.id.activity_main_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals("签到", text(header, R.id.activity_main_sign));
        sign.performClick();
        StubServer.waitFor(() -> "已签到".equals(text(header, R.id.activity_main_sign)));
        // Checks the server side as well: the user info the stub server returns must now contain
        // signed set to 1.
        assertTrue(StubServer.post("getUserInfo.do?token=" + token, "").contains("\"signed\":1"));
    }

    @Test
    public void aStaleTokenShowsTheLoggedOutHeader() {
        main = MainScreen.start("上海市", "stale-token");
        View header = ((NavigationView) main.get().findViewById(R.id.activity_main_nav_view)).getHeaderView(0);
        // The app clears the stored token to an empty string once the server rejects it.
        StubServer.waitFor(() -> "".equals(UserInfoShare.getInstance(main.get()).getToken()));
        assertEquals("登录", text(header, R.id.activity_main_username));
        assertEquals(View.GONE, header.findViewById(R.id.activity_main_sign).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() {
        main = MainScreen.started("上海市", null);
        MainActivity activity = main.get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.activity_main_drawer_layout);
        // false skips the animation, so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only closes the drawer.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // the drawer slides shut as frames pass
        for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.START); i++) {
            // Each pass advances the main looper by 20 ms and lets the drawer's scroller step. The
            // loop is capped at 100 passes (2 s), so a drawer that never closes fails the
            // assertion below instead of looping forever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press only shows this toast. The third press, made without advancing the
        // clock, finishes the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainServiceIsBoundWhileTheScreenLives() {
        main = MainScreen.started("上海市", null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Starting the screen binds exactly one service connection, and destroying it must unbind
        // that connection.
        assertEquals(1, app.getBoundServiceConnections().size());
        main.pause().stop().destroy();
        assertEquals(1, app.getUnboundServiceConnections().size());
    }

    @Test
    public void mainServiceEndsItsThreadWhenDestroyed() throws Exception {
        // The service is built on its own, without the activity, and onBind is called directly.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        service.get().onBind(new Intent(MainService.MAIN_SERVICE_ACTION));
        // The private handler field is set only after the service's worker thread has started its
        // looper, so the test waits for it.
        StubServer.waitFor(() -> ReflectionHelpers.getField(service.get(), "handler") != null);
        Thread thread = ReflectionHelpers.<Handler>getField(service.get(), "handler").getLooper().getThread();
        service.get().onUnbind(new Intent(MainService.MAIN_SERVICE_ACTION));
        service.destroy();
        // join waits at most 5 s; after that, a thread that is still alive means its looper never
        // quit.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void closingTheScreenEndsItsThreadAndLetsGoOfItsTabsAndBanner() throws Exception {
        main = MainScreen.started("上海市", null);
        // Waits until the banner has created its static instance, so the last assertion has an
        // instance to inspect.
        StubServer.waitFor(() -> ReflectionHelpers.getStaticField(MyBanner.class, "instance") != null);
        Thread thread = ReflectionHelpers.<Handler>getField(main.get(), "handler").getLooper().getThread();
        main.pause().stop().destroy();
        thread.join(5000);
        assertFalse(thread.isAlive());
        // MainScreen.close runs only after the test, so these nulls show that destroying the
        // activity itself released the tab fragments.
        assertNull(ReflectionHelpers.getStaticField(HomeFragment.class, "instance"));
        assertNull(ReflectionHelpers.getStaticField(ZoneListFragment.class, "instance"));
        // The banner instance stays, but it must hold the application rather than the destroyed
        // activity as its context.
        assertSame(RuntimeEnvironment.getApplication(), ReflectionHelpers.getField(ReflectionHelpers.getStaticField(MyBanner.class, "instance"), "context"));
    }
}
