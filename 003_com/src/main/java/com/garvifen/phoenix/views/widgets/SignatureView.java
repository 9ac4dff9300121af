/*
 * Records finger strokes into one Path and draws it with a round-ended black stroke 5px wide.
 * ACTION_DOWN starts a new subpath and marks the view as signed. Each MOVE event and the final UP
 * event append the batched historical points and then the current point, and redraw only the area
 * the new segment covers. clear() empties the path and resets the signed flag.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
    private Paint paint = new Paint();
    private Path path = new Path();

    /**
     * Point of the previous event; resetBounds starts each dirty rectangle from it, so the segment
     * joining the two events is repainted.
     */
    private float lastX;
    private float lastY;

    /**
     * Dirty rectangle of the current event, rebuilt for each MOVE or UP event in onTouchEvent.
     */
    private final RectF bounds = new RectF();
    /**
     * Set on the first touch down and cleared only by clear(); it says a touch happened, not that
     * the path has any length.
     */
    private boolean signed = false;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5);
    }

    /**
     * Grows the rectangle to take in a point; with left 10 and right 50, x = 5 moves left to 5,
     * and x = 60 moves right to 60.
     */
    private void expandBounds(float x, float y) {
        if (x < this.bounds.left) {
            this.bounds.left = x;
        } else if (x > this.bounds.right) {
            this.bounds.right = x;
        }

        if (y < this.bounds.top) {
            this.bounds.top = y;
        } else if (y > this.bounds.bottom) {
            this.bounds.bottom = y;
        }
    }

    /**
     * Starts the rectangle as the box around the previous and current points: last (10,20) and
     * current (30,5) give left 10, right 30, top 5, bottom 20.
     */
    private void resetBounds(float x, float y) {
        this.bounds.left = Math.min(this.lastX, x);
        this.bounds.right = Math.max(this.lastX, x);
        this.bounds.top = Math.min(this.lastY, y);
        this.bounds.bottom = Math.max(this.lastY, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void clear() {
        this.path.reset();
        this.signed = false;
        invalidate();
    }

    public boolean isSigned() {
        return signed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.signed = true;
                path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // no break
            case MotionEvent.ACTION_MOVE:
                resetBounds(x, y);
                // Distance threshold in pixels: a historical point more than 3px from the previous
                // sample on either axis is joined with a quadratic curve, and a closer one with a
                // straight line.
                final int M = 3;
                float prevX = 0;
                float prevY = 0;
                // The batched historical samples are added to the path, followed by the event's
                // own (x, y).
                int items = event.getHistorySize();
                for (int i = 0; i < items; i++) {
                    float histX = event.getHistoricalX(i);
                    float histY = event.getHistoricalY(i);
                    expandBounds(histX, histY);
                    // The first historical point has no earlier sample in this event, so it is
                    // joined by a straight line from the path's current end.
                    if (i == 0) {
                        path.lineTo(histX, histY);
                    } else {
                        float dx = histX - prevX;
                        float dy = histY - prevY;

                        if (Math.abs(dx) > M || Math.abs(dy) > M) {
                            // The control point is the midpoint of the previous and current
                            // samples and the end is the current sample; going from (0,0) to
                            // (10,4) uses control point (5,2).
                            path.quadTo((prevX + histX) / 2,
                                    (prevY + histY) / 2,
                                    histX,
                                    histY);
                        } else {
                            path.lineTo(histX, histY);
                        }
                    }
                    prevX = histX;
                    prevY = histY;
                }
                path.lineTo(x, y);
                // 刷新区域向外扩出半个笔宽
                invalidate((int) (this.bounds.left - 2.5F),
                        (int) (this.bounds.top - 2.5F),
                        (int) (this.bounds.right + 2.5F),
                        (int) (this.bounds.bottom + 2.5F));
                // Kept for the next event's resetBounds.
                this.lastX = x;
                this.lastY = y;

                return true;
        }

        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}
