/*
 * Lets a horizontal drag inside this layout, such as scrubbing the 30-day graph, reach its
 * children rather than a scrolling parent. On every intercepted event it first posts
 * "action_disable_sliding_finish_activity" through the app's global observable. On down it records
 * the start point and stops ancestors from intercepting. On each move it keeps that block or lifts
 * it, based on direction and vertical distance, and it lifts the block on up or cancel. The result
 * of the superclass is returned unchanged.
 */
package com.garvifen.mobile.fund.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;

public class FundHoldDetailThirthLayout extends LinearLayout {
    /**
     * Start point of the current gesture, recorded at ACTION_DOWN and used as the origin for each
     * ACTION_MOVE.
     */
    private float downX, downY;
    private float threshold;




    /**
     * This constructor does not set threshold, so it stays 0 and the vertical-distance test in
     * onInterceptTouchEvent never passes.
     */
    public FundHoldDetailThirthLayout(Context context) {
        super(context);
    }

    public FundHoldDetailThirthLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundHoldDetailThirthLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Sets threshold to half the graph height, also for the two-argument constructor.
        threshold = context.getResources().getDimension(R.dimen.fund_hold_detial_thirty_graph_height)/2;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        App.getInstance().getGlobalObservable().notifyAction("action_disable_sliding_finish_activity");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The child keeps the gesture while horizontal travel beats vertical travel or
                // vertical travel is under a third of threshold. For example, with threshold
                // 150px, dx=10 and dy=40 stays with the child (40<50), while dy=80 returns control
                // to the parent.
                if(Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY) || Math.abs(ev.getY()-downY)<threshold/3){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
