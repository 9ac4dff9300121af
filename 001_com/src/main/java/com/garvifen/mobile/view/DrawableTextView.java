/*
 * A TextView that reports taps on its left or right compound drawable to separate listeners. It
 * checks this on ACTION_UP by comparing the touch x with the drawable's bounds width, measured
 * from the matching edge of the view. A right-drawable hit is consumed, while a left-drawable hit
 * still reaches TextView's own touch handling.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableTextView extends TextView {

    /**
     * These indices follow the left, top, right, bottom order of the array from
     * getCompoundDrawables.
     */
    final int leftIndex   = 0;
    final int topIndex    = 1;
    final int rightIndex  = 2;
    final int bottomIndex = 3;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface DrawableLeftListener {
        public void onDrawableClick(View v);
    }

    public interface DrawableRightListener {
        public void onDrawableClick(View v);
    }

    private DrawableLeftListener  leftListener;
    private DrawableRightListener rightListener;

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.leftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.rightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (rightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[rightIndex];
                    // For example, with a view 300 wide and a right drawable 40 wide, any x of 260
                    // or more counts as a hit.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        rightListener.onDrawableClick(this);
                        // Returning here skips TextView's handling, so a click listener on the
                        // view does not also fire for this tap.
                        return true;
                    }
                }

                if (leftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[leftIndex];
                    // With a left drawable 40 wide, any x up to 40 counts as a hit; the event then
                    // still falls through to super.
                    if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                        leftListener.onDrawableClick(this);
                    }
                }

                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
