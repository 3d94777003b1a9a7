/*
 * Shows the new-message settings layout and adds nothing beyond what BaseBackActivity already
 * provides.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;

/**
 * 设置 新消息列表界面
 */

public class SetMsgActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_msg);
    }
}
