/*
 * Draws a left label and an optional right-aligned value on top of a ProgressBar. Both are
 * vertically centered and inset by paddingStart. readAttributes loads the text, size, color and
 * inset from XML attributes once at construction and builds the paint. setText and setTextRight
 * update the strings from any thread and request a redraw. The left label's bounds are cached
 * whenever its text changes and reused on every draw.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garvifen.mobile.ChartResources;

public class TextProgressBar extends ProgressBar {

    private String text = "";
    private String rightText;

    private int textColor = 0xff000000;
    private int textSize = 15;
    /**
     * Horizontal inset in pixels, used on the left for the label and on the right for the value.
     */
    int paddingStart;

    Rect textBounds = new Rect();
    Paint textPaint;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their position in the styleable array, so each index used below
        // must match that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, ChartResources.RulerWheelAttrs.App);
        try {
            text = a.getString(5);
            if (text == null) {
                text = "";
            }
            rightText = a.getString(9);
            textSize = a.getDimensionPixelSize(4, textSize);
            paddingStart = a.getDimensionPixelSize(7, paddingStart);
            // If the attribute is absent the color falls back to white, not the field's initial
            // black.
            textColor = a.getColor(6, Color.WHITE);
        } catch (Exception e) {
        } finally {
            // Any exception during reading is swallowed, so fields keep whatever was read before
            // it. The array is recycled either way.
            a.recycle();
        }
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Measures the left text once here. onDraw reuses these bounds to center it.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = paddingStart;
        // Places the baseline so the text's bounds are centered on the view. Example: a height of
        // 60 with bounds from -20 to 4 gives centerY -8, so y is 30 + 8 = 38.
        int y = getHeight() / 2 - textBounds.centerY();
        canvas.drawText(text, x, y, textPaint);        //绘制标题

        if (!TextUtils.isEmpty(rightText)) {
            // The right text is measured on each draw, so its right edge sits exactly paddingStart
            // from the view's edge.
            float width = textPaint.measureText(rightText);
            canvas.drawText(rightText, getWidth() - width - paddingStart, y, textPaint);    //绘制值
        }
    }

    public String getText() {
        return text;
    }

    /**
     * Synchronized with onDraw, and it uses postInvalidate, so it can be called off the UI thread.
     * Null becomes an empty string before the bounds are re-measured.
     */
    public synchronized void setText(String text) {
        if (text != null) {
            this.text = text;
        } else {
            this.text = "";
        }
        textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        postInvalidate();
    }

    public synchronized void setTextRight(String text) {
        if (text != null) {
            this.rightText = text;
        } else {
            // An empty value is skipped in onDraw, so passing null hides the right text.
            this.rightText = "";
        }
        postInvalidate();
    }


}
