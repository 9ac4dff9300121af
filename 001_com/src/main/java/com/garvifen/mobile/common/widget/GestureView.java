package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 gesture lock pad. The user joins points with one stroke; when the finger lifts the
 * listener gets the points in order as digits ("0" top left to "8" bottom right).
 */
public class GestureView extends View {

    public interface GestureCodeChangedListener {
        void gestureCode(String code);
    }

    private static final int NORMAL_COLOR = Color.parseColor("#cccccc");
    private static final int SELECTED_COLOR = Color.parseColor("#ff7a00");

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private GestureCodeChangedListener listener;
    private float touchX = -1;
    private float touchY = -1;
    private boolean drawing;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(SELECTED_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnCodeChangedListener(GestureCodeChangedListener listener) {
        this.listener = listener;
    }

    /** Clears the drawn gesture. */
    public void reset() {
        selected.clear();
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height == 0 ? width : height);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        float offset = (getWidth() - cellSize() * 3) / 2f;
        return offset + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        float offset = (getHeight() - cellSize() * 3) / 2f;
        return offset + cellSize() * (index / 3 + 0.5f);
    }

    private int pointAt(float x, float y) {
        float radius = cellSize() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                drawing = true;
                addPoint(pointAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addPoint(pointAt(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder code = new StringBuilder();
                    for (int point : selected) {
                        code.append(point);
                    }
                    listener.gestureCode(code.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPoint(int point) {
        if (point >= 0 && !selected.contains(point)) {
            selected.add(point);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 6f;
        for (int i = 0; i < selected.size() - 1; i++) {
            canvas.drawLine(centerX(selected.get(i)), centerY(selected.get(i)),
                    centerX(selected.get(i + 1)), centerY(selected.get(i + 1)), linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            pointPaint.setColor(selected.contains(i) ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), radius, pointPaint);
        }
    }
}
