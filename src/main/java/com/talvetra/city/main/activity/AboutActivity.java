/*
 * Settings screen built on BaseBackActivity. It binds a toolbar and a version label, sets the
 * toolbar title and shows the app version, then sends taps on six views through one onClick
 * switch. The rows open the account screen behind a token check, open the message settings, open
 * an app store page, start an update check, show an about toast, or ask for logout confirmation
 * and then clear the stored user data.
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
import com.talvetra.city.base.iface.OnDialogClickListener;
import com.talvetra.city.util.MyDialog;
import com.talvetra.city.util.MyMethod;
import com.talvetra.city.util.MyToast;
import com.umeng.update.UmengUpdateAgent;

public class AboutActivity extends BaseBackActivity implements View.OnClickListener {
    private AppCompatTextView version;
    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        version = (AppCompatTextView) findViewById(R.id.activity_set_version);
    }

    @Override
    protected void initSet() {
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.set));
        toolbar.setTitleTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        // The label is the set_update string followed by the version name in brackets; for version
        // name 1.2 it ends with "(V 1.2)".
        version.setText(getApplicationContext().getResources().getString(R.string.set_update) + "(V " + MyMethod.versionName(AboutActivity.this) + ")");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.activity_set_account).setOnClickListener(this);
        findViewById(R.id.activity_set_new_msg).setOnClickListener(this);
        findViewById(R.id.activity_set_evaluation).setOnClickListener(this);
        findViewById(R.id.activity_set_about).setOnClickListener(this);
        findViewById(R.id.activity_set_logout).setOnClickListener(this);
        // The version label itself is clickable; its id, activity_set_version, is the update-check
        // case in onClick.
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
                // Goes through the token check, so a user with an empty token lands on
                // LoginHintActivity instead.
                openActivityCheckToken(SetAccountActivity.class);
                break;
            case R.id.activity_set_new_msg:
                openActivity(SetMsgActivity.class);
                break;
            case R.id.activity_set_version:
                MyToast.showShort(getApplicationContext(),getApplicationContext().getResources().getString(R.string.set_update_content));
                // The toast is shown first, and then the Umeng update agent is asked to check for
                // a newer version.
                UmengUpdateAgent.forceUpdate(getApplicationContext());
                break;
            case R.id.activity_set_evaluation:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyToast.showShort(getApplicationContext(),getApplicationContext().getResources().getString(R.string.set_store_no_find));
                }
                break;
            case R.id.activity_set_about:
                MyToast.showShort(getApplicationContext(),"了解我们");
                break;
            case R.id.activity_set_logout:
                MyDialog.getInstance().show(AboutActivity.this, getApplicationContext().getResources().getString(R.string.set_quit), getApplicationContext().getResources().getString(R.string.set_quit_sure), new OnDialogClickListener() {
                    @Override
                    public void resultString(String result) {
                        // The result string is not examined: any callback from the dialog clears
                        // the stored user data and then opens MainActivity.
                        UserInfoShare.getInstance(AboutActivity.this).clear();
                        openActivity(MainActivity.class);
                    }
                });
                break;
            default:
                break;
        }
    }
}
