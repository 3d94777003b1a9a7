/*
 * Robolectric test of the settings screen. It builds AboutActivity, checks the version label and
 * clicks each row, checking the screen started or the toast shown. It then logs out through the
 * confirmation dialog and checks that the token was cleared.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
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

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private String next(AboutActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent reports its short class name. An implicit one, such as the market
        // link, has no component and reports its data URI instead.
        return intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getShortClassName();
    }

    @Test
    public void rowsOpenTheirScreensToastAndLogOut() {
        StubServer.SERVER.port();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        assertEquals("检查更新(V 1.0)", ((TextView) activity.findViewById(R.id.activity_set_version)).getText().toString());

        activity.findViewById(R.id.activity_set_account).performClick();
        assertEquals(".main.activity.LoginActivity", next(activity));
        activity.findViewById(R.id.activity_set_new_msg).performClick();
        assertEquals(".main.activity.SetMsgActivity", next(activity));
        activity.findViewById(R.id.activity_set_evaluation).performClick();
        assertEquals("market://details?id=com.talvetra.city", next(activity));
        activity.findViewById(R.id.activity_set_version).performClick();
        assertEquals("正在检查更新…", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.activity_set_about).performClick();
        assertEquals("了解我们", ShadowToast.getTextOfLatestToast());

        // A token is set first so the logout has something to clear; the empty string checked
        // below shows it was cleared.
        UserInfoShare.getInstance(activity).setToken("t");
        activity.findViewById(R.id.activity_set_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper so the logout finishes before the next screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".main.activity.MainActivity", next(activity));
        assertEquals("", UserInfoShare.getInstance(activity).getToken());
    }
}
