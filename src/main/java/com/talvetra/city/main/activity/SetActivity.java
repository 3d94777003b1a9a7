/*
 * Settings screen. It sets the toolbar title and colour, shows a version label built from
 * MyMethod.versionName, and routes row clicks by view id in onClick. The account row opens through
 * openActivityCheckToken and the new-message row through a plain openActivity. The version label
 * forces an update check through UmengUpdateAgent, and the rating row opens the app's store page
 * through a market URI. The about row opens the Umeng feedback screen. Logout asks for
 * confirmation first, then clears the stored user info and opens MainActivity.
 */
package com.talvetra.city.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.MyDialog;
import com.talvetra.city.util.MyMethod;
import com.talvetra.city.util.MyToast;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置页面
 */

public class SetActivity extends BaseBackActivity implements View.OnClickListener {
    private AppCompatTextView version;

    @Override
    protected void initView() {
        // toolbar is not declared here; initView assigns it so that initSet can style it.
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        version = (AppCompatTextView) findViewById(R.id.activity_set_version);
    }

    @Override
    protected void initSet() {
        // Title and colour are read through the application context's resources.
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.set));
        toolbar.setTitleTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));

        // The label joins set_update, "(V ", the version name and ")"; a version name of 1.2 gives
        // set_update followed by "(V 1.2)".
        version.setText(getApplicationContext().getResources().getString(R.string.set_update) + "(V " +
                MyMethod.versionName(this) + ")");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.activity_set_account).setOnClickListener(this);
        findViewById(R.id.activity_set_new_msg).setOnClickListener(this);
        findViewById(R.id.activity_set_evaluation).setOnClickListener(this);
        findViewById(R.id.activity_set_about).setOnClickListener(this);
        findViewById(R.id.activity_set_logout).setOnClickListener(this);

        // The version label takes clicks too, handled by the activity_set_version case.
        version.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_set_account:
                openActivityCheckToken(SetAccountActivity.class);
                break;
            case R.id.activity_set_new_msg:
                openActivity(SetMsgActivity.class);
                break;
            case R.id.activity_set_version:
                MyToast.showShort(getApplicationContext(), getApplicationContext().getResources().getString(R.string.set_update_content));
                // After the toast, UmengUpdateAgent is asked to run an update check straight away.
                UmengUpdateAgent.forceUpdate(getApplicationContext());
                break;
            case R.id.activity_set_evaluation:
                try {
                    // The market URI names this app's own package; if no installed app handles it,
                    // the catch shows a store-not-found toast instead of crashing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK makes the store page start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加上这个标识
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyToast.showShort(getApplicationContext(), getApplicationContext().getResources().getString(R.string.set_store_no_find));
                }
                break;
            case R.id.activity_set_about:
                // The about row opens the Umeng feedback screen with audio feedback turned off.
                FeedbackAgent agent = new FeedbackAgent(SetActivity.this);
                agent.closeAudioFeedback();
                agent.startFeedbackActivity();
                break;
            case R.id.activity_set_logout:
                // Runs only after the dialog is confirmed: it clears the stored user info first,
                // then opens MainActivity.
                MyDialog.getInstance().show(SetActivity.this, getApplicationContext().getResources().getString(R.string.set_quit), getApplicationContext().getResources().getString(R.string.set_quit_sure), result -> {
                    UserInfoShare.getInstance(SetActivity.this).clear();
                    openActivity(MainActivity.class);
                });
                break;
            default:
                break;
        }
    }
}
