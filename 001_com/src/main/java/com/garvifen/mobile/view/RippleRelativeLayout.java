/*
 * A RelativeLayout that draws a circular ripple behind its children after a touch. ACTION_DOWN in
 * onTouchEvent stores the touch point, and computeMaxRadius sizes the ripple from the bounds that
 * onMeasure keeps. Then invalidate starts a frame loop in which onDraw grows currentRadius by
 * radiusStep and asks for the next frame. ACTION_UP quadruples the step so the ripple finishes
 * faster. Once the radius passes maxRadius, the full circle is drawn and idle returns the view to
 * plain drawing.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.garvifen.mobile.ChartResources;
import com.garvifen.mobile.util.AppLog;

/**
 * <pre>
 * 继承自RelativeLayout，以实现水波纹效果，可以作为其它被包裹的组件的父组件。
 * </pre>
 */
public class RippleRelativeLayout extends RelativeLayout {
    private Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int bgColor;
    private int circleColor;
    private int maxRadius;
    private int currentRadius;
    private int centerX;
    private int centerY;
    private int stepCount;
    private int radiusStep;
    private boolean idle;
    private boolean released;
    private final int maxAlpha = 240;
    private final int rippleDuration = 10;
    private int reservedA;
    private int reservedB;

    /**
     * 构建一个ripplerelativelayout实例
     *
     * @param context
     */
    public RippleRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * 构建一个ripplerelativelayout实例
     *
     * @param context
     * @param attrs
     */
    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构建一个ripplerelativelayout实例
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppLog.debug("ripple", " RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) ");
        // Only attributes set in attrs or the style are iterated, and each index is a position in
        // the styleable array: 0 gives the background color, 1 the circle color, and any other
        // index is ignored.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ChartResources.RulerWheelAttrs.RippleRelativeLayout, defStyle, 0);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            switch (index) {
                // bgColor
                case 0:
                    bgColor = a.getColor(index, android.R.color.black);
                    AppLog.debug("ripple", "bgColor: " + bgColor);
                    break;

                // cicleColor
                case 1:
                    circleColor = a.getColor(index, android.R.color.black);
                    AppLog.debug("ripple", "cicleColor: " + circleColor);
                    break;

                default:
                    break;
            }
        }
        // The TypedArray is recycled before leaving; initRipple runs after parsing because it
        // reads circleColor into the paint.
        a.recycle();
        initRipple(context);
    }

    private void initRipple(Context context) {
        ripplePaint.setColor(circleColor);
        // ViewGroups skip onDraw by default, so without this the ripple would never be drawn.
        setWillNotDraw(false);
        // Before release the ripple reaches maxRadius in about 24 frames; computeMaxRadius divides
        // by this.
        stepCount = 24;
        idle = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (idle) {
            super.onDraw(canvas);
        } else {
            // While animating, the whole view is filled with bgColor; children are drawn
            // afterwards in dispatchDraw, so the circle sits under them.
            canvas.drawColor(bgColor);
            super.onDraw(canvas);
            // A zero step means the farthest corner is less than 24 px away; no further frame is
            // requested here and idle stays false.
            if (radiusStep == 0) {
                return;
            }
            // currentRadius is reset only when it passes maxRadius, so each finished ripple leaves
            // it at 0 for the next one.
            currentRadius += radiusStep;
            if (currentRadius > maxRadius) {
                currentRadius = 0;

                /**
                 * 动画超过最大半径时绘制最大半径的圆并结束动画
                 */
                canvas.drawCircle(centerX, centerY, maxRadius, ripplePaint);
                idle = true;
                // One more frame is requested so the idle branch redraws without the fill and
                // circle.
                invalidate();
            } else {
                canvas.drawCircle(centerX, centerY, currentRadius, ripplePaint);
                invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Sets maxRadius to the distance from the touch point to the farthest corner, so the last
     * circle covers the whole view. Example: a 480x240 view touched at (120,60) gives corner
     * (480,240), sqrt(360*360+180*180) = 402, and radiusStep 402/24 = 16 by integer division.
     */
    private void computeMaxRadius() {

        maxRadius = maxOf(
                (int) Math.sqrt(
                        (bounds.left - centerX) * (bounds.left - centerX)
                                + (bounds.top - centerY) * (bounds.top - centerY)
                ),
                (int) Math.sqrt(
                        (bounds.right - centerX) * (bounds.right - centerX)
                                + (bounds.top - centerY) * (bounds.top - centerY)
                ),
                (int) Math.sqrt(
                        (bounds.left - centerX) * (bounds.left - centerX)
                                + (bounds.bottom - centerY) * (bounds.bottom - centerY)
                ),
                (int) Math.sqrt(
                        (bounds.right - centerX) * (bounds.right - centerX)
                                + (bounds.bottom - centerY) * (bounds.bottom - centerY)
                )
        );
        radiusStep = maxRadius / stepCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the later events of the gesture coming to this
        // view.
        boolean result = true;
        switch (MotionEventCompat.getActionMasked(event)) {

            case MotionEvent.ACTION_DOWN:
                idle = false;
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

                if (pointerId != MotionEvent.INVALID_POINTER_ID) {
                    centerX = (int) MotionEventCompat.getX(event, pointerIndex);
                    centerY = (int) MotionEventCompat.getY(event, pointerIndex);

                    computeMaxRadius();
                    invalidate();
                }
                break;

            // On release the step is quadrupled (16 becomes 64 per frame), the click is fired, and
            // the event still goes on to RelativeLayout.
            case MotionEvent.ACTION_UP:
                /*
                 * 抬起时加快水波扩散速度
                 */
                radiusStep *= 4;
                released = true;
                performClick();
                // falls through to the default handling

            default:
                // ACTION_UP and every action other than ACTION_DOWN take their result from
                // RelativeLayout.
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns 0 for no arguments, otherwise the largest one; it starts from the first argument, so
     * negative values are handled.
     */
    private int maxOf(int... args) {
        int maxInt = 0;
        if (args.length == 0) {
            return maxInt;
        }
        maxInt = args[0];
        for (int arg : args) {
            maxInt = (arg > maxInt) ? arg : maxInt;
        }
        return maxInt;
    }
}
