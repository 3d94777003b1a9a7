/*
 * Walks the two steps of the mobile-number screen, starting from the account screen while logged
 * in. Robolectric only records activity starts, so each next screen is built from the intent the
 * previous screen started. The test checks the first step's title, the toast from the code button,
 * the second step's title, and the return to the account screen.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 22: the two steps of the mobile-number screen, reached from the account screen. */
@RunWith(RobolectricTestRunner.class)
public class MobileCheckActivityTest {

    /**
     * Reads the title of the toolbar included in the screen.
     */
    private static String title(MobileCheckActivity screen) {
        return ((Toolbar) screen.findViewById(R.id.include_toolbar_activity)).getTitle().toString();
    }

    @Test
    public void oldNumberThenNewNumberThenBackToAccount() {
        // The token is stored before the account screen is set up, so the screen opens logged in.
        UserInfoShare.getInstance(RuntimeEnvironment.getApplication()).setToken(StubServer.login("13900005041"));
        SetAccountActivity account = Robolectric.buildActivity(SetAccountActivity.class).setup().get();
        account.findViewById(R.id.activity_set_account_mobile).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        MobileCheckActivity check = Robolectric.buildActivity(MobileCheckActivity.class, next).setup().get();
        assertEquals("验证原手机号", title(check));
        check.findViewById(R.id.activity_mobile_check_auth_code_t).performClick();
        assertEquals("接收验证码", ShadowToast.getTextOfLatestToast());
        check.findViewById(R.id.activity_mobile_check_submit).performClick();
        // Submitting the first step starts the same activity class again, and its new intent
        // selects the second step.
        MobileCheckActivity bind = Robolectric.buildActivity(MobileCheckActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        assertEquals("绑定新手机号", title(bind));
        bind.findViewById(R.id.activity_mobile_check_submit).performClick();
        // Submitting the second step starts the account screen.
        assertEquals(SetAccountActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }
}
