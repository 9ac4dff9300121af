/*
 * Elastic ease-out curve that replaces OvershootInterpolator's own tension-based curve.
 */
package com.garvifen.mobile.view;

import android.view.animation.OvershootInterpolator;

/**
 * 饱和回弹效果动画
 */
public class ElasticOutInterpolator extends OvershootInterpolator {

    private float period = 0.75f;

    public ElasticOutInterpolator() {
        super();
    }


    @Override
    public float getInterpolation(float t) {
        // At t=0 this gives 1·sin(-π/2)+1 = 0, and the 2^-10t factor shrinks the swings around 1
        // as t grows.
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - (period / 4)) *
                (2 * Math.PI) /
                period) + 1);
    }
}
