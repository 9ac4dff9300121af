/*
 * Base for touch-driven SurfaceView subclasses. onTouchEvent turns raw MotionEvents into calls to
 * overridable hooks (onDown, onScroll, onMove, onFling, onUp, onSingleTap, onLongPressed,
 * onScale2), whose defaults return false or do nothing. A long press is a Runnable posted on DOWN
 * and removed on a slop-exceeding move, a second pointer, or the gesture's end; once it fires,
 * moves go to onMove instead of onScroll. Pinch scaling is computed from pointer distances and
 * gated by onScaleStart. onLayout records the size, and onDraw shows centred text when hasNoData
 * is true.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.garvifen.common.util.DensityUtils;

public class BaseSurfaceView extends SurfaceView {

    protected static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    /**
     * Instance initialisers run after the SurfaceView constructor, so getContext() is already set
     * here; slop and fling limits come scaled for the display.
     */
    protected final float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    protected final float minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    protected final float maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
    protected float viewWidth, viewHeight;
    protected Context context;
    private VelocityTracker velocityTracker;
    /**
     * Copy of the last DOWN event, made with MotionEvent.obtain and passed to onScroll, onFling
     * and onLongPressed as the gesture start; it is recycled when the next DOWN replaces it.
     */
    private MotionEvent downEvent;
    /**
     * Previous position of the first pointer, updated on every MOVE so scroll distances and pinch
     * ratios are deltas from the last event.
     */
    private float lastX, lastY;
    /**
     * Second pointer's position at the previous MOVE or POINTER_DOWN, used as the pinch baseline.
     */
    private float secondX, secondY;
    private boolean longPressed;
    private boolean multiTouch;
    private float downX;
    private float downY;
    private Paint noDataPaint;
    private Runnable longPressRunnable = () -> onLongPress();

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = getContext();
        noDataPaint = getNoDataPaint();
        new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return onScale2(detector.getScaleFactor());
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return onScaleStart();
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };
        initAttrs(attrs);
    }

    public BaseSurfaceView(Context context) {
        this(context, null);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs on the UI thread once longPressTimeout passes without the callback being removed. The
     * flag it sets sends later moves to onMove and suppresses tap and fling at UP.
     */
    private void onLongPress() {
        longPressed = true;
        onLongPressed(downEvent);
    }

    protected void onSizeChanged() {

    }

    /**
     * Hook called at the end of the constructor with the raw attributes, which are null when built
     * through the one-argument constructor.
     */
    protected void initAttrs(AttributeSet attrs) {

    }

    /**
     * Lets a subclass stop ancestors from intercepting the current gesture; does nothing while the
     * view has no parent.
     */
    protected void requestDisallowIntercept(boolean disallowIntercept) {
        if (this.getParent() != null) {
            this.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    protected boolean onScale2(float scaleFactor) {
        return false;
    }

    protected boolean onDown(MotionEvent event) {
        return false;
    }

    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    protected void onSingleTap(MotionEvent event) {
        if (tapListener != null) {
            tapListener.onSingleClick();
        }
    }

    protected boolean hasNoData() {
        return false;
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    protected void onLongPressed(MotionEvent event) {

    }

    protected boolean onScaleStart() {
        return false;
    }

    protected final boolean isLongPressed() {
        return longPressed;
    }

    protected boolean onMove(MotionEvent event) {
        return false;
    }

    protected boolean onUp(MotionEvent event) {
        return false;
    }

    protected Paint getNoDataPaint() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dpToPx(context, 16.0F));
        return paint;
    }

    protected String getNoDataString() {
        return "暂无数据";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) {
            // Centre alignment makes x the text's centre; y is the baseline at half of viewHeight,
            // which onLayout set.
            canvas.drawText(getNoDataString(), viewWidth / 2.0F, viewHeight / 2.0F, getNoDataPaint());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes update only when the bounds change; a 1080 by 600 layout sets viewWidth 1080 and
        // viewHeight 600 before onSizeChanged runs.
        if (changed) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            onSizeChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final float currentX = ev.getX(), currentY = ev.getY();

        // Masking off the pointer-index bits lets a second finger's POINTER_DOWN or POINTER_UP
        // match the plain action constants.
        switch (ev.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                multiTouch = false;
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                postDelayed(longPressRunnable, longPressTimeout);
                return onDown(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker tracker = velocityTracker;
                final int pointerId = ev.getPointerId(0);
                // Units of 1000 give pixels per second, capped at maxFlingVelocity. The velocities
                // are read before the tracker is recycled just below.
                tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final float velocityX = tracker.getXVelocity(pointerId);
                final float velocityY = tracker.getYVelocity(pointerId);
                removeCallbacks(longPressRunnable);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A tap needs no long press, no cancel and an end point strictly within touchSlop
                // of the down point on both axes.
                final boolean cancelled = (ev.getAction() & 0xff) == MotionEvent.ACTION_CANCEL;
                if (!longPressed && !cancelled && Math.abs(downX - currentX) < touchSlop && Math.abs(downY - currentY) < touchSlop) {
                    onSingleTap(ev);
                }
                // A fling needs either axis faster than minFlingVelocity and no cancel. longPressed
                // is reset only in the else branch, so a long press ends at its UP or CANCEL.
                if (!longPressed && !cancelled && (Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity)) {
                    return onFling(downEvent, ev, velocityX, velocityY);
                } else {
                    longPressed = false;
                    return onUp(ev);
                }
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && !longPressed) {//双指滑动缩放
                    final float secondX = ev.getX(1), secondY = ev.getY(1);
                    final double lastDistance = Math.sqrt((lastX - this.secondX) * (lastX - this.secondX) + (lastY - this.secondY) * (lastY - this.secondY));
                    final double currentDistance = Math.sqrt((currentX - secondX) * (currentX - secondX) + (currentY - secondY) * (currentY - secondY));
                    // Ratio of finger spacing now to spacing at the last event: fingers 100 px
                    // apart before and 150 px now give 1.5.
                    final float scaleFactor = (float) (currentDistance / lastDistance);
                    this.secondX = secondX;
                    this.secondY = secondY;
                    lastX = currentX;
                    lastY = currentY;
                    return onScale2(scaleFactor);
                } else {//单指移动滑动
                    // Previous minus current, so a finger moving 10 px to the right gives
                    // distanceX of -10.
                    final float distanceX = lastX - currentX, distanceY = lastY - currentY;
                    lastX = currentX;
                    lastY = currentY;
                    if (!longPressed) {//还未长按
                        // Leaving the slop square cancels the pending long press for good;
                        // returning inside it does not repost the Runnable.
                        if (Math.abs(downX - currentX) > touchSlop || Math.abs(downY - currentY) > touchSlop) {
                            removeCallbacks(longPressRunnable);
                        }
                        return onScroll(downEvent, ev, distanceX, distanceY);
                    } else {
                        return onMove(ev);
                    }
                }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels the long press. Pinch mode starts only if onScaleStart
                // returns true, and the baseline comes from pointer index 1.
                removeCallbacks(longPressRunnable);
                if (onScaleStart()) {
                    multiTouch = true;
                    secondX = ev.getX(1);
                    secondY = ev.getY(1);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // onScaleStart is asked again here to decide whether to leave pinch mode when a
                // finger lifts.
                if (onScaleStart()) {
                    multiTouch = false;
                }
                break;
        }
        // POINTER_DOWN, POINTER_UP and any other action also reach SurfaceView's default handling.
        return super.onTouchEvent(ev);
    }

    /**
     * Notified by the default onSingleTap; a subclass that overrides onSingleTap without calling
     * super skips it.
     */
    protected SingleClickListener tapListener;

    public void setOnTapListener(SingleClickListener tapListener) {
        this.tapListener = tapListener;
    }
}
