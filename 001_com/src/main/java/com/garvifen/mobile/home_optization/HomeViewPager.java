/*
 * An AutoScrollViewPager that decides per gesture whether it or its parent handles the drag. On
 * ACTION_DOWN it blocks the parent at once. On a move it keeps the gesture when horizontal motion
 * wins and releases it when vertical motion wins. On up or cancel it releases the parent and
 * restarts auto-scroll when scrolling is active and there is more than one child view.
 * dispatchTouchEvent can also send a global notification for every touch event while
 * disableActivityFinish is true.
 */
package com.garvifen.mobile.home_optization;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.util.AppLog;

/**
 * ViewPager for product of Home, support auto flip
 */
public class HomeViewPager extends AutoScrollViewPager {

    public static final String TAG = HomeViewPager.class.getSimpleName();

    private float downX;
    private float downY;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("vp", "GarvifenViewPager onInterceptTouchEvent()");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                // Blocking at DOWN keeps the parent from taking the gesture before its direction
                // is known; ACTION_MOVE may hand it back later.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                // getChildCount counts the pager's child views, not adapter items; with one child,
                // the auto-scroll restart is skipped.
                if (isAutoScrolling() && getChildCount() != 1) {
                    startAutoScroll(3000);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                // Example: down at (50,200), move to (60,240) gives moveX 10 and moveY 40, so the
                // parent may intercept and handle the vertical scroll; equal distances also go to
                // the parent.
                if (moveX > moveY) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    AppLog.debug("FJR", "h scroll");
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    AppLog.debug("FJR", "v scroll");
                }
                break;
        }

        // Every branch falls through here, so whether this view intercepts is left to the
        // superclass.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Defaults to true, so touch events send the notification unless a caller clears this.
     */
    private boolean disableActivityFinish = true;

    public boolean isDisableActivityFinish() {
        return disableActivityFinish;
    }

    public void setDisableActivityFinish(boolean disableActivityFinish) {
        this.disableActivityFinish = disableActivityFinish;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDisableActivityFinish()) {
            // Fires on every dispatched event of a gesture (down, each move, and up), not once per
            // gesture.
            App.getInstance().getGlobalObservable().notifyAction("action_disable_sliding_finish_activity");
        }
        return super.dispatchTouchEvent(ev);
    }

}
