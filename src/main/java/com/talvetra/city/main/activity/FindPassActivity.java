/*
 * Shows the find-password layout on top of the back-navigation base activity, with no other
 * behavior.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;

public class FindPassActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass);
    }
}
