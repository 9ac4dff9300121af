/*
 * RecyclerView decoration that fills a dividerSize-pixel rectangle after every attached child:
 * below it in horizontal mode, to its right in vertical mode. Painting in onDrawOver puts the
 * rectangles above the children's own drawing. getItemOffsets is not overridden, so the rectangles
 * are drawn over whatever occupies that space.
 */
package com.garvifen.phoenix.views.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerLine extends RecyclerView.ItemDecoration {

    /**
     * Vertical bars placed to the right of each child.
     */
    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * Horizontal bars placed below each child; this is the default.
     */
    public static final int ORIENTATION_HORIZONTAL = 1;

    private int color;

    /**
     * Thickness in pixels; it stays 0, giving zero-area rectangles, until setDividerSize is
     * called.
     */
    private int dividerSize;

    private Paint dividerPaint;

    private int orientation;

    public DividerLine() {
        this(ORIENTATION_HORIZONTAL);
    }

    public DividerLine(int orientation) {
        this.orientation = orientation;
        dividerPaint = new Paint();
        color = Color.WHITE;

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == ORIENTATION_HORIZONTAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        dividerPaint.setColor(color);
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    /**
     * Each bar spans the parent's height inside its vertical padding. A child whose right is 200
     * with margin 4 and size 2 gets a bar from x 204 to 206.
     */
    protected void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast holds because a RecyclerView gives its children RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + this.dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * Each line spans the padded width. A child bottom of 500 with margin 0 and size 1 gives a
     * line from y 500 to 501.
     */
    protected void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only attached children are visited, and the last one gets a line too.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + this.dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
