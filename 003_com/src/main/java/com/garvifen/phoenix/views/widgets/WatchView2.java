/*
 * Image button that toggles between watched and unwatched on click, updates its drawable level to
 * match (1 watched, 0 unwatched) and notifies an optional WatchView2Listener. Two StockWatchStyle
 * attributes set it up: index 0 for the starting state (default false) and index 2 for whether
 * clicks toggle (default true). setCurrentWatchStatus changes state and image without any
 * callback.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.garvifen.phoenix.R;

public class WatchView2 extends ImageButton implements View.OnClickListener {
	private WatchView2Status watchStatus = WatchView2Status.UNWATCH;
	private WatchView2Listener listener;
	private boolean clickEnabled;

	public WatchView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StockWatchStyle);
		boolean isWatched = ta.getBoolean(0, false);
		// When false, clicks do nothing, while setCurrentWatchStatus still changes the state.
		clickEnabled = ta.getBoolean(2, true);
		ta.recycle();
		setOnClickListener(this);
		watchStatus = isWatched ? WatchView2Status.WATCH : WatchView2Status.UNWATCH;
		setImageLevel(isWatched ? 1 : 0);
	}

	@Override
	public void onClick(View v) {
		// The listener is called after the state changes but before the image level is updated.
		if (clickEnabled) {
			switch (watchStatus) {
			case WATCH:
				watchStatus = WatchView2Status.UNWATCH;
				if (listener != null) {
					listener.onUnwatch();
				}
				setImageLevel(0);
				break;
			case UNWATCH:
				watchStatus = WatchView2Status.WATCH;
				if (listener != null) {
					listener.onWatch();
				}
				setImageLevel(1);
				break;
			}
		}
	}

	public WatchView2Status getCurrentWatchStatus() {
		return watchStatus;
	}

	/**
	 * No listener call, so restoring a saved state does not report a watch or unwatch.
	 */
	public void setCurrentWatchStatus(WatchView2Status currentWatchStatus) {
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

	public void setOnCheckedChangeListener(WatchView2Listener listener) {
		this.listener = listener;
	}

	public enum WatchView2Status {
		WATCH, UNWATCH
	}

	public interface WatchView2Listener {
		void onWatch();

		void onUnwatch();
	}
}
