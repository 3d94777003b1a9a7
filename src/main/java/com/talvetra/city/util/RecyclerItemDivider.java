/*
 * Item decoration for a vertical RecyclerView. getItemOffsets reserves the divider's height below
 * every item, the last one included, and onDraw paints the drawable into that gap.
 */
package com.talvetra.city.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表分割线：在每一项下方画给定的drawable（高度取drawable的固有高度）。
 */
public class RecyclerItemDivider extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public RecyclerItemDivider(Context context, int drawableResId) {
        divider = ContextCompat.getDrawable(context, drawableResId);
    }

    private int dividerHeight() {
        int h = divider.getIntrinsicHeight();
        // A drawable with no intrinsic height, such as a plain color, reports 0 or less, so at
        // least 1 pixel is used.
        return h > 0 ? h : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right follow the list's padding, so the line spans only the content area.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and the translation keeps the divider under its item while
            // the item moves in an animation.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight());
    }
}
