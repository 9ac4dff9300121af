/*
 * Filters repeated taps using one shared static record, which keeps the id and time of the last
 * accepted click for all views.
 */
package com.garvifen.mobile.util;

import android.view.View;

public class ClickGuard {

    public static ClickRecord lastClick = new ClickRecord();

    public static class ClickRecord {
        public long timestamp;
        public int viewId;
    }

    /**
     * 同一个View双击
     */
    public static boolean isDoubleClick(View sender) {
        long now = System.currentTimeMillis();
        long diff = now - lastClick.timestamp;
        boolean result = false;
        // A repeat on the same id within 0–1000 ms counts as a double click and leaves the record
        // unchanged, so the window runs from the accepted click. Taps at 0, 800 and 1200 ms give
        // accepted, double, accepted.
        if (sender.getId() == lastClick.viewId && diff >= 0 && diff <= 1000) {
            result = true;
        } else {
            lastClick.timestamp = now;
            lastClick.viewId = sender.getId();
            result = false;
        }
        return result;
    }

    /**
     * 同一个View双击
     */
    public static boolean isNotDoubleClick(View sender) {
        return !isDoubleClick(sender);
    }

    public static boolean isValidClick(View sender) {
        return isNotDoubleClick(sender);
    }
}
