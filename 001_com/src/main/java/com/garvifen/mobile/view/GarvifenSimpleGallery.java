/*
 * Gallery that ignores flings and, while disableActivityFinish is true, broadcasts an action
 * through the app's global observable on every touch event it dispatches, before normal handling.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.garvifen.mobile.App;

public class GarvifenSimpleGallery extends Gallery {

    /**
     * Defaults to true; setDisableActivityFinish(false) stops the broadcast.
     */
    private boolean disableActivityFinish = true;

    public GarvifenSimpleGallery(Context context) {
        super(context);
    }

    public GarvifenSimpleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GarvifenSimpleGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false skips Gallery's fling handling, so a quick swipe does not keep scrolling
     * with momentum after the finger lifts.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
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
