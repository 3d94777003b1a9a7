/*
 * Landing screen for a user who is not logged in. The login button opens LoginActivity, the
 * register button opens LoginWithNoPassActivity, and the optional "just look" link goes straight
 * to MainActivity. The QQ, WeChat and Weibo buttons only show a toast. The activity is the one
 * click listener for all six views and tells them apart by view id.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackWithNoBarActivity;
import com.talvetra.city.util.MyToast;

public class LoginHintActivity extends BaseBackWithNoBarActivity implements View.OnClickListener {

    /**
     * Kept as a field because initSet and initListener both use it after initView looks it up; the
     * other buttons are looked up only to attach the listener.
     */
    private AppCompatTextView look;

    @Override
    protected void initView() {
        look = findViewById(R.id.activity_hint_login_just_look);
    }

    @Override
    protected void initSet() {
        // The link is made visible only when the bundle value is 0; otherwise it keeps whatever
        // visibility the layout gives it.
        if (getBundleValue() == 0) {
            look.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        look.setOnClickListener(this);
        findViewById(R.id.activity_hint_login_login).setOnClickListener(this);
        findViewById(R.id.activity_hint_login_register).setOnClickListener(this);
        findViewById(R.id.activity_hint_login_other_qq).setOnClickListener(this);
        findViewById(R.id.activity_hint_login_other_weixin).setOnClickListener(this);
        findViewById(R.id.activity_hint_login_other_weibo).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_hint_login_login:
                openActivity(LoginActivity.class);
                break;
            case R.id.activity_hint_login_register:
                openActivity(LoginWithNoPassActivity.class);
                break;
            case R.id.activity_hint_login_other_qq:
                MyToast.showShort(getApplicationContext(), "QQ登录");
                break;
            case R.id.activity_hint_login_other_weixin:
                MyToast.showShort(getApplicationContext(), "微信登录");
                break;
            case R.id.activity_hint_login_other_weibo:
                MyToast.showShort(getApplicationContext(), "微博登录");
                break;
            case R.id.activity_hint_login_just_look:
                openActivity(MainActivity.class);
                break;
            default:
                break;
        }
    }
}
