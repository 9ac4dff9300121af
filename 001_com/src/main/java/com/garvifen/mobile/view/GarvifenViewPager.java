/*
 * Auto-scrolling pager that keeps horizontal swipes for itself inside scrolling parents: it blocks
 * parent interception from the first down, releases it when a move turns mostly vertical, and
 * releases it on up or cancel. While disableActivityFinish is true, which is the default, every
 * dispatched event also broadcasts an action through the app's global observable.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

public class GarvifenViewPager extends AutoScrollViewPager {

    public static final String TAG = GarvifenViewPager.class.getSimpleName();


    public GarvifenViewPager(Context context) {
        super(context);
    }

    public GarvifenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float touchDownX;
    private float touchDownY;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("vp", "GarvifenViewPager onInterceptTouchEvent()");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // The block starts at ACTION_DOWN, so the parent cannot claim the gesture before
                // the first move has been measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point on each move: 40 px across and 15 px down keeps the
                // block, while 15 across and 40 down lifts it so a vertical parent can scroll.
                if (Math.abs(ev.getX() - touchDownX) > Math.abs(ev.getY() - touchDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean disableActivityFinish = true;

    public boolean isDisableActivityFinish() {
        return this.disableActivityFinish;
    }

    public void setDisableActivityFinish(boolean disableActivityFinish) {
        this.disableActivityFinish = disableActivityFinish;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDisableActivityFinish()) {
            App.getInstance().getGlobalObservable().notifyAction("action_disable_sliding_finish_activity");
        }
        return super.dispatchTouchEvent(ev);
    }
}
