/*
 * Grid whose measure pass asks for all of its rows at once; onMeasure is the only override.
 */
package com.talvetra.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、高度撑满全部内容的GridView，用于可滚动的父控件（列表项）中。
 */
public class HiGridView extends GridView {

    public HiGridView(Context context) {
        super(context);
    }

    public HiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, and AT_MOST lets the
        // grid take its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
