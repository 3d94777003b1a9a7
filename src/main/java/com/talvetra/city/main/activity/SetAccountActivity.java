/*
 * Account management screen. The mobile and password rows open their screens through
 * openActivityCheckToken, while the QQ, WeChat and Weibo rows only show a short toast naming the
 * binding. All five rows share this activity as their click listener, and onClick routes each
 * click by the clicked view's id.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.util.MyToast;

/**
 * 设置 账号管理界面
 */

public class SetAccountActivity extends BaseBackActivity implements View.OnClickListener {
    private AppCompatTextView qq;
    private AppCompatTextView weixin;
    private AppCompatTextView weibo;

    @Override
    protected void initView() {
        qq = (AppCompatTextView) findViewById(R.id.activity_set_account_qq_status);
        weixin = (AppCompatTextView) findViewById(R.id.activity_set_account_weixin_status);
        weibo = (AppCompatTextView) findViewById(R.id.activity_set_account_weibo_status);
    }

    @Override
    protected void initListener() {
        // Registering the activity itself means any new row needs both a listener here and a
        // matching case in onClick.
        findViewById(R.id.activity_set_account_mobile).setOnClickListener(this);
        findViewById(R.id.activity_set_account_pass).setOnClickListener(this);
        findViewById(R.id.activity_set_account_qq).setOnClickListener(this);
        findViewById(R.id.activity_set_account_weixin).setOnClickListener(this);
        findViewById(R.id.activity_set_account_weibo).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_account);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's resource id.
        switch (v.getId()) {
            case R.id.activity_set_account_mobile:
                // Both the mobile and password rows go through openActivityCheckToken rather than
                // a plain openActivity.
                openActivityCheckToken(MobileCheckActivity.class);
                break;
            case R.id.activity_set_account_pass:
                openActivityCheckToken(SetPassActivity.class);
                break;
            // The three social binding rows perform no binding here; each only shows a toast.
            case R.id.activity_set_account_qq:
                MyToast.showShort(this, "qq绑定");
                break;
            case R.id.activity_set_account_weixin:
                MyToast.showShort(this, "微信绑定");
                break;
            case R.id.activity_set_account_weibo:
                MyToast.showShort(this, "微博绑定");
                break;
            // Ids not listed are ignored.
            default:

                break;
        }
    }
}
