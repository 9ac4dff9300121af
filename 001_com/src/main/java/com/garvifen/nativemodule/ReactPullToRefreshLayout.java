/*
 * Pull-to-refresh layout for React Native. Its parent's touch interception is limited to the
 * vertical part of a gesture. Once horizontal travel since ACTION_DOWN exceeds the touch slop,
 * interception stops for the rest of that gesture, so horizontal scrollers inside keep it. When
 * the parent does intercept, JavaScript is told a native gesture started.
 */
package com.garvifen.nativemodule;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.garvifen.ui.widget.PullToRefreshView;

public class ReactPullToRefreshLayout extends PullToRefreshView {

    /**
     * X position of the last ACTION_DOWN; each new gesture resets it and mIntercepted.
     */
    private float mPrevTouchX;
    private boolean mIntercepted;
    private int mTouchSlop;

    public ReactPullToRefreshLayout(ReactContext reactContext) {
        super(reactContext);
        mTouchSlop = ViewConfiguration.get(reactContext).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (shouldInterceptTouchEvent(ev)) {
            boolean consumed;
            if (consumed = super.onInterceptTouchEvent(ev)) {
                // Tells the React touch system that this native view now owns the gesture.
                NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            }
            return consumed;
        }
        return false;
    }

    private boolean shouldInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevTouchX = ev.getX();
                mIntercepted = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.abs(ev.getX() - mPrevTouchX);
                // With slop 8, a move 5 px sideways still lets the parent decide; at 10 px the
                // flag latches and every later move in this gesture returns false.
                if (!mIntercepted && !(x > mTouchSlop)) {
                    return true;
                }
                mIntercepted = true;
                return false;
            default:
                return true;
        }
    }
}
