/*
 * Animates a ProgressBar from 0 up to a target value over two seconds at constant speed. A
 * ValueAnimator runs between two PointF values through a custom evaluator that interpolates
 * linearly. Each update writes the point's x, truncated to int, into the bar.
 */
package com.garvifen.mobile.util;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

public class ProgressAnimator {
    /**
     * 使用属性动画显示进度
     * @param progressBar 进度条
     * @param value 显示的值
     */
    public static void  animateProgress(final ProgressBar progressBar, final int value) {
        final ValueAnimator animator = new ValueAnimator();
        // x runs from 0 to value, and only x reaches the progress bar.
        animator.setObjectValues(new PointF(0f, 0f), new PointF(value, 100 - value));
        animator.setInterpolator(new LinearInterpolator());
        animator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                // The evaluator is raw-typed, so the values are cast back to PointF here.
                return interpolate(fraction, (PointF) startValue, (PointF)endValue);
            }

            public PointF interpolate(float t, PointF start, PointF end) {
                float x = start.x + (end.x - start.x) * t;
                float y = start.x + (end.y - start.y) * t;
                return new PointF(x, y);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // Multiplying and then dividing by 100 leaves x unchanged; e.g. value 60 at half
                // time gives x 30 and progress 30.
                float x = 100 * point.x / (float)100;
                float y = 100 * (point.y) / (float)100;
                progressBar.setProgress((int)x);

            }
        });
        // With the linear interpolator, value 80 reaches progress 40 after one second and 80 at
        // the end.
        animator.setDuration(2000);
        animator.start();
    }

}
