/*
 * A RelativeLayout that draws an expanding circle from the touch point. On ACTION_DOWN it stores
 * the center and computes the distance to the farthest corner, which sets the full radius and the
 * per-frame step. Each onDraw then fills the background, grows the radius by one step and
 * invalidates, until the radius passes the maximum, when it draws the full circle once and stops.
 * Releasing the touch quadruples the step and performs a click. Bounds come from onMeasure, and
 * both colors come from styled attributes with white as the default.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.garvifen.ui.R;

public class RippleRelativeLayout extends RelativeLayout {

    /**
     * Together with spacing this gives 240 / 10 = 24 animation frames.
     */
    private final int duration = 240;
    private final int spacing = 10;
    private final Rect bounds = new Rect();
    private int currentRadius;
    private int centerX;
    private int centerY;
    private int maxRadius;
    private int radiusStep;
    private boolean finished;
    private int frameCount;
    private boolean released;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor;
    private int circleColor;

    public RippleRelativeLayout(Context context) {
        this(context, null);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RippleRelativeLayout, defStyle, 0);
        this.backgroundColor = a.getColor(R.styleable.RippleRelativeLayout_bgColor, Color.WHITE);
        this.circleColor = a.getColor(R.styleable.RippleRelativeLayout_circleColor, Color.WHITE);
        a.recycle();
        initPaint(context);
    }


    /**
     * Returns 0 when called with no arguments, otherwise the largest argument.
     */
    private int max(int... params) {
        int max = 0;
        if (params.length == 0) {
            return max;
        } else {
            max = params[0];
        }
        for (int i : params) {
            max = (max > i) ? max : i;
        }
        return max;
    }

    /**
     * Compute max radius available from current center point to corners.
     */
    private void computeMaxRadius() {
        // Squared distances from the touch point to each corner; with bounds 200 by 100 and a
        // touch at (50, 20), they are 2900, 8900, 22900 and 28900, so maxRadius = 170.
        int lt = (bounds.left - centerX) * (bounds.left - centerX) + (bounds.top - centerY) * (bounds.top - centerY);
        int lb = (bounds.left - centerX) * (bounds.left - centerX) + (bounds.bottom - centerY) * (bounds.bottom - centerY);
        int rt = (bounds.right - centerX) * (bounds.right - centerX) + (bounds.top - centerY) * (bounds.top - centerY);
        int rb = (bounds.right - centerX) * (bounds.right - centerX) + (bounds.bottom - centerY) * (bounds.bottom - centerY);
        maxRadius = max((int) Math.sqrt(lt), (int) Math.sqrt(lb), (int) Math.sqrt(rt), (int) Math.sqrt(rb));
        // Integer division: 170 / 24 gives a step of 7; any maxRadius below 24 gives a step of 0,
        // and onDraw then paints only the background each time it runs.
        radiusStep = maxRadius / frameCount;

    }

    private void initPaint(Context ctx) {
        paint.setColor(circleColor);
        // ViewGroups skip onDraw by default, and without this call the ripple would never be
        // drawn.
        setWillNotDraw(false);
        frameCount = duration / spacing;
        finished = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // While idle, the background color is not painted; it is only filled during the animation.
        if (finished) {
            super.onDraw(canvas);
        } else {
            // The background and circle are drawn in onDraw, which runs before the children are
            // drawn, so the ripple appears under the child views.
            canvas.drawColor(backgroundColor);
            super.onDraw(canvas);
            if (radiusStep == 0) return;
            currentRadius += radiusStep;
            // On the frame where the radius passes the maximum, the full circle is drawn and the
            // radius reset; the last invalidate redraws the view without the ripple.
            if (currentRadius > maxRadius) {
                currentRadius = 0;
                canvas.drawCircle(centerX, centerY, maxRadius, paint);
                finished = true;
                invalidate();
            } else {
                canvas.drawCircle(centerX, centerY, currentRadius, paint);
                // Each frame requests the next one, so the animation lasts about maxRadius /
                // radiusStep frames, with timing set by the display's frame rate.
                invalidate();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds start at 0,0 because touch coordinates are local to this view.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        switch (MotionEventCompat.getActionMasked(event)) {

            case MotionEvent.ACTION_DOWN: {
                // The radius is not reset here, so a touch during a running ripple continues
                // growing from its current radius around the new center.
                finished = false;
                final int index = MotionEventCompat.getActionIndex(event);
                final int id = MotionEventCompat.getPointerId(event, index);
                if (id != MotionEvent.INVALID_POINTER_ID) {
                    centerX = (int) MotionEventCompat.getX(event, index);
                    centerY = (int) MotionEventCompat.getY(event, index);
                    computeMaxRadius();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // The compound assignment converts back to int, so a step of 7 becomes 28 and the
                // rest of the circle grows in about a quarter of the frames.
                radiusStep *= 4.0f;
                released = true;
                performClick();
                // falls through so the superclass also handles the release
            default:
                // ACTION_DOWN skips this and returns true, so the view keeps receiving the move
                // and up events of the gesture.
                ret = super.onTouchEvent(event);
                break;

        }
        return ret;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
