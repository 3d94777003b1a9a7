/*
 * Login screen: each clear icon empties its field, and the login button sends the name, password,
 * device manufacturer and model only when both fields are non-empty. A successful login stores the
 * returned string as the token and opens MainActivity. Register opens LoginWithNoPassActivity,
 * forgot-password opens FindPassActivity, and the three third-party buttons only show a toast.
 */
package com.talvetra.city.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.MyMethod;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpResult;

public class LoginActivity extends BaseBackActivity implements View.OnClickListener {

    private AppCompatEditText username;
    private AppCompatEditText password;
    private ImageView clearName;
    private ImageView clearPass;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        username = (AppCompatEditText) findViewById(R.id.activity_login_form_username);
        password = (AppCompatEditText) findViewById(R.id.activity_login_form_password);
        clearName = (ImageView) findViewById(R.id.activity_login_form_username_clear);
        clearPass = (ImageView) findViewById(R.id.activity_login_form_password_clear);
    }

    @Override
    protected void initSet() {
        toolbar.setTitle(R.string.login);
    }

    @Override
    protected void initListener() {
        // Each field is passed to MyMethod.clearText together with its clear icon.
        MyMethod.clearText(username, clearName);
        MyMethod.clearText(password, clearPass);

        // Every click target is routed to the single onClick switch by view id.
        clearName.setOnClickListener(this);
        clearPass.setOnClickListener(this);
        findViewById(R.id.activity_login_register).setOnClickListener(this);
        findViewById(R.id.activity_login_login).setOnClickListener(this);
        findViewById(R.id.activity_login_forget_password).setOnClickListener(this);
        findViewById(R.id.activity_login_other_qq).setOnClickListener(this);
        findViewById(R.id.activity_login_other_weixin).setOnClickListener(this);
        findViewById(R.id.activity_login_other_weibo).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_form_username_clear:
                username.setText("");
                break;
            case R.id.activity_login_form_password_clear:
                password.setText("");
                break;
            case R.id.activity_login_register:
                openActivity(LoginWithNoPassActivity.class, 0);
                break;
            case R.id.activity_login_login:
                // Only exact emptiness is checked, so a field of spaces counts as filled.
                if (!"".equals(username.getText().toString()) && !"".equals(password.getText().toString())) {
                    RequestParams params = new RequestParams();
                    params.put("loginName", username.getText().toString());
                    params.put("loginPwd", password.getText().toString());
                    // Build.MANUFACTURER goes as "brand" and Build.MODEL as "type".
                    params.put("brand", Build.MANUFACTURER);
                    params.put("type", Build.MODEL);

                    HttpResult.login(this, params, (tag, result) -> {
                        // The whole response string becomes the stored token before MainActivity
                        // opens; this activity is not finished here.
                        UserInfoShare.getInstance(this).setToken(result);

                        openActivity(MainActivity.class);
                    });
                } else {
                    MyToast.showShort(this, "账号或密码不能为空");
                }
                break;
            case R.id.activity_login_forget_password:
                openActivity(FindPassActivity.class);
                break;
            // The third-party login buttons only show a toast naming the service.
            case R.id.activity_login_other_qq:
                MyToast.showShort(getApplicationContext(), "QQ登录");
                break;
            case R.id.activity_login_other_weixin:
                MyToast.showShort(getApplicationContext(), "微信登录");
                break;
            case R.id.activity_login_other_weibo:
                MyToast.showShort(getApplicationContext(), "微博登录");
                break;
            default:
                break;
        }
    }
}
