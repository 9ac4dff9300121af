package com.garvifen.mobile.gblficc.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A freehand signature pad. All strokes build up in one Path until clear().
 */
public class SignatureView extends View {

    private Paint paint = new Paint();
    private Path path = new Path();

    private final RectF dirtyRect = new RectF();

    private float lastX;
    private float lastY;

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


    public void clear() {
        signed = false;
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    // all touch events during the drawing
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Set on any touch down, so a plain tap counts as signed.
                signed = true;
                path.moveTo(eventX, eventY);
                lastX = eventX;
                lastY = eventY;
                // Returning true here is what makes this view receive the MOVE and UP events that
                // follow.
                return true;

            // MOVE falls through, so MOVE and UP are handled the same way.
            case MotionEvent.ACTION_MOVE:

            case MotionEvent.ACTION_UP:
                // start tracking the dirty region
                updateDirtyRect(eventX, eventY);

                float touchThreshold = 3.0f;

                // when the hardware tracks events faster than they are
                // delivered, the event will contain a history of those skipped points
                int historySize = event.getHistorySize();
                float historyX = 0.0f;
                float historyY = 0.0f;
                // The historical samples are added to the path, followed by the event's own point,
                // which also becomes the next lastX/lastY.
                for (int i = 0; i < historySize; i++) {
                    historyX = event.getHistoricalX(i);
                    historyY = event.getHistoricalY(i);
                    expandDirtyRect(historyX,historyY);
                    float deltaX = historyX - lastX;
                    float deltaY = historyY - lastY;
                    if (i != 0) {
                        // A quad is used only when x or y moved by more than 3 px since the last
                        // sample.
                        if ((Math.abs(deltaX) > touchThreshold) || (Math.abs(deltaY) > touchThreshold)) {
                            path.quadTo((lastX + historyX) / 2, (lastY + historyY) / 2, historyX, historyY);
                        } else {
                            path.lineTo(historyX, historyY);
                        }
                    } else {
                        path.lineTo(historyX, historyY);
                    }
                    lastX = historyX;
                    lastY = historyY;
                }
                path.lineTo(eventX, eventY);

                // The 2.5 px margin is half the 5 px stroke width, so stroke edges are repainted
                // too.
                invalidate((int) (dirtyRect.left - 2.5f), (int) (dirtyRect.top - 2.5f), (int) (dirtyRect.right + 2.5f), (int) (dirtyRect.bottom + 2.5f));

                lastX = eventX;
                lastY = eventY;

                return true;
        }

        // Other actions, such as cancel, are not consumed.
        return false;
    }

    /**
     * Called when replaying history to ensure the dirty region includes all
     * points.
     */
    private void expandDirtyRect(float historyX, float historyY) {
        if (historyX < dirtyRect.left) {
            dirtyRect.left = historyX;
        } else if (historyX > dirtyRect.right) {
            dirtyRect.right = historyX;
        }

        if (historyY < dirtyRect.top) {
            dirtyRect.top = historyY;
        } else if (historyY > dirtyRect.bottom) {
            dirtyRect.bottom = historyY;
        }
    }

    /**
     * Resets the dirty region to span the last and the current touch point.
     */
    private void updateDirtyRect(float eventX, float eventY) {
        dirtyRect.left = Math.min(lastX, eventX);
        dirtyRect.right = Math.max(lastX, eventX);
        dirtyRect.top = Math.min(lastY, eventY);
        dirtyRect.bottom = Math.max(lastY, eventY);
    }

    public boolean isSigned() {
        return signed;
    }
}
