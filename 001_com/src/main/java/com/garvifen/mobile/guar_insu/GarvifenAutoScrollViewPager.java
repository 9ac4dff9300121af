/*
 * ViewPager that decides, during each touch gesture, whether its parent may intercept. It claims
 * the gesture on down and keeps it while horizontal travel from the down point exceeds vertical
 * travel. It hands the gesture back once vertical travel is at least as large, and returns it on
 * up or cancel, while paging still comes from super's interception. It also carries a
 * disableActivityFinish flag that defaults to true.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class GarvifenAutoScrollViewPager extends ViewPager {

    public static final String LOG_TAG = GarvifenAutoScrollViewPager.class.getSimpleName();


    public GarvifenAutoScrollViewPager(Context context) {
        super(context);
    }

    public GarvifenAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("vp", "GarvifenViewPager onInterceptTouchEvent()");

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each later move is measured from this down point.
                downX = ev.getX();
                downY = ev.getY();

                // Blocking the parent at once stops it from taking the gesture before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:

                float x = Math.abs(ev.getX() - downX);
                float y = Math.abs(ev.getY() - downY);

                Log.d(LOG_TAG, "onInterceptTouchEvent: abs x = " + Math.abs(ev.getX() - downX) + ";ads y = " + Math.abs(ev.getY() - downY));
                // For example, 30 px across and 10 down keeps the gesture; 10 across and 30 down
                // releases it; equal nonzero travel also releases it.
                if (x > y) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (x == 0 && y == 0){

                } else {

                    getParent().requestDisallowInterceptTouchEvent(false);

                    Log.d(LOG_TAG, "onInterceptTouchEvent: V S");
                }
                break;
            case MotionEvent.ACTION_UP:
            // Falls through into default, which only breaks.
            case MotionEvent.ACTION_CANCEL:
                // 启用
                getParent().requestDisallowInterceptTouchEvent(false);
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否关闭点击返回  默认关闭点击返回
     */
    private boolean disableActivityFinish = true;

    public boolean isDisableActivityFinish() {
        return disableActivityFinish;
    }

    public void setDisableActivityFinish(boolean disableActivityFinish) {
        this.disableActivityFinish = disableActivityFinish;
    }
}
