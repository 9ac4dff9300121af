/*
 * Chart view built on BaseView that adds a vertical white line following the finger during a long
 * press. onLongPress sets the touching flag and the x position, onLongPressMove updates x, and
 * onTouchUp clears the flag. Each of these steps calls invalidate, so onDraw repaints the line at
 * touchX over the view's height after the base drawing.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garvifen.common.util.DensityUtils;

public class SpeedyTimeTrendView extends BaseView {

    private boolean touching;
    private float touchX;
    private Paint linePaint;


    public SpeedyTimeTrendView(Context context) {
        super(context);
    }

    public SpeedyTimeTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedyTimeTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        super.initAttributes(attrs);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A 1dp white stroke, used only for the vertical touch line.
        linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0f));
        linePaint.setColor(Color.WHITE);
    }


    @Override
    protected boolean onTouchDown(MotionEvent event) {
        // A plain touch down only redraws and claims the event; the line itself appears only after
        // a long press.
        this.invalidate();
        return true;
    }

    @Override
    protected void onLongPress(final MotionEvent e) {
        super.onLongPress(e);
        requestDisallowIntercept(true);
        touching = true;
        touchX = e.getX();
        invalidate();
    }

    @Override
    protected boolean onLongPressMove(final MotionEvent event) {
        touchX = event.getX();
        invalidate();
        return true;
    }


    @Override
    protected boolean onTouchUp(final MotionEvent event) {
        // Clearing touching hides the line on the next draw, while touchX keeps its last value.
        touching = false;
        invalidate();
        return super.onTouchUp(event);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // A touch at exactly x = 0 draws no line, because 0 is also the value touchX has before
        // any long press.
        if (touchX != 0 && touching) {
            canvas.drawLine(touchX, 0, touchX, height, linePaint);
        }
    }
}
