/*
 * TextView that shrinks its text size in 10-pixel steps until the text fits the width inside its
 * padding. initTextFitting records the starting size, the floor and the screen density once.
 * onTextChanged and width changes in onSizeChanged then call fitTextToWidth, which measures with
 * its own copy of the paint and applies the result through setTextSize.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

public class AutoAjustSizeTextView extends TextView {

    /**
     * Sizes are in pixels: a starting size of 30 or less is replaced by 150, and shrinking stops
     * at 30.
     */
    private float minTextSize = 30.0f;
    private float maxTextSize = 150.0f;
    private float floorTextSize;

    private float currentTextSize;
    private float screenDensity;

    private Paint measurePaint;

    public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextFitting();
    }

    @SuppressWarnings("unused")
    private void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    @SuppressWarnings("unused")
    private void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    private void initTextFitting() {
        measurePaint = new Paint();
        measurePaint.set(this.getPaint());
        currentTextSize = getTextSize();

        // currentTextSize is not changed after this, so each fit starts from the same size and
        // shorter text can grow back.
        if (currentTextSize <= minTextSize) {
            currentTextSize = maxTextSize;
        }

        floorTextSize = minTextSize;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        screenDensity = metrics.density;
    }

    /** Shrinks the text size in steps until the text fits into the given width */
    private void fitTextToWidth(String text, int widthLimit) {
        // Before layout the width is 0, so text set during construction returns here without a
        // fit.
        if (widthLimit <= 0)
            return;

        int emptySpace = widthLimit - getPaddingLeft() - getPaddingRight();
        float realTextSize = currentTextSize;

        measurePaint.setTextSize(realTextSize);
        float workingTextSize = realTextSize;
        float textWidth = measurePaint.measureText(text);

        // For a start of 150 and a text 450 pixels wide in 400 free pixels, 140 and then 130 are
        // tried; if width scales with size, 130 measures 390 and fits.
        while (workingTextSize > floorTextSize && textWidth > emptySpace) {
            workingTextSize -= 10.0F;
            if (workingTextSize <= floorTextSize) {
                // Reaching the floor stops without measuring again, so 30 is used even if the text
                // is still too wide.
                workingTextSize = floorTextSize;
                break;
            }
            measurePaint.setTextSize(workingTextSize);
            textWidth = measurePaint.measureText(text);
        }

        realTextSize = workingTextSize;

        // pixels to dp
        float resultantSize = realTextSize / screenDensity;

        // setTextSize(float) takes sp, so the pixel size is divided by density.
        // For example, 120 px at density 3 gives 40.
        setTextSize(resultantSize);

        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit, measured against the new width w.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
