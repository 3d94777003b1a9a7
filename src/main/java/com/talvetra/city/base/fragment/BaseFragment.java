/*
 * Base Fragment that runs a fixed setup sequence and offers helpers for starting activities with a
 * shared slide transition. A subclass must call setContentView with a layout id before the view is
 * created. onCreateView inflates that layout and passes it to initView. onActivityCreated then
 * runs initData, initSet and, unless unDoListener was called after onCreate, initListener. The
 * launch helpers build an Intent and may attach a Bundle or a single value under one shared key;
 * the CheckToken variants send the user to LoginHintActivity when the stored token is the empty
 * string.
 */
package com.talvetra.city.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.main.activity.LoginHintActivity;

public class BaseFragment extends Fragment {
    /**
     * Layout id inflated in onCreateView; it stays 0 unless setContentView runs first, and 0 is
     * not a valid layout id.
     */
    private int resource;
    /**
     * Extra key under which the single-value helpers put their int or string for the receiving
     * activity to read.
     */
    private String key = "BASE_BUNDLE_KEY";
    /**
     * Controls whether onActivityCreated calls initListener. onCreate sets it to true, so a
     * subclass turns listeners off by calling unDoListener after super.onCreate.
     */
    private boolean startListener = false;

    protected void initView(View v) {
    }

    protected void initData() {
    }

    protected void initSet() {
    }

    protected void initListener() {
    }

    protected void setContentView(int resource) {
        this.resource = resource;
    }

    protected void doListener() {
        this.startListener = true;
    }

    protected void unDoListener() {
        this.startListener = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        View v = inflater.inflate(resource, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before initSet and initListener so both can use what it prepared; the view
        // already exists from onCreateView.
        initData();
        initSet();
        if (startListener) {
            initListener();
        }
    }
    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }
    protected void openActivityCheckToken(Class<?> pClass) {
        // Only the exact empty string counts as logged out; a null token fails equals and takes
        // the else branch.
        if("".equals(UserInfoShare.getInstance(getActivity()).getToken())){
            openActivity(LoginHintActivity.class, null);
        }else {
            openActivity(pClass, null);
        }
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        // Needs an attached fragment: getActivity() returns null after detach, and this call would
        // then throw NullPointerException.
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivityCheckToken(Class<?> pClass, Bundle pBundle) {
        if("".equals(UserInfoShare.getInstance(getActivity()).getToken())){
            openActivity(LoginHintActivity.class, null);
        }else {
            Intent intent = new Intent(getActivity(), pClass);
            // Unlike openActivity(Class, Bundle), this path adds REORDER_TO_FRONT. An existing
            // instance of pClass is moved to the front instead of a new one being created, and the
            // extras arrive through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
        }
        // Sits outside the else, so the slide transition also plays for the login redirect.
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivity(Class<?> pClass, int value) {
        Intent intent = new Intent(getActivity(), pClass);
        Bundle pBundle = new Bundle();
        pBundle.putInt(key, value);
        intent.putExtras(pBundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivitySendString(Class<?> pClass, String value) {
        Intent intent = new Intent(getActivity(), pClass);
        Bundle pBundle = new Bundle();
        pBundle.putString(key, value);
        intent.putExtras(pBundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivityCheckToken(Class<?> pClass, int value) {
        if("".equals(UserInfoShare.getInstance(getActivity()).getToken())){
            openActivity(LoginHintActivity.class, null);
        }else {
            Intent intent = new Intent(getActivity(), pClass);
            Bundle pBundle = new Bundle();
            pBundle.putInt(key, value);
            intent.putExtras(pBundle);
            startActivity(intent);
        }
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivity(String pAction) {
        openActivity(pAction, null);
    }

    protected void openActivity(String pAction, Bundle pBundle) {
        // Implicit intent: the system resolves pAction to an activity, and startActivity throws
        // ActivityNotFoundException when nothing matches.
        Intent intent = new Intent(pAction);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivityForResult(Class<?> pClass, int requestCode) {
        openActivityForResult(pClass, null, requestCode);
    }

    protected void openActivityForResult(Class<?> pClass, int value, int requestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle pBundle = new Bundle();
        pBundle.putInt(key, value);
        intent.putExtras(pBundle);
        // Uses the Fragment's startActivityForResult, so the result comes back to this fragment's
        // onActivityResult together with requestCode.
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
