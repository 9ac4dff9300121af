/*
 * A LinearLayoutManager that sizes its RecyclerView to its items by measuring every item on each
 * measure pass. A vertical list's height is the sum of item heights, and its width is the widest
 * item only when wrapContent is set, otherwise zero. A horizontal list's width is the sum of item
 * widths and its height is that of the first item. Padding is added in both cases. An EXACTLY spec
 * from the parent replaces the computed value.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch array that measureChild fills with width and height including margins, reused for
     * every item.
     */
    private int[] childSizes = new int[2];
    private boolean wrapContent;

    /**
     * wrapContent stays false, so a vertical list measured without an exact width gets only its
     * horizontal padding as width.
     */
    public WrapLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public WrapLinearLayoutManager(Context context, boolean wrapContent) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.wrapContent = wrapContent;
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Takes a view for the position from the recycler, measures it with the layout's padding
     * removed from the spec, and hands it back to the recycler afterwards.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {
        View child = recycler.getViewForPosition(position);
        if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft()
                    + getPaddingRight(), p.width);
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            child.measure(childWidthSpec, childHeightSpec);
            dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(child);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        final int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // The UNSPECIFIED mode lets wrap-content items report their natural size.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View
                            .MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED), childSizes);
            if (getOrientation() == HORIZONTAL) {
                width = width + childSizes[0];
                if (i == 0)
                    height = childSizes[1];
            } else {
                // For example, with items 100, 120 and 80 high and 10 pixels of padding top and
                // bottom, the height comes to 320.
                height = height + childSizes[1];
                if (wrapContent) {
                    if (i == 0)
                        width = childSizes[0];
                    else
                        width = Math.max(childSizes[0], width);
                }
            }
        }
        height = getPaddingTop() + getPaddingBottom() + height;
        width = getPaddingLeft() + getPaddingRight() + width;
        // Only EXACTLY replaces the content size; AT_MOST and UNSPECIFIED keep the computed value.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }

}
