/*
 * Progress bar that draws its current value as a white score label near the end of the filled
 * part. setProgress builds the label text before the base class stores the value, and onDraw
 * places that text relative to the fill width. animateProgress counts linearly from 0 up to a
 * target over one second, passing each step through setProgress.
 */
package com.garvifen.mobile.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.garvifen.mobile.util.common.NumberUtils;

public class GradeProgressBar extends ProgressBar
{
    private Paint paint;
    private String text;
    /**
     * Base size 20 scaled by NumberUtils.getScreenScale; the cast requires the view's context to
     * be an Activity.
     */
    private float textSize = 20 * NumberUtils.getScreenScale((Activity)getContext());
    private int targetProgress;


    public GradeProgressBar(final Context context)
    {
        super(context);
        initPaint();
    }

    public GradeProgressBar(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    public GradeProgressBar(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    protected synchronized void onDraw(final Canvas canvas)
    {

        super.onDraw(canvas);

        Rect descriptionRect = new Rect();

        paint.setTextSize(textSize);

        paint.getTextBounds(text, 0, text.length(), descriptionRect);

        float factor = NumberUtils.getDensityFactor((Activity)getContext()) * 8;

        // The fill end is the width scaled by progress over max, e.g. width 750, max 100 and
        // progress 60 give 450. The label ends 8 density units before that point.
        int fill = (int)((float)getWidth() * getProgress() / getMax());
        // Worked example: fill 450, bounds centerX 30 and factor 16 give x = 450 - 30 - 16 = 404.
        int x = fill - descriptionRect.centerX() - (int)factor;
        // When the fill is no wider than the label, e.g. fill 40 against a 60 px label, the usual
        // formula gives 40 - 30 - 16 = -6, so the text starts past the fill end at 40 + 30 = 70
        // instead.
        if(fill <= descriptionRect.width())
        {
            x = fill + descriptionRect.centerX();
        }
        // centerY of text bounds is negative because glyphs sit above the baseline, so subtracting
        // it centers the glyphs vertically on the bar.
        int y = (getHeight() / 2) - descriptionRect.centerY();

        canvas.drawText(text, x, y, paint);

    }

    private void initPaint()
    {

        paint = new Paint();

        paint.setColor(Color.WHITE);

    }

    private void setText(final int progress)
    {
        text = String.valueOf(progress) + "分";
    }

    @Override
    public synchronized void setProgress(final int progress)
    {
        setText(progress);
        super.setProgress(progress);
        // Wakes any thread waiting on this view's monitor; the method is synchronized, so the lock
        // notify needs is held.
        notify();
    }

    public void animateProgress(final int progress)
    {
        this.targetProgress = progress;

        ValueAnimator valueAnimator = new ValueAnimator();

        // Linear counting over 1000 ms, e.g. a target of 80 reaches 40 after half a second.
        valueAnimator.setIntValues(0, progress);

        valueAnimator.setInterpolator(new LinearInterpolator());
        // Resets to 0 first so the bar and label start empty instead of showing the old value
        // until the first update.
        this.setProgress(0);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation)
            {
                int i = (Integer)animation.getAnimatedValue();

                GradeProgressBar.this.setProgress(i);
            }
        });

        valueAnimator.setDuration(1000);

        valueAnimator.start();
    }
}
