/*
 * A two-state image button that switches between WATCH and UNWATCH, showing drawable level 1 for
 * WATCH and 0 for UNWATCH. Its starting state and whether taps switch it are read from styled
 * attributes. A tap flips the state, tells the listener if one is set, then updates the level.
 * setCurrentWatchStatus changes the state and level without telling the listener.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.garvifen.mobile.AppStyleables;

public class WatchView2 extends ImageButton implements View.OnClickListener {

    private WatchStatus currentWatchStatus = WatchStatus.UNWATCH;
    /**
     * When false, taps do nothing, but setCurrentWatchStatus can still change the state.
     */
    private boolean clickable;
    private OnWatchCheckedListener listener;

    public WatchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.StockWatchStyle);
        boolean isWatch;
        // Index 0 gives the starting state (default unwatched) and index 2 the tap flag (default
        // enabled).
        isWatch = ta.getBoolean(0, false);
        clickable = ta.getBoolean(2, true);
        ta.recycle();

        setOnClickListener(this);
        currentWatchStatus = isWatch ? WatchStatus.WATCH : WatchStatus.UNWATCH;
        setImageLevel(isWatch ? 1 : 0);

    }

    @Override
    public void onClick(View v) {
        if (clickable) {
            switch (currentWatchStatus) {
                case WATCH:
                    // The state is changed before the listener runs, so getCurrentWatchStatus
                    // called from onUnwatch already returns UNWATCH.
                    currentWatchStatus = WatchStatus.UNWATCH;
                    if (null != listener) {
                        listener.onUnwatch();
                    }
                    setImageLevel(0);
                    break;
                case UNWATCH:
                    currentWatchStatus = WatchStatus.WATCH;
                    if (null != listener) {
                        listener.onWatch();

                    }
                    setImageLevel(1);
                    break;
            }
        }
    }

    /**
     * The listener is not called here. A null argument is stored and then throws at the switch.
     */
    public void setCurrentWatchStatus(WatchStatus watchStatus) {
        this.currentWatchStatus = watchStatus;
        switch (currentWatchStatus) {
            case WATCH:
                setImageLevel(1);
                break;
            case UNWATCH:
                setImageLevel(0);
                break;
        }
    }

    public WatchStatus getCurrentWatchStatus() {
        return currentWatchStatus;
    }

    public enum WatchStatus {
        WATCH,
        UNWATCH,
    }

    public interface OnWatchCheckedListener {
        void onWatch();

        void onUnwatch();
    }

    public void setOnCheckedChangeListener(OnWatchCheckedListener listener) {
        this.listener = listener;
    }
}
