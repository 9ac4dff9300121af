/*
 * Draws a touch ripple inside a RelativeLayout. A press stores the touch point, and
 * computeMaxRadius measures the distance from it to the farthest corner of the bounds set in
 * onMeasure. onDraw then grows a filled circle by a fixed step per frame, calling invalidate each
 * time, until the circle passes that distance. Releasing makes the step four times larger, so the
 * ripple ends sooner, and then fires a click. The finished flag switches onDraw between plain
 * drawing and the ripple path.
 */
package com.garvifen.ui.widget;

import android.annotation.SuppressLint;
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

import com.garvifen.ui.UiResources;

@SuppressWarnings("unused")
public class RippleRelativeLayout extends RelativeLayout {

    private Paint paint;

    private int maxRadius;
    private int radiusStep;
    private int currentRadius;
    private int centerX;
    private int centerY;
    private int maxAlpha;

    private boolean finished;
    private final Rect bounds;

    private final int duration2 = 240;

    private int circleColor;
    private int backgroundColor;
    private final int spacing = 10;
    private boolean released;

    public RippleRelativeLayout(final Context context) {
        this(context, null);
    }

    public RippleRelativeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        bounds = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colors come from the theme with defStyle applied, and both default to white; the
        // TypedArray is recycled because the framework pools these arrays.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, UiResources.Styleable.RippleRelativeLayout, defStyle, 0);
        backgroundColor = a.getColor(UiResources.Styleable.RippleRelativeLayout_bgColor, Color.WHITE);
        circleColor = a.getColor(UiResources.Styleable.RippleRelativeLayout_circleColor, Color.WHITE);
        a.recycle();
        // This must run after circleColor is read, because it copies that color into the paint.
        initPaint(context);
    }

    /**
     * Returns 0 when given no arguments; nums[0] is visited twice, which does not change the
     * result.
     */
    private int max(int... nums) {
        int maxiNum = 0;
        if (nums.length != 0) {
            maxiNum = nums[0];
            for (int num : nums) {
                maxiNum = num > maxiNum ? num : maxiNum;
            }
        }
        return maxiNum;
    }

    /**
     * Example: for bounds 300x400 and a touch at (100,100), the corner distances are 141, 223, 316
     * and 360, so maxRadius is 360 and radiusStep is 360/24 = 15.
     */
    private void computeMaxRadius() {
        int relWidth = (bounds.left - centerX) * (bounds.left - centerX);
        int relHeight = (bounds.top - centerY) * (bounds.top - centerY);
        int part1 = (int) Math.sqrt(relWidth + relHeight);

        relWidth = (bounds.right - centerX) * (bounds.right - centerX);
        relHeight = (bounds.top - centerY) * (bounds.top - centerY);
        int part2 = (int) Math.sqrt(relWidth + relHeight);

        relWidth = (bounds.left - centerX) * (bounds.left - centerX);
        relHeight = (bounds.bottom - centerY) * (bounds.bottom - centerY);
        int part3 = (int) Math.sqrt(relWidth + relHeight);

        relWidth = (bounds.right - centerX) * (bounds.right - centerX);
        relHeight = (bounds.bottom - centerY) * (bounds.bottom - centerY);
        int part4 = (int) Math.sqrt(relWidth + relHeight);

        maxRadius = max(part1, part2, part3, part4);
        // Integer division makes the step 0 whenever maxRadius is below maxAlpha (24), and onDraw
        // then skips the ripple.
        radiusStep = maxRadius / maxAlpha;
    }

    private void initPaint(final Context ctx) {
        paint.setColor(circleColor);
        // ViewGroups skip onDraw by default, and this turns it back on so the ripple can be drawn.
        setWillNotDraw(false);
        // Serves only as the divisor that splits the ripple into 24 growth steps.
        maxAlpha = 24;
        // Starting as finished means nothing is drawn beyond the normal layout until the first
        // press.
        finished = true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (finished) {
            super.onDraw(canvas);
            return;
        }

        // The background fill appears only while a ripple runs; the finished path above leaves it
        // out.
        canvas.drawColor(backgroundColor);

        super.onDraw(canvas);

        // compute rippling effect
        if (radiusStep == 0) {
            // Returning here requests no further frames, and finished stays false.
            return;
        }
        currentRadius += radiusStep;
        // The final frame draws the full circle and resets the radius. The invalidate that follows
        // lets the next draw take the finished path, which clears the circle.
        if (currentRadius > maxRadius) {
            currentRadius = 0;
            canvas.drawCircle(centerX, centerY, maxRadius, paint);
            finished = true;
            invalidate();
        } else {
            canvas.drawCircle(centerX, centerY, currentRadius, paint);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // get bounds
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ACTION_DOWN returns true without calling super, so this layout claims the gesture and
        // receives the rest of its events.
        boolean result = true;
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                finished = false;
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                // With an id of -1, the event is consumed without moving the center or recomputing
                // the radius.
                if (pointerId == -1) {
                    return result;
                }
                centerX = (int) x;
                centerY = (int) y;
                computeMaxRadius();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a step of 15 becomes 60 after release, so 360 is reached in far fewer
                // frames.
                radiusStep = (int) (radiusStep * 4.0f);
                released = true;
                performClick();
                // falls through to the default handling
            default:
                result = super.onTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
