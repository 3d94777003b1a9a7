/*
 * One screen serves both phone-number login and registration by SMS code. The bundle value picks
 * the mode: 0 means login, anything else means register, and the choice is kept in type and sent
 * with both code requests. Asking for a code saves the send time under the shared key timeMeter,
 * and a background thread polls that key every second and posts the seconds left to
 * timeMeterHandler, which updates the send-code button on the main thread. Because the time is
 * saved, a countdown started on an earlier visit resumes when the screen opens again. Submitting
 * checks the code, logs in, stores the returned token and opens MainActivity.
 */
package com.talvetra.city.main.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.MyMethod;
import com.talvetra.city.util.MyShare;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpResult;

/**
 * 注册或登录
 */
public class LoginWithNoPassActivity extends BaseBackActivity implements View.OnClickListener {

    private AppCompatEditText username, code;
    private AppCompatTextView receiveCode, agreement;
    private AppCompatButton submit;
    private ImageView clearName, clearCode;

    /**
     * Holds "login" or "register" once initSet has run; sent as the type parameter when requesting
     * and checking a code.
     */
    private String type = "";
    /**
     * Loop condition of the countdown thread; set to true in onDestroy and after a successful
     * login so the thread exits at its next check.
     */
    private boolean isDestroy = false;
    /**
     * Tells the thread to read the saved send time. It is set when a saved time exists at start-up
     * or after a code request succeeds, and cleared when the time runs out or reads as 0.
     */
    private boolean isTimeMeter = false;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.include_toolbar_activity);
        username = findViewById(R.id.activity_register_username);
        code = findViewById(R.id.activity_register_auth_code_et);
        submit = findViewById(R.id.activity_register_register);
        clearName = findViewById(R.id.activity_register_username_clear);
        clearCode = findViewById(R.id.activity_register_auth_code_clear);
        agreement = findViewById(R.id.activity_register_agreement);
        receiveCode = findViewById(R.id.activity_register_auth_code_t);
    }

    @Override
    protected void initSet() {
        if (getBundleValue() == 0) {
            toolbar.setTitle(R.string.login);
            submit.setText(R.string.login);
            type = "login";
            agreement.setVisibility(View.GONE);
        } else {
            toolbar.setTitle(R.string.register);
            type = "register";
        }

        isDestroy = false;
        // The thread loops for the life of the screen and reads the saved time only while
        // isTimeMeter is set, which the check below may turn on.
        timeMeter.start();
        // A non-zero saved time comes from an earlier code request, so the thread shows its
        // remaining seconds or resets it if 120 seconds have passed.
        if (MyShare.getLongShare(this, "timeMeter", 0) != 0) {
            isTimeMeter = true;
        }
    }

    @Override
    protected void initListener() {
        MyMethod.clearText(username, clearName);
        MyMethod.clearText(code, clearCode);

        clearName.setOnClickListener(this);
        clearCode.setOnClickListener(this);
        receiveCode.setOnClickListener(this);
        submit.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }

    // 验证码倒计时（120 秒），每秒刷新一次
    Thread timeMeter = new Thread() {
        @Override
        public void run() {
            while (!isDestroy) {
                if (isTimeMeter) {
                    long timePass = MyShare.getLongShare(LoginWithNoPassActivity.this, "timeMeter", 0);
                    // A saved time of 0 means no code request is pending, so polling stops.
                    if (timePass == 0) {
                        isTimeMeter = false;
                    }
                    else if (System.currentTimeMillis() - timePass < 120000) {
                        // Whole seconds left, with elapsed time rounded down: a code sent 30,500
                        // ms ago gives 30,500 / 1000 = 30 and shows "90s".
                        String timeResult = (120 - (System.currentTimeMillis() - timePass) / 1000) + "s";
                        timeMeterHandler.sendMessage(timeMeterHandler.obtainMessage(0, timeResult));
                    } else {
                        // Clearing the saved time keeps a later visit from resuming this finished
                        // countdown.
                        MyShare.savaLongShare(LoginWithNoPassActivity.this, "timeMeter", 0);
                        isTimeMeter = false;
                        timeMeterHandler.sendMessage(timeMeterHandler.obtainMessage(1));
                    }
                }

                try {
                    Thread.sleep(1000);
                }catch (Exception e) {}
            }
        }
    };

    /**
     * what 0 carries the remaining-time text in obj and keeps the button unclickable, also on a
     * countdown resumed from an earlier visit; what 1 restores the label and makes the button
     * clickable again.
     */
    private Handler timeMeterHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    receiveCode.setText((String) msg.obj);
                    receiveCode.setClickable(false);
                    break;
                case 1:
                    receiveCode.setText(getApplicationContext().getResources().getString(R.string.send_auth_code));
                    receiveCode.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_register_username_clear:
                username.setText("");
                break;
            case R.id.activity_register_auth_code_t:
                // Only the length is checked here, which must be 11 characters, before the server
                // is asked for a code.
                if (username.getText().toString().length() != 11) {
                    MyToast.showShort(this, "手机号格式不正确");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("mobile", username.getText().toString());
                    params.put("type", type);
                    HttpResult.receiveMobileCode(LoginWithNoPassActivity.this, params, (tag, result) -> {
                        MyToast.showShort(getApplicationContext(), "验证码请求成功");
                        receiveCode.setText("120s");
                        receiveCode.setClickable(false);
                        // The send time is saved before isTimeMeter is set, so on its next pass
                        // the thread counts the remaining time from this moment.
                        MyShare.savaLongShare(LoginWithNoPassActivity.this, "timeMeter", System.currentTimeMillis());
                        isTimeMeter = true;
                    });
                }
                break;
            case R.id.activity_register_auth_code_clear:
                code.setText("");
                break;
            case R.id.activity_register_register:
                // Empty fields get their own message before the length rule, under which the phone
                // number must be 11 characters and the code 6.
                if ("".equals(username.getText().toString()) || "".equals(code.getText().toString())) {
                    MyToast.showShort(this, "手机号或验证码不能为空");
                } else if (username.getText().toString().length() != 11 || code.getText().toString().length() != 6) {
                    MyToast.showShort(this, "手机号或验证码格式不正确");
                } else {
                    //隐藏键盘
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // 验证码检验
                    RequestParams paramsCheck = new RequestParams();
                    paramsCheck.put("mobile", username.getText().toString());
                    paramsCheck.put("code", code.getText().toString());
                    paramsCheck.put("type", type);
                    // The login request is built inside this callback, so it is sent only after
                    // the code check has answered through it.
                    HttpResult.checkMobileCode(LoginWithNoPassActivity.this, paramsCheck, (tagCheck, resultCheck) -> {
                        //自动登录&注册
                        RequestParams paramsLogin = new RequestParams();
                        paramsLogin.put("loginName", username.getText().toString());
                        paramsLogin.put("brand", Build.MANUFACTURER);
                        // Here the type key carries the device model, unlike the login or register
                        // value sent with the code requests.
                        paramsLogin.put("type", Build.MODEL);
                        HttpResult.login(LoginWithNoPassActivity.this, paramsLogin, (tagLogin, resultLogin) -> {
                            UserInfoShare.getInstance(this).setToken(resultLogin);
                            //跳转到主页
                            isTimeMeter = false;
                            isDestroy = true;
                            LoginWithNoPassActivity.this.openActivity(MainActivity.class);
                        });
                    });
                }
                break;
            case R.id.activity_register_agreement:
                MyToast.showShort(getApplicationContext(), "用户注册协议");
                break;
            default:
                break;
        }
    }
}
