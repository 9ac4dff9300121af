package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可自定义滚动速度的Scroller,通过setDurationScale(double)设置滚动时长的倍数
 */
public class DurationScaleScroller extends Scroller {
    /**
     * A value of 1 keeps the requested durations unchanged.
     */
    private double durationScale = 1;

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setDurationScale(double durationScale) {
        this.durationScale = durationScale;
    }

    /**
     * Example: 250 ms with scale 1.5 becomes 375 ms, with the fraction truncated. Fling durations
     * do not go through this method.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Apply the factor to the duration
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
