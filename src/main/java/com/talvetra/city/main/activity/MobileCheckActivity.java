/*
 * Two-step mobile number change, run by the same activity twice. With bundle value -1 it asks for
 * the old number, and submitting reopens this activity with value 0. In that second step it asks
 * for the new number, and submitting opens SetAccountActivity. The send-code link only shows a
 * toast.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.util.MyToast;

public class MobileCheckActivity extends BaseBackActivity {

    private AppCompatEditText mobile;
    private AppCompatButton submit;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.include_toolbar_activity);
        mobile = findViewById(R.id.activity_mobile_check_no);
        submit = findViewById(R.id.activity_mobile_check_submit);
    }

    @Override
    protected void initSet() {
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.check_old_mobile));
        // Any value other than -1 counts as the second step, so the title set just above is
        // replaced along with the hint and button text.
        if (-1 != getBundleValue()) {
            toolbar.setTitle(getApplicationContext().getResources().getString(R.string.bind_new_mobile));
            mobile.setHint(R.string.input_mobile_no_new);
            submit.setText(R.string.submit);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.activity_mobile_check_auth_code_t).setOnClickListener(v -> {
            MyToast.showShort(this, "接收验证码");
        });
        submit.setOnClickListener(v -> {
            if (-1 != getBundleValue()) {
                openActivity(SetAccountActivity.class);
            } else {
                // Passing 0 is what puts the new instance into the bind-new-number step.
                openActivity(MobileCheckActivity.class, 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_check);
    }
}
