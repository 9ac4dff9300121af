/*
 * Item decoration that draws the theme's list divider between RecyclerView items, either as a line
 * under each item or as a line to the right of each item. getItemOffsets reserves the divider's
 * intrinsic size beside each item, and onDraw paints the drawable into that gap. Both therefore
 * depend on the same orientation test. With no divider drawable, no space is reserved and no lines
 * are drawn.
 */
package com.garvifen.ui.listview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the listDivider attribute is read, at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int leftOffset;
    private int rightOffset;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int leftOffset, int rightOffset) {

        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        // The TypedArray is returned only after the drawable has been read from it.
        a.recycle();
        setOrientation(orientation);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (divider != null) {
            final int childCount = parent.getChildCount();
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Each line starts at the child's right edge plus its margin and spans the
                // parent's height inside its padding; leftOffset and rightOffset play no part
                // here.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (divider != null) {
            final int childCount = parent.getChildCount();
            // Example: width 1080, no padding, leftOffset 32 and rightOffset 0 give a line from x
            // 32 to x 1080.
            final int left = parent.getPaddingLeft() + leftOffset;
            final int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Placed just below the child's bottom margin, inside the gap that getItemOffsets
                // reserves.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * A null divider turns off both the offsets and the drawing.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null) {
            // 1 is a vertical list: divider below each item
            if (1 == this.orientation) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Must mirror getItemOffsets: this branch decides where lines are drawn, and it has to
        // match where space was reserved.
        if (1 == orientation) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
