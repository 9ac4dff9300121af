/*
 * LinearLayoutManager that sizes its RecyclerView to its content by measuring every adapter item
 * during onMeasure. A horizontal list sums item widths and takes its height from the first item. A
 * vertical list sums item heights, and takes the widest item as its width only when fitMaxWidth is
 * set; otherwise the content width is 0 plus padding. An EXACTLY spec overrides the computed size,
 * and other modes keep the content size as is.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    /**
     * Reused output buffer for measureChild: index 0 holds the width and index 1 the height,
     * margins included.
     */
    private int[] childSize = new int[2];
    private boolean fitMaxWidth;

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public WrapLinearLayoutManager(Context context, boolean fitMaxWidth) {
        super(context, VERTICAL, false);
        this.fitMaxWidth = fitMaxWidth;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item is bound and measured, not only the visible ones, so the cost grows with the
        // item count.
        for (int i = 0, count = getItemCount(); i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height += childSize[1];
                if (fitMaxWidth) {
                    // The first item seeds the maximum, so later items can only widen it.
                    width = i == 0 ? childSize[0] : Math.max(childSize[0], width);
                }
            }
        }

        // Padding is added once around the summed content: heights 100, 120 and 80 with 10 px top
        // and bottom padding give 320.
        height = getPaddingTop() + getPaddingBottom() + height;
        width = getPaddingLeft() + getPaddingRight() + width;

        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                // EXACTLY replaces the content size with the parent's size; with AT_MOST the
                // content size is passed on without being clamped to widthSize.
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        // Takes a bound view from the recycler and hands it back after measuring, so measuring
        // does not leave extra attached views.
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

            recycler.recycleView(view);
        }

    }
}
