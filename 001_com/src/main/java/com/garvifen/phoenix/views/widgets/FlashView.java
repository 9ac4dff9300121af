/*
 * TextView that shows a value inserted into a string-resource format, formatting floats with
 * NumberFormatUtil and remembering the last float shown. It also holds a 0-to-1 ValueAnimator.
 * startFlash gives it a one-second duration, a three-cycle CycleInterpolator and a
 * FlashUpdateListener, starting it only if it is not already running.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtil;

public class FlashView extends TextView {

    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    private float lastValue = 0;

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The resource's format string needs a placeholder that takes one string, since value is
     * passed to String.format as-is.
     */
    public void setFormattedText(String value, int res) {
        this.setText(String.format(getResources().getString(res), value));
    }

    /**
     * The float is formatted by NumberFormatUtil before insertion, and lastValue is overwritten
     * with each value.
     */
    public void setValueText(float value, int res) {
        this.setText(String.format(getResources().getString(res), NumberFormatUtil.format(value)));
        if (lastValue!=0&& value != lastValue) {
        }
        lastValue = value;
    }

    /**
     * The isRunning check keeps a running flash from being restarted or reconfigured midway.
     */
    private void startFlash() {
        if(!animator.isRunning()) {
            animator.setDuration(1000);
            animator.addUpdateListener(new FlashUpdateListener(this));
            animator.setInterpolator(new CycleInterpolator(3));
            animator.start();
        }
    }
}
