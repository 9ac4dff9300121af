package com.peldevia.algalon;

import android.os.SystemClock;

import com.peldevia.algalon.util.DebugLog;

/**
 * Told whenever the app's windows change (a window is added to the display or detached). Notices
 * that arrive within 300 ms of the last counted one belong to the same change.
 */
public class ViewRefresher {
    private static final long MIN_INTERVAL_MS = 300;
    private static final ViewRefresher instance = new ViewRefresher();
    private long lastRefreshTime = -MIN_INTERVAL_MS;
    private int refreshCount;

    public static ViewRefresher getInstance() {
        return instance;
    }

    public synchronized void refresh() {
        long now = SystemClock.uptimeMillis();
        if (now - lastRefreshTime >= MIN_INTERVAL_MS) {
            lastRefreshTime = now;
            refreshCount++;
            DebugLog.log("views changed, count=" + refreshCount);
        }
    }
}
