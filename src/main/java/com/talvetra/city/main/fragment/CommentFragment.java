/*
 * Holds a comment editor with cancel and publish controls and reports which one was pressed to the
 * host activity. onAttach captures the host as the result listener, initView finds the three
 * views, and initListener wires their clicks. The views must therefore be found before the
 * listeners are set.
 */
package com.talvetra.city.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.talvetra.city.R;
import com.talvetra.city.base.fragment.BaseFragment;

public class CommentFragment extends BaseFragment{
    private AppCompatImageView cancel;
    private AppCompatEditText content;
    private FloatingActionButton publish;
    private OnCommentFragmentResultListener commentFragmentResultListener;
    /**
     * Shared instance handed out by getInstance; once set, it is returned on every later call, so
     * all callers get the same fragment.
     */
    private static CommentFragment instance = null;

    public interface OnCommentFragmentResultListener{
        void commentFragmentResultListener(View view, String content);
    }

    public static Fragment getInstance(){
        if(instance == null)
            synchronized (CommentFragment.class){
                instance = new CommentFragment();
            }

        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement OnCommentFragmentResultListener; any other host makes
        // this cast throw ClassCastException when the fragment attaches.
        commentFragmentResultListener = (OnCommentFragmentResultListener)activity;
    }

    @Override
    protected void initView(View rootView) {
        cancel = (AppCompatImageView)rootView.findViewById(R.id.fragment_comment_cancel);
        content = (AppCompatEditText)rootView.findViewById(R.id.fragment_comment_content);
        publish = (FloatingActionButton)rootView.findViewById(R.id.fragment_comment_publish);
    }

    @Override
    protected void initListener(){
        cancel.setOnClickListener(v -> {
            // 清除焦点，键盘开启时关闭软键盘
            content.clearFocus();
            final InputMethodManager inputManager =
                    (InputMethodManager) content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the input method manager reports itself active.
            if(inputManager.isActive()){
                inputManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
            }

            // Cancel reports the cancel view with null content, so a listener can tell it from a
            // publish by either argument.
            commentFragmentResultListener.commentFragmentResultListener(cancel, null);
        });
        publish.setOnClickListener(v -> {
            // Publish reports the text exactly as typed, untrimmed, which may be an empty string.
            commentFragmentResultListener.commentFragmentResultListener(publish
                    , content.getText().toString());
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);

        initView(view);

        return view;
    }
}
