package com.garvifen.mobile.inscurrent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvifen.mobile.R;

/**
 * Paints one rule under the first text line, on top of the normal text drawing.
 */
public class LineEditText extends EditText {

    private Paint linePaint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.huoqi_home_invest_bg_line));
        linePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw runs first, so the rule is drawn over the text. The y position is in view
        // coordinates: a line height of 40 plus top padding of 10 puts the rule at y 50.
        int height = getLineHeight() + getPaddingTop();
        canvas.drawLine(0, height, getWidth(), height, linePaint);
    }
}
