// Stand-in for the MultiStateView library (int-state API): a FrameLayout that shows exactly one of
// its content, error, empty or loading views. The content view is its XML child; the other three
// are layouts named by the XML attributes msv_loadingView, msv_emptyView and msv_errorView and are
// inflated into it at construction (so their ids are found from the screen's root view);
// msv_viewState (content/error/empty/loading = 0/1/2/3) gives the first state.
// The attributes are declared by the app (declare-styleable "MultiStateView"); their ids are
// looked up by name at run time, so this class needs no generated R.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private View errorView;
    private View emptyView;
    private View loadingView;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String[] names = {"msv_loadingView", "msv_emptyView", "msv_errorView", "msv_viewState"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        // obtainStyledAttributes wants the attribute ids in ascending order (ids not found are left out).
        int found = 0;
        for (int id : ids) {
            if (id != 0) {
                found++;
            }
        }
        int[] sorted = new int[found];
        found = 0;
        for (int id : ids) {
            if (id != 0) {
                sorted[found++] = id;
            }
        }
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        int[] values = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            int index = Arrays.binarySearch(sorted, ids[i]);
            values[i] = ids[i] == 0 ? 0
                    : i == 3 ? a.getInt(index, VIEW_STATE_CONTENT) : a.getResourceId(index, 0);
        }
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        if (values[0] != 0) {
            loadingView = inflater.inflate(values[0], this, false);
            addView(loadingView, loadingView.getLayoutParams());
        }
        if (values[1] != 0) {
            emptyView = inflater.inflate(values[1], this, false);
            addView(emptyView, emptyView.getLayoutParams());
        }
        if (values[2] != 0) {
            errorView = inflater.inflate(values[2], this, false);
            addView(errorView, errorView.getLayoutParams());
        }
        viewState = values[3];
        showState();
    }

    // Every child that is not one of the state views is the content (the XML child).
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != loadingView && child != emptyView && child != errorView) {
            contentView = child;
        }
        super.addView(child, index, params);
        showState();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            showState();
        }
    }

    private void showState() {
        show(contentView, VIEW_STATE_CONTENT);
        show(errorView, VIEW_STATE_ERROR);
        show(emptyView, VIEW_STATE_EMPTY);
        show(loadingView, VIEW_STATE_LOADING);
    }

    private void show(View view, int state) {
        if (view != null) {
            view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
