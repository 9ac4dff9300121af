package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by a factor, so AutoScrollViewPager can page
 * slower or faster than a plain ViewPager.
 */
public class CustomDurationScroller extends Scroller {

    private double scrollFactor = 1;
    private int fixedDuration;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    /** A duration in milliseconds that every scroll takes before the factor (0: the pager's own). */
    public void setScrollDuration(int duration) {
        fixedDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) ((fixedDuration > 0 ? fixedDuration : duration) * scrollFactor));
    }
}
