/*
 * EditText that draws its own PIN-style box instead of the text: a bordered rectangle split into
 * cellCount equal cells, with one filled dot for each entered character. onTextChanged keeps the
 * current text and requests a redraw, and onDraw places the dots cell by cell from the left.
 * onDraw does not call the parent, so the characters themselves are never drawn.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvifen.common.util.DensityUtils;

public class NumberPasswordEditText extends EditText {

    /**
     * Number of cells, which is four; no shown method changes it.
     */
    private int cellCount = 4;
    private CharSequence text = "";

    private Paint borderPaint;
    private Paint dotPaint;

    private float dotRadius;

    public NumberPasswordEditText(Context context) {
        super(context);
        init(null);
    }

    public NumberPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NumberPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 0.5f));
        borderPaint.setColor(Color.parseColor("#DDDDDD"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        dotRadius = DensityUtils.dpToPx(getContext(), 5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        // Divider i is drawn at width*i/cellCount using integer division; with a width of 400 and
        // four cells, the lines fall at 100, 200 and 300.
        for (int i = 1; i < cellCount; i ++) {
            canvas.drawLine(getWidth() * i / cellCount, 0, getWidth() * i / cellCount, getHeight(), borderPaint);
        }

        for (int i = 0; i < text.length(); i++) {
            // Dot i is centred in cell i: with a width of 400, the third character is drawn at
            // 2.5*400/4 = 250, at half the view's height.
            canvas.drawCircle((i + 0.5f) * getWidth() / cellCount , getHeight() / 2, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The text is stored before invalidate so that the next onDraw counts the new length.
        this.text = text;
        invalidate();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
