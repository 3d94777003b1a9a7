package com.talvetra.city.base.activity;

/**
 * 无标题栏的界面基类：不设ActionBar，子类自己的Toolbar或返回按钮处理返回。
 */
public class BaseBackWithNoBarActivity extends BaseActivity {
}
