/*
 * Draws a divider after each visible child of a RecyclerView and reserves matching space for it
 * through item offsets. The drawable comes from the theme's listDivider attribute unless
 * setDivider replaces it. In VERTICAL mode, a line of the drawable's intrinsic height is drawn
 * under each child across the padded width, inset by the left and right offsets. Any other
 * orientation value draws a strip of intrinsic width to the right of each child, over the padded
 * height.
 */
package com.garvifen.ui.listview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 添加横竖分隔线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single attribute, read at index 0 in the constructor.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Drawable divider;
    private int leftOffset;
    private int rightOffset;
    private int orientation;

    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0);
    }

    public DividerDecoration(Context context, int orientation, int leftOffset, int rightOffset) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        // The drawable has already been read, so the TypedArray can be returned to its pool.
        a.recycle();

        setOrientation(orientation);
    }

    /**
     * Sets the {@link Drawable} for this divider.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Sets the orientation for this divider. This should be either
     * {@link DividerDecoration#HORIZONTAL} or {@link DividerDecoration#VERTICAL}.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only VERTICAL is tested, so every other value, HORIZONTAL or not, takes the horizontal
        // path.
        if (VERTICAL == orientation) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (divider == null) return;
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 100, a bottom margin of 4 and an intrinsic height of 2
            // give a line from y 104 to 106. The last child gets a line too.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left + leftOffset, top, right - rightOffset, bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (divider == null) return;
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no divider, outRect is left as RecyclerView passed it, and onDraw draws nothing.
        if (divider == null) return;
        if (VERTICAL == orientation) {
            // Only space below, or to the right, is reserved, sized to the drawable. Margins are
            // not added here.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
