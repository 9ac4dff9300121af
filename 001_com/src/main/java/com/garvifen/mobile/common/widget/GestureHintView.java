package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3 x 3 grid that shows which points a gesture code (as from {@link GestureView}) uses.
 */
public class GestureHintView extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#cccccc");
    private static final int SELECTED_COLOR = Color.parseColor("#ff7a00");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code = "";

    public GestureHintView(Context context) {
        super(context);
    }

    public GestureHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(code.indexOf(Character.forDigit(i, 10)) >= 0 ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), radius, paint);
        }
    }
}
