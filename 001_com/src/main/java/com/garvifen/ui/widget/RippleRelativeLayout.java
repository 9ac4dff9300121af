/*
 * Paints a touch ripple behind the children of a RelativeLayout. A touch-down records the point
 * and its distance to the farthest corner. onDraw then keeps requesting new frames, each filling
 * the background and a circle whose radius grows by a fixed step until it passes that distance,
 * after which plain child drawing resumes. Lifting the finger quadruples the step so the circle
 * finishes faster, then the click is dispatched. onMeasure must have run before a touch, because
 * the radius is measured against the stored bounds.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.garvifen.ui.R2;

/**
 * Draws a filled circle that grows from the touch point until it covers the whole view, over a
 * solid background color. While idle only the children are drawn.
 */
public class RippleRelativeLayout extends RelativeLayout {
    private int bgColor;// background color drawn while the ripple runs
    private int rippleColor;//the center circle ripple color,default is white

    /**
     * Touch-down point in view coordinates, used as the circle center.
     */
    private int centerX;
    private int centerY;
    /**
     * Distance from the center to the farthest corner of bounds; the circle stops growing once it
     * passes this.
     */
    private int targetRadius;
    private int maxRadius;
    private int radiusStep;
    private boolean released;

    private final int maxAlpha = 240;
    private final int defaultPadding = 10;

    /**
     * True when no ripple is running; onDraw then skips the background and the circle.
     */
    private boolean idle;
    /**
     * Number of growth steps a full ripple takes before release; set to 24 in initPaint.
     */
    private int frameCount;
    /**
     * Radius added per frame, targetRadius / frameCount, quadrupled on ACTION_UP.
     */
    private int growStep;
    private int drawnRadius;
    /**
     * Measured size of this view, refreshed in onMeasure and read by computeMaxRadius.
     */
    private final Rect bounds = new Rect();
    private Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleRelativeLayout(Context context) {
        this(context, null);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R2.Styleable.RippleRelativeLayout, defStyleAttr, 0);
        bgColor = typedArray.getColor(R2.Styleable.RippleRelativeLayout_bgColor, Color.WHITE);
        rippleColor = typedArray.getColor(R2.Styleable.RippleRelativeLayout_circleColor, Color.WHITE);
        typedArray.recycle();
        initPaint(context);
    }

    /**
     * paint circle color
     *
     * @param context current context
     */
    private void initPaint(Context context) {
        ripplePaint.setColor(rippleColor);
        // ViewGroups skip onDraw by default; clearing this flag lets the ripple be painted.
        setWillNotDraw(false);
        frameCount = 24;
        idle = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (idle) {
            super.onDraw(canvas);
        } else {
            /** background first, then the growing circle */
            canvas.drawColor(bgColor);
            super.onDraw(canvas);
            // drawnRadius is the radius drawn this frame. It grows by growStep on each redraw.
            if (growStep != 0) {
                drawnRadius = drawnRadius + growStep;
                // Once the radius passes targetRadius it is reset to 0, the full circle is drawn
                // one last time and idle is set, so the invalidate below yields one more frame
                // showing only the children.
                if (drawnRadius > targetRadius) {
                    drawnRadius = 0;
                    canvas.drawCircle(centerX, centerY, targetRadius, ripplePaint);
                    idle = true;
                    invalidate();
                } else {
                    canvas.drawCircle(centerX, centerY, drawnRadius, ripplePaint);
                    // Requesting another frame drives the animation: each onDraw adds growStep and
                    // draws again.
                    invalidate();
                }
            }
        }
    }

    /**
     * remember the measured bounds of this view
     *
     * @param widthMeasureSpec  current measure width
     * @param heightMeasureSpec current measure height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * compute max radius
     */
    private void computeMaxRadius() {
        // Measures the distance to each of the four corners and keeps the largest, so the circle
        // covers the whole view. Example: a 300x400 view touched at (0,0) gives 500 to corner
        // (300,400), and growStep = 500 / 24 = 20, about 25 frames.
        targetRadius = max(
                (int) Math.sqrt((bounds.left - centerX) * (bounds.left - centerX) + (bounds.top - centerY) * (bounds.top - centerY)),
                (int) Math.sqrt((bounds.right - centerX) * (bounds.right - centerX) + (bounds.top - centerY) * (bounds.top - centerY)),
                (int) Math.sqrt((bounds.left - centerX) * (bounds.left - centerX) + (bounds.bottom - centerY) * (bounds.bottom - centerY)),
                (int) Math.sqrt((bounds.right - centerX) * (bounds.right - centerX) + (bounds.bottom - centerY) * (bounds.bottom - centerY)));
        growStep = targetRadius / frameCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                idle = false;
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if (pointerId != MotionEvent.INVALID_POINTER_ID) {
                    final float x = MotionEventCompat.getX(event, pointerIndex);
                    final float y = MotionEventCompat.getY(event, pointerIndex);
                    centerX = (int) x;
                    centerY = (int) y;
                    computeMaxRadius();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Quadrupling speeds the remaining growth, e.g. 20 becomes 80 per frame. No break
                // follows, so ACTION_UP also reaches the default branch and the superclass
                // handler.
                growStep = growStep * 4;
                released = true;
                performClick();
            default:
                return super.onTouchEvent(event);
        }
        // Consuming ACTION_DOWN keeps this view receiving the rest of the gesture, including
        // ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns the maximum value from the given array
     */
    private int max(int... values) {
        // Returns 0 for an empty argument list; otherwise it starts from the first value, so
        // negative inputs are handled.
        int max = 0;
        if (values.length != 0) {
            max = values[0];
            for (int value : values) {
                max = Math.max(value, max);
            }
        }
        return max;
    }
}
