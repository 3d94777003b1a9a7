package com.talvetra.city.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;

import org.robolectric.android.controller.ActivityController;

/** Test support: the main screen's drawer, reached with a stored token. */
final class Drawer {
    private static ActivityController<MainActivity> main;

    /** Stores the token, starts the main screen until it has the user, taps item; returns the intent it starts. */
    static Intent tap(String token, int item) {
        main = MainScreen.started("上海市", token);
        StubServer.waitFor(() -> UserInfoShare.getInstance(main.get()).getUid() > 0);
        ((NavigationView) main.get().findViewById(R.id.activity_main_nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Ends the main screen and its helper, so no later test meets them. */
    static void close() {
        MainScreen.close(main);
        main = null;
    }

    private Drawer() {
    }
}
