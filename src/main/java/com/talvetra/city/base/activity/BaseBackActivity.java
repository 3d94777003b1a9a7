/*
 * Turns a Toolbar into the support ActionBar with an up arrow right after the layout is set, and
 * closes the screen when that arrow is pressed.
 */
package com.talvetra.city.base.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.talvetra.city.R;

/**
 * 带返回键标题栏的界面基类。子类在initView中给toolbar赋值，在initSet中设标题；
 * 布局加载完后这里把它设为ActionBar并打开返回键，返回键关闭界面。
 */
public class BaseBackActivity extends BaseActivity {
    //标题栏（子类赋值）
    protected Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated first, or findViewById finds nothing.
        super.setContentView(layoutResID);
        // 子类没赋值时按公共id查找
        if (toolbar == null) {
            View view = findViewById(R.id.include_toolbar_activity);
            // instanceof is also false for null, so a layout without that id leaves toolbar null
            // and the ActionBar setup is skipped.
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
            }
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar may return null, hence the check.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回键
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
