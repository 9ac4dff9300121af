/*
 * Image button that toggles between watched and unwatched on click and reports each switch to an
 * optional WatchViewListener. The starting state comes from the first attribute of the
 * StockWatchStyle styleable, defaulting to unwatched. setCurrentWatchStatus sets both the state
 * and the drawable level (1 watched, 0 unwatched). onClick only flips the state and notifies the
 * listener, leaving the image level unchanged until setCurrentWatchStatus is called.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.garvifen.phoenix.R;

public class WatchView extends ImageButton implements View.OnClickListener {

    private WatchStatus watchStatus = WatchStatus.UNWATCH;

    private WatchViewListener listener;

    public WatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StockWatchStyle);
        // Index 0 is the first attribute declared in StockWatchStyle; the TypedArray is recycled
        // before any later use.
        boolean isWatched = ta.getBoolean(0, false);
        ta.recycle();
        setOnClickListener(this);
        setCurrentWatchStatus(isWatched ? WatchStatus.WATCH : WatchStatus.UNWATCH);

    }

    @Override
    public void onClick(View v) {
        // The state is switched before the listener runs, so getCurrentWatchStatus inside the
        // callback already returns the new value.
        switch (watchStatus) {
            case WATCH:
                watchStatus = WatchStatus.UNWATCH;
                if (listener != null) {
                    listener.onUnwatch();
                }
                break;
            case UNWATCH:
                watchStatus = WatchStatus.WATCH;
                if (listener != null) {
                    listener.onWatch();
                }
                break;
        }
    }

    public WatchStatus getCurrentWatchStatus() {
        return watchStatus;
    }

    /**
     * Sets the state without notifying the listener, so callers can sync the button to stored data
     * without triggering a watch or unwatch.
     */
    public void setCurrentWatchStatus(WatchStatus currentWatchStatus) {
        watchStatus = currentWatchStatus;
        switch (watchStatus) {
            case WATCH:
                setImageLevel(1);
                break;
            case UNWATCH:
                setImageLevel(0);
                break;
        }
    }

    public void setOnCheckedChangeListener(WatchViewListener listener) {
        this.listener = listener;
    }

    public interface WatchViewListener {
        void onWatch();

        void onUnwatch();
    }

    public enum WatchStatus {
        WATCH,
        UNWATCH
    }
}
