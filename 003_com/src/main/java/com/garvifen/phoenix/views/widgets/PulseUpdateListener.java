/*
 * Forwards each frame of a ValueAnimator to TrendLineAnimator.updatePulse, which lets that
 * package-private method act as an update listener; TrendLineAnimator attaches it to its repeating
 * pulse animator.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.ValueAnimator;

final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TrendLineAnimator owner;

    private PulseUpdateListener(TrendLineAnimator owner) {
        this.owner = owner;
    }

    public static ValueAnimator.AnimatorUpdateListener create(TrendLineAnimator trendLineAnimator) {
        return new PulseUpdateListener(trendLineAnimator);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.updatePulse(animation);
    }
}
