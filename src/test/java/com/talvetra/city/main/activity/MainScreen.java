package com.talvetra.city.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.main.tabs.home.HomeFragment;
import com.talvetra.city.main.tabs.zone.ZoneListFragment;
import com.talvetra.city.util.MyMain;
import com.talvetra.city.view.banner.MyBanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the main screen the way the launcher does, located in a given city, and tears it down
 * again. The app keeps the screen's helpers in static fields (MyMain, the two tab fragments, the
 * banner) that outlive one test's application, so they are dropped before and after each start.
 */
public final class MainScreen {
    public static ActivityController<MainActivity> start(String locatedCity, String token) {
        StubServer.SERVER.port();
        dropStatics();
        System.setProperty("city.location.city", locatedCity);
        if (token != null) UserInfoShare.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts and waits until the screen left its loading state. */
    public static ActivityController<MainActivity> started(String locatedCity, String token) {
        ActivityController<MainActivity> main = start(locatedCity, token);
        MultiStateView state = (MultiStateView) main.get().findViewById(R.id.activity_main_multiStateView);
        StubServer.waitFor(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        return main;
    }

    public static void close(ActivityController<MainActivity> main) {
        if (main != null && !main.get().isDestroyed()) main.pause().stop().destroy();
        dropStatics();
    }

    /** The shown view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text under root the way a finger does: the nearest view that takes clicks. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static void dropStatics() {
        for (Class<?> c : new Class<?>[] {MyMain.class, HomeFragment.class, ZoneListFragment.class, MyBanner.class}) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private MainScreen() {
    }
}
