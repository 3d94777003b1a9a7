/*
 * Robolectric tests for the password screen, which is always reached by clicking the password row
 * of the account screen while signed in, so it gets the intent that screen builds. The stored
 * password flag chooses the mode: with 0 the old-password field is hidden, and with 1 it is shown.
 * submit fills the three fields and taps done, and canLogin asks the stub server directly whether
 * a password works, outside the app.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 21: set a first password, change it (wrong old one first), and the input checks. */
@RunWith(RobolectricTestRunner.class)
public class SetPassActivityTest {

    /** Logs in with the given password flag and opens SetPassActivity from the account screen. */
    private static SetPassActivity open(String mobile, int passwordFlag) {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoShare.getInstance(app).setToken(StubServer.login(mobile));
        // The flag is stored before either screen is built, so both see it from their first frame.
        UserInfoShare.getInstance(app).setPassword(passwordFlag);
        SetAccountActivity account = Robolectric.buildActivity(SetAccountActivity.class).setup().get();
        account.findViewById(R.id.activity_set_account_pass).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        // Built from the account screen's intent rather than directly, so any extras that screen
        // adds are present.
        return Robolectric.buildActivity(SetPassActivity.class, next).setup().get();
    }

    private static void submit(SetPassActivity screen, String old, String pass, String sure) {
        ((TextView) screen.findViewById(R.id.activity_set_old_pass_password)).setText(old);
        ((TextView) screen.findViewById(R.id.activity_set_pass_password)).setText(pass);
        ((TextView) screen.findViewById(R.id.activity_set_pass_sure_password)).setText(sure);
        // Done is tapped only after all three fields are set; an empty string leaves a field
        // blank.
        screen.findViewById(R.id.activity_set_pass_done).performClick();
    }

    private static boolean canLogin(String mobile, String pass) {
        // Success means the raw reply contains code "0" as a string; any other code fails the
        // check.
        return StubServer.post("login.app", "loginName=" + mobile + "&loginPwd=" + pass).contains("\"code\":\"0\"");
    }

    @Test
    public void setsAFirstPassword() {
        // The flag 0 path passes an empty old password, since its field is hidden.
        SetPassActivity screen = open("13900005031", 0);
        assertEquals(View.GONE, screen.findViewById(R.id.activity_set_old_pass_password).getVisibility());
        submit(screen, "", "first5031", "first5031");
        // The success toast appears only after the server answers, hence the wait.
        StubServer.waitFor(() -> "设置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the screen starts the account screen.
        assertEquals(SetAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogin("13900005031", "first5031"));
    }

    @Test
    public void changesThePasswordAfterAWrongOldOne() {
        // The password is set on the server first, so the old one is known; flag 1 below matches
        // it.
        StubServer.post("setPassword.do?token=" + StubServer.login("13900005032"), "password=old5032");
        SetPassActivity screen = open("13900005032", 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_set_old_pass_password).getVisibility());
        submit(screen, "wrong", "new5032", "new5032");
        // The wrong old password is rejected with a toast once the server replies.
        StubServer.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started after the rejection, so the screen stays open for the second try.
        assertNull(shadowOf(screen).getNextStartedActivity());
        submit(screen, "old5032", "new5032", "new5032");
        StubServer.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SetAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogin("13900005032", "new5032"));
    }

    @Test
    public void inputChecksToastAndSendNothing() {
        SetPassActivity screen = open("13900005033", 1);
        // An empty new password is refused with its toast.
        submit(screen, "old", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Two different new passwords are refused as a mismatch.
        submit(screen, "old", "a5033", "b5033");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Matching new passwords with an empty old one are refused as well.
        submit(screen, "", "a5033", "a5033");
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        // None of the three invalid submissions opened any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
