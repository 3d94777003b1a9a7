/*
 * Covers the SMS-code screen in two modes, chosen by the intent that starts it: login, opened from
 * LoginActivity with the agreement hidden, and registration, opened from LoginHintActivity with
 * the agreement shown. The login test requests a code and reads it back through
 * StubServer.SERVER.smsCode. It logs in with that code and checks that the new token resolves to
 * the same user as an earlier StubServer.login. It then reopens the screen to see the countdown
 * carry on. The last test checks the input toasts and that no code was issued for a malformed
 * number.
 */
package com.talvetra.city.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.talvetra.city.R;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15 B and C: SMS-code login (from the login screen) and registration (from the hint screen). */
@RunWith(RobolectricTestRunner.class)
public class LoginWithNoPassActivityTest {

    @Test
    public void codeLoginFromTheLoginScreen() {
        // A server-side login first gives a known token, whose user info is compared below with
        // the one from the screen's login.
        String token = StubServer.login("13900005011");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        LoginWithNoPassActivity screen = Robolectric.buildActivity(LoginWithNoPassActivity.class, next).setup().get();
        assertEquals("登录", ((Toolbar) screen.findViewById(R.id.include_toolbar_activity)).getTitle().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_register_agreement).getVisibility());
        ((TextView) screen.findViewById(R.id.activity_register_username)).setText("13900005011");
        TextView receive = screen.findViewById(R.id.activity_register_auth_code_t);
        receive.performClick();
        StubServer.waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request the button shows a countdown such as "118s" and stops taking
        // taps.
        assertTrue(receive.getText().toString().matches("\\d+s"));
        assertFalse(receive.isClickable());
        ((TextView) screen.findViewById(R.id.activity_register_auth_code_et)).setText(StubServer.SERVER.smsCode("13900005011"));
        screen.findViewById(R.id.activity_register_register).performClick();
        StubServer.waitFor(() -> !"".equals(UserInfoShare.getInstance(screen).getToken()));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        String me = StubServer.post("getUserInfo.do?token=" + UserInfoShare.getInstance(screen).getToken(), "");
        // Identical getUserInfo answers mean both tokens belong to one account.
        assertEquals(StubServer.post("getUserInfo.do?token=" + token, ""), me);
        // back on the screen within the 120 s, the countdown goes on and sends no second code
        TextView again = Robolectric.buildActivity(LoginWithNoPassActivity.class, next).setup().get().findViewById(R.id.activity_register_auth_code_t);
        // A fresh screen built from the same intent picks up the running countdown instead of
        // showing the request label.
        StubServer.waitFor(() -> again.getText().toString().matches("\\d+s"));
        assertFalse(again.isClickable());
    }

    @Test
    public void registrationFromTheHintScreen() {
        StubServer.SERVER.port();
        LoginHintActivity hint = Robolectric.buildActivity(LoginHintActivity.class).setup().get();
        // On this hint screen the just-look option is hidden.
        assertEquals(View.GONE, hint.findViewById(R.id.activity_hint_login_just_look).getVisibility());
        hint.findViewById(R.id.activity_hint_login_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hint).getNextStartedActivity().getComponent().getClassName());
        hint.findViewById(R.id.activity_hint_login_register).performClick();
        Intent next = shadowOf(hint).getNextStartedActivity();
        LoginWithNoPassActivity screen = Robolectric.buildActivity(LoginWithNoPassActivity.class, next).setup().get();
        assertEquals("注册", ((Toolbar) screen.findViewById(R.id.include_toolbar_activity)).getTitle().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_register_agreement).getVisibility());
    }

    @Test
    public void inputChecksToastAndSendNothing() {
        StubServer.SERVER.port();
        LoginWithNoPassActivity screen = Robolectric.buildActivity(LoginWithNoPassActivity.class).setup().get();
        TextView mobile = screen.findViewById(R.id.activity_register_username);
        TextView code = screen.findViewById(R.id.activity_register_auth_code_et);
        // Ten digits, one short of a valid number, so the code request is refused.
        mobile.setText("1390000501");
        screen.findViewById(R.id.activity_register_auth_code_t).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.activity_register_register).performClick();
        // The code field is still empty, so the empty check fires before the format check.
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        mobile.setText("13900005013");
        // The number now has eleven digits but the code only five, so the format check fails.
        code.setText("12345");
        screen.findViewById(R.id.activity_register_register).performClick();
        assertEquals("手机号或验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // No code was issued for the ten-digit number.
        assertNull(StubServer.SERVER.smsCode("1390000501"));
    }
}
