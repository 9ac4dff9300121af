/*
 * RecyclerView item decoration that draws a divider drawable after each visible child and reserves
 * room for it. With VERTICAL_LIST it draws a horizontal line under each item, inset by leftPadding
 * and rightPadding, and adds the divider's height as a bottom offset. Any other orientation draws
 * a vertical line to the right of each item and adds the divider's width as a right offset. The
 * drawable comes from the theme's listDivider unless setDivider replaces it, and a null drawable
 * turns off both drawing and offsets.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    private int leftPadding;

    private int rightPadding;

    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0);
    }

    public DividerDecoration(Context context, int orientation, int leftPadding, int rightPadding) {
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        // TypedArray.getDrawable returns null when the theme does not define listDivider, and the
        // null checks below then skip drawing and offsets.
        divider = ta.getDrawable(0);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        ta.recycle();
        setOrientation(orientation);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Only VERTICAL_LIST is tested for, so any other value, including HORIZONTAL_LIST, gets
     * vertical lines.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The helper names give the line's direction: a vertical list gets horizontal lines
        // between rows.
        if (VERTICAL_LIST == orientation) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        if (divider != null) {
            final int childCount = parent.getChildCount();
            // Vertical lines span the parent's height inside its top and bottom padding.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just past the child's right margin; for example, right 300,
                // rightMargin 4 and width 2 give x from 304 to 306.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (divider != null) {
            final int childCount = parent.getChildCount();
            // Only the horizontal lines use the extra paddings, which shorten the line at both
            // ends inside the parent's own padding.
            final int left = parent.getPaddingLeft() + leftPadding;
            final int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // For example, bottom 120, bottomMargin 8 and height 2 draw at y 128 to 130; every
                // visible child gets a line, including the last one.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the divider's height below, or its width to the right of, every item, matching
        // where onDraw paints it; with a null drawable outRect is left as passed in.
        if (divider != null) {
            if (VERTICAL_LIST == orientation) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }
}
