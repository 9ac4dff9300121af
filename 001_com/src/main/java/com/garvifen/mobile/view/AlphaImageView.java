/*
 * Image view that dims itself while pressed and fires a click only when the finger is lifted
 * inside its bounds. On press, onTouchEvent animates the image alpha from startAlpha to endAlpha.
 * On release or cancel it animates back, and each animation lasts duration milliseconds. A release
 * also checks the lift point with isTouchInside before calling performClick.
 */
package com.garvifen.mobile.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {

    /**
     * Alpha values use the 0 to 255 range of setImageAlpha, so by default the image fades from
     * fully opaque to 150 while pressed.
     */
    private int startAlpha = 255;
    private int endAlpha = 150;
    private long duration = 500;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.fadeIn();
                break;
            case MotionEvent.ACTION_UP:
                this.fadeOut();
                if (isTouchInside(event)) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.fadeOut();
                break;
            default:
                break;
        }
        // Every event is consumed, including the press, so the view keeps receiving the matching
        // up or cancel event.
        return true;
    }

    public int getStartAlpha() {
        return startAlpha;
    }

    public void setStartAlpha(int startAlpha) {
        this.startAlpha = startAlpha;
    }

    public int getEndAlpha() {
        return endAlpha;
    }

    public void setEndAlpha(int endAlpha) {
        this.endAlpha = endAlpha;
    }

    private void fadeIn() {
        // The property name makes ObjectAnimator call setImageAlpha on each frame.
        ObjectAnimator buttonAlphaAnimator = ObjectAnimator.ofInt(this, "imageAlpha", startAlpha, endAlpha);
        buttonAlphaAnimator.setDuration(duration);
        buttonAlphaAnimator.setRepeatCount(0);
        buttonAlphaAnimator.start();
    }

    private void fadeOut() {
        ObjectAnimator buttonAlphaAnimator = ObjectAnimator.ofInt(this, "imageAlpha", endAlpha, startAlpha);
        buttonAlphaAnimator.setDuration(duration);
        buttonAlphaAnimator.setRepeatCount(0);
        buttonAlphaAnimator.start();
    }

    private boolean isTouchInside(MotionEvent event) {
        // The rectangle is in parent coordinates, so the view-local touch point is shifted by
        // getLeft and getTop. For a view at left 100 and width 80, a touch at x 30 maps to 130,
        // which lies inside 100 to 180.
        Rect ownerRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        return ownerRect.contains((int) event.getX() + getLeft(), (int) event.getY() + getTop());
    }

}
