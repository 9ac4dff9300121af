/*
 * Scales every duration passed to the five-argument startScroll by a settable factor, so a scale
 * of 2.0 turns a 250 ms scroll into 500 ms.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scale = 1.0D;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates the product: 250 times 0.7 gives 175.
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.scale));
    }
}
