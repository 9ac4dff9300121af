/*
 * Wraps RecyclerView touch handling with logging of each dispatch result and each interception
 * result. The parent permission is claimed at each down, measured from downX and downY on each
 * move, and handed back on up or cancel. The value returned from interception is always super's
 * decision, so the switch changes only what the parent may do. The class also carries a
 * disableActivityFinish flag that defaults to true.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * RecyclerView that keeps horizontal drags from its parent and releases vertical ones, using the
 * same rule as GarvifenAutoScrollViewPager.
 */
public class GarvifenRecyclerView extends RecyclerView {

    public static final String LOG_TAG = GarvifenRecyclerView.class.getSimpleName();

    public GarvifenRecyclerView(Context context) {
        super(context);
    }

    public GarvifenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GarvifenRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean scrollHandled;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch itself is unchanged; only its result is logged.
        boolean result = super.dispatchTouchEvent(ev);
        Log.d(LOG_TAG, "dispatchTouchEvent:  = " + result);
        return result;
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = ev.getX();
                downY = ev.getY();

                // Blocking the parent at down keeps it from grabbing the gesture before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                Log.d(LOG_TAG, "onInterceptTouchEvent: down");
                break;

            case MotionEvent.ACTION_MOVE:

                float x = Math.abs(ev.getX() - downX);
                float y = Math.abs(ev.getY() - downY);

                Log.d(LOG_TAG, "onInterceptTouchEvent: abs x = " + Math.abs(ev.getX() - downX) + ";ads y = " + Math.abs(ev.getY() - downY));
                // For example, 40 px across and 5 down keeps the parent blocked; 5 across and 40
                // down, or equal nonzero travel, lets the parent intercept.
                if (x > y) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (x == 0 && y == 0){

                } else {

                    getParent().requestDisallowInterceptTouchEvent(false);

                    Log.d(LOG_TAG, "onInterceptTouchEvent: V S");
                }

                Log.d(LOG_TAG, "onInterceptTouchEvent: move");
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 启用
                getParent().requestDisallowInterceptTouchEvent(false);
                Log.d(LOG_TAG, "onInterceptTouchEvent: cancel");
                break;

            // getAction() is not masked, so events for a second finger carry index bits and end up
            // here, leaving the parent permission unchanged.
            default:
                Log.d(LOG_TAG, "onInterceptTouchEvent: default action = " + ev.getAction());
                break;

        }
        // Returning super's result keeps the list's own scrolling decision intact.
        boolean result = super.onInterceptTouchEvent(ev);
        Log.d(LOG_TAG, "onInterceptTouchEvent: =  " + result);
        return result;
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
