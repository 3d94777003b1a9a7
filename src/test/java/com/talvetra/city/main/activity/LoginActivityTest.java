/*
 * Covers the password login screen. A successful login stores the token and opens the main screen,
 * which then shows the user's name fetched from the server. An empty password only toasts and
 * shows no dialog. The forgotten-password link starts FindPassActivity. The first test prepares
 * the account through StubServer.post, using the token from StubServer.login, before it drives the
 * screen.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/** Job 15 A and D: password login, its input check, the forgotten-password link. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void passwordLoginStoresTokenAndMainScreenShowsTheUser() {
        String token = StubServer.login("13900005001");
        // The account gets a password and a name on the server first, so the login and the later
        // name check have something to match.
        StubServer.post("setPassword.do?token=" + token, "password=pass5001");
        StubServer.post("updateUserName.do?token=" + token, "userName=" + "密码登录5001");
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.activity_login_form_username)).setText("13900005001");
        ((TextView) login.findViewById(R.id.activity_login_form_password)).setText("pass5001");
        login.findViewById(R.id.activity_login_login).performClick();
        // Login completes in the background; the token in UserInfoShare becomes non-empty once it
        // is stored.
        StubServer.waitFor(() -> !"".equals(UserInfoShare.getInstance(app).getToken()));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MyMain is a process-wide singleton: drop one left by an earlier test's main screen
        MyMain.getInstance(app, null).stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = main.findViewById(R.id.activity_main_username);
        // The name shows up only after the main screen fetches the user, so the test polls until
        // it matches the name set above.
        StubServer.waitFor(() -> "密码登录5001".equals(name.getText().toString()));
    }

    @Test
    public void emptyPasswordToastsAndSendsNothing() {
        StubServer.SERVER.port();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.activity_login_form_username)).setText("13900005002");
        login.findViewById(R.id.activity_login_login).performClick();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // No dialog exists, so the click stopped at the input check.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgottenPasswordLinkOpensItsScreen() {
        StubServer.SERVER.port();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPassActivity.class.getName(), next.getComponent().getClassName());
        // Building FindPassActivity from that intent checks that it starts without error.
        Robolectric.buildActivity(FindPassActivity.class, next).setup();
    }
}
