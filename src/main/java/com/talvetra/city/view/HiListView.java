/*
 * ListView that differs only in onMeasure, so its height covers every row and any scrolling is
 * left to the parent.
 */
package com.talvetra.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、高度撑满全部内容的ListView：所有行同时布局，getChildAt(i)即第i行。
 */
public class HiListView extends ListView {

    public HiListView(Context context) {
        super(context);
    }

    public HiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the biggest size
        // it can hold. AT_MOST then lets the list take exactly its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
