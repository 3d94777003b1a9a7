/*
 * Sets or changes the account password, depending on the stored password state from UserInfoShare.
 * A click on done checks, in order, that both new-password fields are non-empty, then that they
 * match. When the state is PASSWORD_UN_SET it sends only "password" through
 * HttpResult.setPassword. When it is PASSWORD_SET it also requires the old password and sends
 * "oldpwd" and "password" through HttpResult.updatePassword. Each callback shows a success toast
 * and opens SetAccountActivity. initSet hides the old-password field when no password has been
 * set.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpResult;

/**
 * 设置密码
 */

public class SetPassActivity extends BaseBackActivity {
    private AppCompatEditText oldPassView;
    private AppCompatEditText newPassView;
    private AppCompatEditText surePassView;

    @Override
    protected void initView() {
        oldPassView = (AppCompatEditText) findViewById(R.id.activity_set_old_pass_password);
        newPassView = (AppCompatEditText) findViewById(R.id.activity_set_pass_password);
        surePassView = (AppCompatEditText) findViewById(R.id.activity_set_pass_sure_password);
    }

    @Override
    protected void initSet() {
        // With no password set there is nothing to confirm, so the old-password field is removed
        // from the layout.
        if (UserInfoShare.getInstance(this).getPassword() == Constants.PASSWORD_UN_SET) {
            oldPassView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.activity_set_pass_done).setOnClickListener(v -> {
            // Emptiness is checked before matching; a new password "abc" with an empty
            // confirmation shows "密码不能为空".
            if (!"".equals(newPassView.getText().toString()) && !"".equals(surePassView.getText().toString())) {
                // Both fields are non-empty here, so "abc" against "abd" shows the mismatch toast
                // and sends nothing.
                if (!newPassView.getText().toString().equals(surePassView.getText().toString())) {
                    MyToast.showShort(this, "两次输入的密码不一致");
                } else {
                    // The state is read again at click time, not taken from initSet; a state equal
                    // to neither constant sends nothing and shows no toast.
                    if (UserInfoShare.getInstance(this).getPassword() == Constants.PASSWORD_UN_SET) // 设置密码
                    {
                        RequestParams params = new RequestParams();
                        params.put("password", newPassView.getText().toString());
                        // The callback ignores its tag and result, shows the success toast and
                        // opens SetAccountActivity.
                        HttpResult.setPassword(this, params, (tag, result) -> {
                            MyToast.showShort(this, "设置密码成功");
                            openActivity(SetAccountActivity.class);
                        });
                    } else if (Constants.PASSWORD_SET == UserInfoShare.getInstance(this).getPassword()) // 修改密码
                    {
                        // The old password is checked only on the change path, after both new
                        // fields have passed.
                        if ("".equals(oldPassView.getText().toString())) {
                            MyToast.showShort(this, "原密码不能为空");
                        } else {
                            RequestParams params = new RequestParams();
                            params.put("oldpwd", oldPassView.getText().toString());
                            params.put("password", newPassView.getText().toString());
                            // The change request carries the old password under "oldpwd" and the
                            // new one under "password".
                            HttpResult.updatePassword(this, params, (tag, result) -> {
                                MyToast.showShort(this, "修改密码成功");
                                openActivity(SetAccountActivity.class);
                            });
                        }
                    }
                }
            } else {
                MyToast.showShort(this, "密码不能为空");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
    }
}
