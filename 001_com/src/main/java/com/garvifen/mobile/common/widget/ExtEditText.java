/*
 * EditText that reports taps on its compound drawables to an OnDrawableClickListener.
 * setCompoundDrawables remembers each drawable, and onTouchEvent, on ACTION_DOWN only, checks the
 * tap against the bottom, top, left and right drawables in that order. Bottom and top taps notify
 * the listener and still pass to EditText, while a left or right hit with a listener set is
 * consumed so no cursor or focus handling follows.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ExtEditText extends EditText {

    /**
     * Each field keeps the last non-null drawable given for its side; passing null later does not
     * clear it, so an old drawable's bounds can still catch taps.
     */
    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable bottomDrawable;


    public ExtEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCompoundDrawables(
            Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            leftDrawable = left;
        }
        if (right != null) {
            rightDrawable = right;
        }

        if (top != null) {
            topDrawable = top;
        }

        if (bottom != null) {
            bottomDrawable = bottom;
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Touch coordinates of the last ACTION_DOWN, truncated to whole pixels.
     */
    int lastTouchX;
    int lastTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = (int) event.getX();
            lastTouchY = (int) event.getY();

            // Both bottom and top taps go to the listener and then on to EditText, so the field
            // still gets focus and cursor handling.
            if (bottomDrawable != null &&
                    bottomDrawable.getBounds().contains(lastTouchX, lastTouchY)) {
                if (drawableClickListener != null) {
                    drawableClickListener.onClick(this, OnDrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }

            if (topDrawable != null &&
                    topDrawable.getBounds().contains(lastTouchX, lastTouchY)) {
                if (drawableClickListener != null) {
                    drawableClickListener.onClick(this, OnDrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }

            if (leftDrawable != null) {
                Rect bounds = leftDrawable.getBounds();
                int leftTouchX = lastTouchX;
                int leftTocuhY = lastTouchY;

                // A padding of 13 dp converted to pixels and rounded: at density 2.0 it is 26.5,
                // truncated to 26.
                int TOUCH_PADDING = (int) (13 * (getResources().getDisplayMetrics().density) + 0.5);

                // Outside the drawable bounds, the touch point is shifted 13 dp up and left, but
                // each coordinate only when the shifted value stays above 0, so a tap just beside
                // the icon can still count.
                if (!bounds.contains(lastTouchX, lastTouchY)) {
                    int leftpadX = lastTouchX - TOUCH_PADDING;
                    int leftPadY = lastTouchY - TOUCH_PADDING;

                    int cX = (leftpadX <= 0) ? lastTouchX : leftpadX;
                    int cY = (leftPadY <= 0) ? lastTouchY : leftPadY;

                    if (cX < cY) {
                        leftTouchX = cX;
                        leftTocuhY = cY;
                    } else {
                        leftTouchX = cX;
                        leftTocuhY = cY;
                    }
                }

                // A left hit notifies the listener, rewrites the event to ACTION_CANCEL and
                // returns false, so this view does not get the rest of that gesture; with no
                // listener the tap falls through to the right-drawable check.
                if (bounds.contains(leftTouchX, leftTocuhY) && drawableClickListener != null) {
                    drawableClickListener.onClick(this, OnDrawableClickListener.DrawablePosition.LEFT);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }

            if (rightDrawable != null) {
                Rect bounds = rightDrawable.getBounds();

                // The right hit test works with the distance from the right edge: for width 600, a
                // tap at x 580 gives padX 593 and cX 7, while a tap at x 590 gives -3, which is
                // not above 0, so 13 is added back for cX 10.
                int padX = lastTouchX + 13;
                int padY = lastTouchY - 13;

                int cX = (getWidth() - padX) <= 0 ? (getWidth() - padX) + 13 : (getWidth() - padX);
                // The y coordinate is moved 13 pixels up unless that would reach 0 or below, in
                // which case the raw y is kept.
                int cY = (padY) <= 0 ? lastTouchY : padY;

                Rect targetRect = new Rect();
                // The drawable bounds are widened by 20 pixels to the left, right and top, and the
                // target reaches down to the full view height.
                targetRect.left = bounds.left - 20;
                targetRect.right = bounds.right + 20;
                targetRect.top = bounds.top - 20;
                targetRect.bottom = getHeight();
                if (targetRect.contains(cX, cY) && drawableClickListener != null) {
                    drawableClickListener.onClick(this, OnDrawableClickListener.DrawablePosition.RIGHT);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                } else {
                    // When a right drawable exists but is missed, this returns at once, so the
                    // fall-through below only runs for other actions or when no right drawable is
                    // set.
                    return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Drops the drawable references before the base finalize runs.
     */
    @Override
    protected void finalize() throws Throwable {
        rightDrawable = null;
        bottomDrawable = null;
        topDrawable = null;
        leftDrawable = null;
        super.finalize();
    }

    /**
     * Without a listener, drawable taps are not consumed and behave like ordinary taps on the text
     * field.
     */
    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        drawableClickListener = listener;
    }

    private OnDrawableClickListener drawableClickListener;

    public static interface OnDrawableClickListener {
        public static enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

        void onClick(View view, DrawablePosition target);
    }
}
