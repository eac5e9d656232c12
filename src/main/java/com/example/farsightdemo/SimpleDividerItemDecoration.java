/*
 * Draws a divider of about 1dp under each visible child of a RecyclerView. Each line spans the
 * list's width inside its left and right padding.
 */
package com.example.farsightdemo;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under each row of a list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public SimpleDividerItemDecoration(Resources resources) {
        this(resources, resources.getColor(R.color.darkgrey));
    }

    public SimpleDividerItemDecoration(Resources resources, int color) {
        mPaint.setColor(color);
        // The height is the display density rounded, with a minimum of 1px. For example, density
        // 0.75 rounds to 1px and 2.625 rounds to 3px.
        mHeight = Math.max(1, Math.round(resources.getDisplayMetrics().density));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin. It is drawn in onDrawOver, on
            // top of the children, and no item offset reserves space for it.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
