/*
 * Draws an edit text as a PIN box: a bordered strip split into digitCount cells, with one filled
 * dot per typed character. onTextChanged keeps the current text and requests a redraw, and onDraw
 * paints only the border, the dividers and the dots.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvifen.common.util.DimensionUtil;

public class NumberPasswordEditText extends EditText {

    private CharSequence text = "";
    private Paint borderPaint;
    private Paint dotPaint;
    private int digitCount = 4;
    private float dotRadius;


    public NumberPasswordEditText(Context context) {
        super(context);
        initPaints(null);
    }

    public NumberPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public NumberPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    private void initPaints(AttributeSet attrs) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DimensionUtil.dpToPx(getContext(), 0.5f));
        borderPaint.setColor(Color.parseColor("#DDDDDD"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        dotRadius = DimensionUtil.dpToPx(getContext(), 5f);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        this.text = text;
        invalidate();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        for (int i = 1; i < digitCount; i++) {
            canvas.drawLine(getWidth() * i / digitCount, 0,
                    getWidth() * i / digitCount, getHeight(),
                    borderPaint);
        }
        for (int i = 0; i < text.length(); i++) {
            canvas.drawCircle((i + 0.5f) * getWidth() / digitCount, getHeight() / 2, dotRadius, dotPaint);
        }
    }
}
