/*
 * Draws a square percentage badge: a white ring, an arc of the progress color over that ring, a
 * filled inner disc and the percentage text centered on top. setRate takes a percent, stores it as
 * a fraction and triggers a redraw. onDraw recomputes the bounds from the canvas size, the padding
 * and the stroke width on every pass. onMeasure forces the height to equal the measured width, so
 * the ovals draw as circles.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RateView extends View {

    /**
     * Black fill for the inner disc drawn over the ring's inner edge.
     */
    Paint fillPaint;

    private Paint strokePaint;
    private Paint textPaint;

    /**
     * Ring thickness in pixels. It also sets how far both bounds are inset from the edges.
     */
    private float strokeWidth = 14;
    private int textSize = 48;

    RectF outerBounds = new RectF();
    RectF innerBounds = new RectF();

    int progressColor = 0xffee7700;
    /**
     * Progress as a fraction. setRate(75) stores 0.75, which gives a 270 degree arc and the text
     * "75.0%".
     */
    double rate = 0;

    public static interface OnViewClickListener {

        void onClick(View v);
    }

    public RateView(Context context) {
        super(context);
        initPaints();
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xff000000);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(0xffffffff);
    }

    /**
     * The value goes straight to Paint.setTextSize, which treats it as pixels.
     */
    public void setTextSize(int sp) {
        textSize = sp;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setRate(float r) {
        // Float division, so setRate(33) gives 0.33 rather than 0.
        rate = r / 100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        // The outer bounds are inset by half the stroke so the full ring width stays on the
        // canvas. The inner bounds are inset by a whole stroke so the disc covers the inner half
        // of the ring. Example: a 200 px canvas with a 14 px stroke and no padding gives outer
        // bounds from 7 to 193 and inner bounds from 14 to 186.
        outerBounds.set(strokeWidth / 2 + getPaddingLeft(), strokeWidth / 2 + getPaddingTop(), canvas.getWidth() - strokeWidth / 2
                - getPaddingRight(), canvas.getHeight() - strokeWidth / 2 - getPaddingBottom());
        innerBounds.set(strokeWidth + getPaddingLeft(), strokeWidth + getPaddingTop(), canvas.getWidth() - strokeWidth - getPaddingRight(),
                canvas.getHeight() - strokeWidth - getPaddingBottom());

        strokePaint.setStyle(Paint.Style.STROKE);
        // One decimal place followed by a literal percent sign: a rate of 0.756 prints as "75.6%".
        String rateText = String.format("%1$.1f%%", rate * 100);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float textWidth = textPaint.measureText(rateText);

        // Centers the font's top-to-bottom box vertically. Metrics are taken from textPaint,
        // the paint that draws the text.
        float baseline = canvas.getHeight() - (canvas.getHeight() - textHeight) / 2 - fontMetrics.bottom;
        // Centers the text horizontally using its measured width.
        float left = (canvas.getWidth() - textWidth) / 2;

        strokePaint.setColor(0xffffffff);
        canvas.drawOval(outerBounds, strokePaint);

        strokePaint.setColor(progressColor);
        // The sweep starts at 0 degrees, which Canvas places at three o'clock, and runs clockwise
        // in proportion to rate.
        canvas.drawArc(outerBounds, 0, (float) (360 * rate), false, strokePaint);

        // Drawn after the arc, so the disc covers the inner half of the ring's stroke.
        canvas.drawOval(innerBounds, fillPaint);
        canvas.drawText(rateText, left, baseline, textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is replaced by the measured width, so the view is always square whatever
        // height was requested.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
