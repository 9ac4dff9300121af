package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-scrolling pager of the screens (banners, tab pagers): the pager of
 * {@code guar_insu.adapter} under the start/stop names these screens call.
 */
public class AutoScrollViewPager extends com.garvifen.mobile.guar_insu.adapter.AutoScrollViewPager {
    private boolean autoScrolling;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts scrolling, the first page change after one interval. */
    public void startAutoScroll() {
        start();
    }

    /** Starts scrolling, the first page change after {@code delayTimeInMills}. */
    public void startAutoScroll(int delayTimeInMills) {
        start(delayTimeInMills);
    }

    public void stopAutoScroll() {
        stop();
    }

    /** Whether pages change by themselves now (a touch pauses it until the finger lifts). */
    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    @Override
    public void start() {
        autoScrolling = true;
        super.start();
    }

    @Override
    public void start(int delayMills) {
        autoScrolling = true;
        super.start(delayMills);
    }

    @Override
    public void stop() {
        autoScrolling = false;
        super.stop();
    }
}
