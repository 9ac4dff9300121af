/*
 * Draws a divider drawable between RecyclerView items laid out by a linear manager. The drawable
 * comes from the theme's listDivider attribute unless setDivider replaces it. getItemOffsets
 * reserves its intrinsic height below each item in a vertical list, or its intrinsic width to the
 * right of each item otherwise. onDraw then paints it into that gap. Optional left and right
 * insets shorten the lines drawn in vertical lists.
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

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single-entry attribute array means the divider is read at index 0 of the styled
     * attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;
    private int leftPadding;
    private int rightPadding;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0);
    }

    /**
     * left and right are pixel insets used only for horizontal lines, that is, for vertical lists.
     */
    public DividerItemDecoration(Context context, int orientation, int left, int right) {
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        this.leftPadding = left;
        this.rightPadding = right;
        ta.recycle();
        setOrientation(orientation);
    }

    /**
     * Draws a vertical strip of the divider's intrinsic width just past each child's right margin,
     * spanning the parent's padded height; the left and right insets are not applied here.
     */
    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        if (divider != null) {
            final int childCount = parent.getChildCount();
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Draws a line of the divider's intrinsic height below each child's bottom margin. For
     * example, in a parent 1080 wide with no padding and leftPadding 48, each line spans x from 48
     * to 1080.
     */
    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        if (divider != null) {
            final int childCount = parent.getChildCount();
            final int left = parent.getPaddingLeft() + leftPadding;
            final int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }


    /**
     * Any value other than LinearLayoutManager.VERTICAL is treated as horizontal.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param divider Drawable that should be used as a divider.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    // 在每个条目的底部或右侧留出分割线的空间
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Without a drawable the rectangle is left untouched, so no space is reserved; every item,
        // the last one included, gets the offset otherwise.
        if (divider == null) {
            return;
        }
        if (LinearLayoutManager.VERTICAL == orientation) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                       RecyclerView.State state) {
        // Vertical lists get horizontal lines between rows, and horizontal lists get vertical
        // lines between columns; they are drawn under the item views.
        if (LinearLayoutManager.VERTICAL == orientation) {
            drawHorizontalDivider(c, parent);
        } else {
            drawVerticalDivider(c, parent);
        }
    }
}
