/*
 * Auto-scrolling view pager that decides, while it watches touches, whether its parent may take
 * over the gesture. On touch-down it blocks parent interception and keeps it blocked once the
 * finger has moved more than 100 px sideways from the down point. It releases the block on up or
 * cancel. It also holds a boolean flag, true by default, that callers can set and read.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class GarvifenViewPager extends com.garvifen.mobile.common.widget.AutoScrollViewPager {

    public static final String TAG = GarvifenViewPager.class.getSimpleName();
    private float lastDownX;
    private float lastDownY;
    private boolean disableActivityFinish = true;

    public GarvifenViewPager(Context context) {
        super(context);
    }

    public GarvifenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("vp", "GarvifenViewPager onInterceptTouchEvent()");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = ev.getX();
                lastDownY = ev.getY();
                //请求不截断touch事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. For a touch-down at x=50, a move to x=160 is
                // 110 px away and keeps the parent blocked, while a move to x=120 is only 70 px
                // and lets the parent intercept again.
                if (Math.abs(ev.getX() - lastDownX) > 100) {
                    //请求不截断touch事件
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean getDisableActivityFinish() {
        return disableActivityFinish;
    }

    public void setDisableActivityFinish(boolean disableActivityFinish) {
        this.disableActivityFinish = disableActivityFinish;
    }

}
