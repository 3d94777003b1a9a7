/*
 * Robolectric tests for the settings screen: each row is clicked, and the activity it starts, if
 * any, is read from the shadow; rows that start nothing are checked through their toast. The
 * account row's target depends on whether a token is stored at click time. The logout test follows
 * the started intent into MainActivity to check its signed-out header and drawer.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.MyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23-27: the settings rows and log out, and the login check of the account row. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Gives the class name of the activity the click started, or null when none started;
     * getNextStartedActivity consumes the intent, so each click's result is read once.
     */
    private static String next(SetActivity set, int row) {
        set.findViewById(row).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void accountRowAsksForLoginFirst() {
        // port is called on the shared stub server before any activity is built; its value is not
        // used.
        StubServer.SERVER.port();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // No token is stored yet, so the row leads to login; after a token is stored on the same
        // activity, the same row leads to the account screen.
        assertEquals(LoginActivity.class.getName(), next(set, R.id.activity_set_account));
        UserInfoShare.getInstance(set).setToken(StubServer.login("13900005021"));
        assertEquals(SetAccountActivity.class.getName(), next(set, R.id.activity_set_account));
    }

    @Test
    public void rateUpdateFeedbackAndMessageRows() {
        StubServer.SERVER.port();
        // With checkActivities on, starting an intent that no manifest activity resolves fails
        // instead of being recorded, so the rate row starts nothing and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Null means no activity started; the toast is asserted next.
        assertEquals(null, next(set, R.id.activity_set_evaluation));
        assertEquals("没有找到应用商店", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(set, R.id.activity_set_version));
        assertEquals("正在检查更新…", ShadowToast.getTextOfLatestToast());
        // The about row is clicked only so its handler runs; nothing about its result is asserted.
        set.findViewById(R.id.activity_set_about).performClick();
        String msg = next(set, R.id.activity_set_new_msg);
        assertEquals(SetMsgActivity.class.getName(), msg);
        Robolectric.buildActivity(SetMsgActivity.class).setup();
    }

    @Test
    public void logoutClearsUserAndMainScreenShowsLoggedOut() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoShare.getInstance(app).setToken(StubServer.login("13900005022"));
        // A uid is stored so that its reset to -1 after logout can be seen.
        UserInfoShare.getInstance(app).setUid(5022);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.activity_set_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout completes through the server, so this waits until the stored token reads as
        // empty.
        StubServer.waitFor(() -> "".equals(UserInfoShare.getInstance(app).getToken()));
        assertEquals(-1, UserInfoShare.getInstance(app).getUid());
        Intent next = shadowOf(set).getNextStartedActivity();
        MyMain.getInstance(app, null).stop();
        // MainActivity is built from the intent logout started, as it would be launched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = main.findViewById(R.id.activity_main_username);
        // The header shows the sign-in label when no user is stored, and tapping it leads to
        // LoginActivity.
        assertEquals("登录", name.getText().toString());
        name.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((NavigationView) main.findViewById(R.id.activity_main_nav_view)).getMenu().performIdentifierAction(R.id.menu_main_drawer_set, 0);
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
