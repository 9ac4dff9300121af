/*
 * Extends the platform Gallery with two hooks. On each fling, before the normal fling handling, it
 * calls the registered load listener when the fling moves toward later items and the last visible
 * position is within PREFETCH_COUNT of the adapter's end. On each touch dispatch, while
 * disableActivityFinish is true (the default), it posts an action through the app's global
 * observable before the event goes on.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.garvifen.mobile.App;

public class GarvifenGallery extends Gallery {

    private OnGalleryLoadListener loadListener;

    private boolean disableActivityFinish = true;

    public GarvifenGallery(Context context) {
        super(context);
    }

    public GarvifenGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GarvifenGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        handleFlingLoad(e1, e2, velocityX, velocityY);
        // The load check runs on every fling and does not depend on what super returns.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    private void handleFlingLoad(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A left fling has negative velocity and moves toward higher positions; each such fling
        // near the end calls onLoad again.
        if (isFlingLeft(velocityX) && isNearEnd()) {
            if (loadListener != null) {
                loadListener.onLoad();
            }
        }
    }

    private boolean handleFlingKey(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        onKeyDown((isSwipingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT), null);
        return true;
    }

    private boolean isSwipingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
    public static final int PREFETCH_COUNT = 4;

    private boolean isNearEnd() {
        // Example: last visible 6, count 10 gives 6 + 4 = 10 ≥ 10, so it loads; last visible 5
        // gives 9, so it does not. An adapter must be set.
        return getLastVisiblePosition() + PREFETCH_COUNT >= getAdapter().getCount();
    }

    private boolean isFlingLeft(float velocityX) {
        return velocityX < 0;
    }

    public void setOnGalleryLoadListener(OnGalleryLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public static interface OnGalleryLoadListener {
        public void onLoad();
    }

    public boolean isDisableActivityFinish() {
        return disableActivityFinish;
    }

    public void setDisableActivityFinish(boolean disableActivityFinish) {
        this.disableActivityFinish = disableActivityFinish;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDisableActivityFinish()) {
            // Sent for every dispatched event, including each move, not once per gesture.
            App.getInstance().getGlobalObservable().notifyAction("action_disable_sliding_finish_activity");
        }
        return super.dispatchTouchEvent(ev);
    }
}
