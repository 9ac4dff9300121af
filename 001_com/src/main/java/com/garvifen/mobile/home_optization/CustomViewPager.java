/*
 * A ViewPager that claims horizontal drags from its parent and runs a self-repeating timer.
 * onInterceptTouchEvent records the ACTION_DOWN point. On a move that is more horizontal than
 * vertical, it asks the parent not to intercept and takes the event itself. Up or cancel hands
 * interception back to the parent. startAutoScroll posts a runnable every 1000 ms that queues an
 * MSG_LOOP message on the handler and reposts itself while autoScroll stays true; stopAutoScroll
 * ends the chain by clearing that flag.
 */
package com.garvifen.mobile.home_optization;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * The `what` code the timer sends; each tick removes any still-pending MSG_LOOP before sending
     * a new one, so ticks do not pile up in the queue.
     */
    private static final int MSG_LOOP = 1;


    private static final String TAG = "EVENT";
    /**
     * Read inside the posted runnable at each tick, so a change made by stopAutoScroll takes
     * effect at the next tick rather than cancelling the post already queued.
     */
    private boolean autoScroll;
    private Handler handler;

    /**
     * Called from both constructors; a Handler built with no Looper argument binds to the Looper
     * of the thread that constructs the view.
     */
    private void initHandler() {
        handler = new LoopHandler();
    }

    private class LoopHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_LOOP == msg.what) {
            }


        }
    }

    public CustomViewPager(Context context) {
        super(context);
        initHandler();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }


    /**
     * ACTION_DOWN coordinates; ACTION_MOVE measures its distances from them.
     */
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "viewpager onInterceptTouchEvent: ");
        boolean intercept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture lets the parent intercept again for the next one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                // Example: down at (100,100), move to (130,110) gives moveX 30 > moveY 10, so the
                // parent is blocked and true is returned without calling super; equal distances
                // fall through to ViewPager's own logic.
                if (moveX > moveY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return intercept;
                }
                break;
            default:
                break;
        }

        intercept = super.onInterceptTouchEvent(ev);

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "viewpager onTouchEvent: ");
        return super.onTouchEvent(ev);
    }

    public void startAutoScroll() {
        this.autoScroll = true;
        // Each run calls startAutoScroll again, which posts a fresh runnable 1000 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoScroll) {
                    handler.removeMessages(MSG_LOOP);
                    handler.sendEmptyMessage(MSG_LOOP);
                    startAutoScroll();
                }
            }
        }, 1000);
    }

    /**
     * A runnable already posted still runs once, sees false, and does not repost.
     */
    public void stopAutoScroll() {
        this.autoScroll = false;
    }
}
