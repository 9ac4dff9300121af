/*
 * RecyclerView that decides, during each gesture, whether its parent may take the touch: a mostly
 * horizontal move asks the parent not to intercept, while a down, up, cancel or mostly vertical
 * move hands that right back. While disableActivityFinish is true, every dispatched event also
 * broadcasts an action through the app's global observable before normal handling.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garvifen.mobile.App;
import com.garvifen.mobile.util.AppLog;

public class GarvifenRecyclerView extends RecyclerView {

    public static final String TAG = GarvifenRecyclerView.class.getSimpleName();

    /**
     * Position of the last ACTION_DOWN; each move is measured from here to judge its direction.
     */
    private float touchDownX;
    private float touchDownY;
    private boolean disableActivityFinish = true;

    public GarvifenRecyclerView(Context context) {
        super(context);
    }

    public GarvifenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GarvifenRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // Clears any block left from an earlier gesture before the new one starts.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is judged on total distance from the down point: 30 px right and 10 px
                // down counts as horizontal and blocks the parent, while 10 right and 30 down
                // releases it. The check repeats on every move, so the decision can flip within
                // one gesture.
                if (Math.abs(ev.getX() - touchDownX) > Math.abs(ev.getY() - touchDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    AppLog.debug("FJR", "******************");
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    AppLog.debug("FJR", "------------------");
                }
                if(canScrollHorizontally(-1)) {
                    AppLog.debug("FJR", "&&&&&&&&&&&&&&&&&&&");
                }
                break;
        }
        // The requests above only affect ancestors; whether this view intercepts is still decided
        // by RecyclerView.
        return super.onInterceptTouchEvent(ev);
    }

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
