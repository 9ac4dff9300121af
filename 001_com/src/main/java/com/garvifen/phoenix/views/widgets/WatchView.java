/*
 * Image button that toggles between watched and unwatched. The constructor reads the initial state
 * from StockWatchStyle and registers itself as click listener. Each click flips the status and
 * calls onWatch or onUnwatch on the listener when one is set. The drawable level, 1 for watched
 * and 0 for unwatched, changes only through setCurrentWatchStatus, which notifies no listener.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.garvifen.mobile.AppStyleables;

public class WatchView extends ImageButton implements View.OnClickListener {
    public enum WatchStatus {WATCH, UNWATCH}

    private WatchStatus status = WatchStatus.UNWATCH;
    private OnWatchChangeListener listener;

    public WatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray watchArray = context.obtainStyledAttributes(attrs,
                AppStyleables.Styleable.StockWatchStyle);
        // The first StockWatchStyle attribute gives the initial watched state, default unwatched.
        boolean hasWatch = watchArray.getBoolean(0, false);
        watchArray.recycle();
        setOnClickListener(this);
        setCurrentWatchStatus(hasWatch ? WatchStatus.WATCH : WatchStatus.UNWATCH);
    }

    @Override
    public void onClick(View v) {
        // The status is flipped before the listener runs, so the callback already sees the new
        // value through getCurrentWatchStatus.
        switch (status) {
            case WATCH:
                status = WatchStatus.UNWATCH;
                if (listener != null) {
                    listener.onUnwatch();
                }
                break;
            case UNWATCH:
                status = WatchStatus.WATCH;
                if (listener != null) {
                    listener.onWatch();
                }
                break;
        }
    }

    /**
     * Sets state and image level without calling the listener, so programmatic changes fire no
     * callbacks.
     */
    public void setCurrentWatchStatus(WatchStatus status) {
        this.status = status;
        switch (this.status) {
            case WATCH:
                setImageLevel(1);
                break;
            case UNWATCH:
                setImageLevel(0);
                break;
        }
    }

    public WatchStatus getCurrentWatchStatus() {
        return status;
    }

    public void setOnCheckedChangeListener(OnWatchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnWatchChangeListener {
        void onWatch();

        void onUnwatch();
    }

}
