/*
 * Turns raw touch events into tap, scroll, fling, long-press, long-press-drag and two-finger pinch
 * callbacks for subclasses, and can draw a centered placeholder text when a subclass reports no
 * data. onTouchEvent drives everything: ACTION_DOWN records the start point, keeps a copy of the
 * event and schedules the long-press runnable. Later moves, releases and second pointers are
 * sorted into the protected hooks, which subclasses override. Layout stores the measured size in
 * width and height for drawing, and onLayoutChanged tells subclasses when that size changed.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.garvifen.common.util.DensityUtils;
import com.garvifen.phoenix.R;

public class BaseView extends View {
    /**
     * Scaled pixel distance from the down point that the finger may drift and still count as a
     * tap; moving past it on either axis also cancels the pending long press.
     */
    protected final
    float touchSlop;
    /**
     * Release speed, in pixels per second, that either axis must exceed for the gesture to be
     * reported as a fling.
     */
    protected final
    float minFlingVelocity;
    /**
     * Cap passed to computeCurrentVelocity, so the release velocities handed to onFling never
     * exceed it in magnitude.
     */
    protected final
    float maxFlingVelocity;
    /**
     * Read once for the whole class in the static block, not per instance.
     */
    protected final static
    int longPressTimeout;
    protected
    float width;
    protected
    float height;
    /**
     * First-pointer position at ACTION_DOWN; tap and slop checks always measure against this, not
     * against the previous move.
     */
    private
    float downX;
    private
    float downY;
    /**
     * First-pointer position from the previous move event, so scroll deltas and pinch ratios are
     * per event rather than cumulative.
     */
    private
    float lastX;
    private
    float lastY;
    /**
     * Second-pointer position, seeded on ACTION_POINTER_DOWN and refreshed on every pinch move.
     */
    private
    float secondX;
    private
    float secondY;
    /**
     * Set by a second pointer only when isMultiTouchEnabled returns true; it routes moves to the
     * pinch branch and is reset on every ACTION_DOWN.
     */
    private
    boolean multiTouch;
    /**
     * Set only by triggerLongPress; while true, taps, flings and pinches are skipped and moves go
     * to onLongPressMove.
     */
    private
    boolean longPressed;
    /**
     * Obtained lazily on the first event of a gesture, then recycled and set to null on up or
     * cancel, so each gesture starts with a fresh tracker.
     */
    private
    VelocityTracker velocityTracker;
    private
    Runnable longPressRunnable;
    /**
     * Owned copy of the latest ACTION_DOWN, kept because the framework reuses the event it
     * dispatches; it is passed as the first event to onScroll and onFling and to onLongPress.
     */
    private
    MotionEvent downEvent;
    protected
    Context context;
    protected
    SingleClickListener tapListener;

    static {
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttributes runs last, after the view settings are read, but still inside the superclass
     * constructor chain, so a subclass's own field initializers have not yet run when it is
     * called.
     */
    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        longPressRunnable = this::triggerLongPress;
        this.context = getContext();
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs) {
    }

    /**
     * Runs on the UI thread once longPressTimeout passes after a down with no slop-breaking move,
     * second pointer, up or cancel, since each of those removes the callback.
     */
    private void triggerLongPress() {
        longPressed = true;
        onLongPress(downEvent);
    }

    protected void onLayoutChanged() {
    }

    /**
     * Lets a subclass stop the parent (for example a scrolling container) from taking over the
     * gesture, while it handles a drag itself.
     */
    protected void requestDisallowIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * deltaScale is the ratio of the current to the previous distance between the two pointers, so
     * a value above 1 means the fingers spread apart.
     */
    protected boolean onScale(float deltaScale) {
        return false;
    }

    protected boolean onTouchDown(MotionEvent e) {
        return false;
    }

    /**
     * distanceX and distanceY are previous minus current position, so a finger moving 5 px to the
     * right gives distanceX = -5.
     */
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Default tap handling notifies tapListener, if one is set, and reports the event as consumed.
     */
    protected boolean onSingleTap(MotionEvent e) {
        if (tapListener != null) {
            tapListener.onSingleClick();
        }
        return true;
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    protected void onLongPress(MotionEvent e) {
    }

    protected boolean isMultiTouchEnabled() {
        return false;
    }

    protected final boolean isLongPressed() {
        return longPressed;
    }

    protected boolean onLongPressMove(MotionEvent e) {
        return false;
    }

    protected boolean onTouchUp(MotionEvent e) {
        return false;
    }

    /**
     * Builds a new anti-aliased, center-aligned 14-unit Paint on every call, so onDraw allocates
     * one for each frame that shows the placeholder.
     */
    protected Paint getNoDataPaint() {
        Paint journalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        journalPaint.setTextAlign(Paint.Align.CENTER);
        journalPaint.setTextSize(DensityUtils.dpToPx(context, 14));
        journalPaint.setColor(context.getResources().getColor(R.color.stock_gray_9));
        return journalPaint;
    }

    protected String getNoDataString() {
        return "暂无数据";
    }


    protected boolean shouldShowNoData() {
        return false;
    }

    /**
     * The placeholder is centered on width and height, which stay 0 until the first changed
     * layout, so text drawn earlier lands at the top-left corner.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shouldShowNoData()) {
            canvas.drawText(getNoDataString(), width / 2, height / 2, getNoDataPaint());
        }
    }

    /**
     * Size fields and onLayoutChanged update only when the bounds actually changed, not on every
     * layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            onLayoutChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including up and cancel, is fed to the tracker before dispatch so the
        // release velocity includes the final sample.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float currentX = event.getX();
        final float currentY = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                multiTouch = false;
                // The previous gesture's copy is recycled before it is replaced, so only one
                // copied down event is held at a time.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                postDelayed(longPressRunnable, longPressTimeout);
                // Per the Android contract, if onTouchDown returns false here the view gets no
                // further events of this gesture, so the move, up and pinch hooks never fire.
                return onTouchDown(event);
            }

            case MotionEvent.ACTION_MOVE: {
                // Pinch example: the previous finger distance is 100 and the current distance is
                // 120, so scale = 120 / 100 = 1.2 is passed to onScale. Both stored points are
                // then updated, so the next ratio is taken from 120.
                if (multiTouch && !isLongPressed()) {
                    float secondCurrentX = event.getX(1);
                    float secondCurrentY = event.getY(1);
                    double lastD = Math.sqrt((lastX - secondX) * (lastX - secondX) + (lastY - secondY) * (lastY - secondY));
                    double d = Math.sqrt((currentX - secondCurrentX) * (currentX - secondCurrentX) + (currentY - secondCurrentY) * (currentY - secondCurrentY));
                    float scale = (float) (d / lastD);
                    this.secondX = secondCurrentX;
                    this.secondY = secondCurrentY;
                    lastX = currentX;
                    lastY = currentY;
                    return onScale(scale);
                } else {

                    float deltaX = lastX - currentX;
                    float deltaY = lastY - currentY;
                    lastX = currentX;
                    lastY = currentY;
                    if (!isLongPressed()) {
                        // Slop example with touchSlop 8: a down at (10, 10) and a move to (20, 12)
                        // is 10 px away on x, so the long press is cancelled, while onScroll is
                        // still called for moves within slop.
                        if (Math.abs(downX - currentX) > touchSlop
                                || Math.abs(downY - currentY) > touchSlop) {
                            removeCallbacks(longPressRunnable);
                        }
                        return onScroll(downEvent, event, deltaX, deltaY);
                    } else {
                        return onLongPressMove(event);
                    }
                }
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                VelocityTracker velocityTrackerT = this.velocityTracker;
                final int pointerId = event.getPointerId(0);
                // The 1000 unit makes the tracker report pixels per second; only the first
                // pointer's velocity is read.
                velocityTrackerT.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTrackerT.getXVelocity(pointerId);
                float velocityY = velocityTrackerT.getYVelocity(pointerId);
                removeCallbacks(longPressRunnable);
                // Recycle Tracker
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }


                // Order decides the gesture. A release within slop on both axes is a tap.
                // Otherwise, speed above the minimum on either axis is a fling. Everything else,
                // including any long press and any cancel, goes to onTouchUp, the only branch
                // that clears longPressed.
                final boolean cancelled = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL;
                // Tap example with touchSlop 8: a down at (10, 10) and release at (15, 12) is 5
                // and 2 px away, both under slop, so onSingleTap fires even if the release
                // velocity is high.
                if (!isLongPressed() && !cancelled && Math.abs(downX - currentX) < touchSlop && Math.abs(downY - currentY) < touchSlop) {
                    return onSingleTap(event);
                } else if (!isLongPressed() && !cancelled && (Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity)) {//速度
                    return onFling(downEvent, event, velocityX, velocityY);
                } else {
                    longPressed = false;
                    return onTouchUp(event);
                }
            }
            // Any second pointer cancels the pending long press, even when multi-touch is
            // disabled.
            case MotionEvent.ACTION_POINTER_DOWN: {
                removeCallbacks(longPressRunnable);
                if (isMultiTouchEnabled()) {
                    multiTouch = true;
                    secondX = event.getX(1);
                    secondY = event.getY(1);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (isMultiTouchEnabled()) {
                    multiTouch = false;
                }
                break;
            }
        }
        // Pointer down and up events and unknown actions fall through to View's default handling,
        // whose result is returned.
        return super.onTouchEvent(event);
    }

    public void setOnTapListener(SingleClickListener listener) {
        this.tapListener = listener;
    }
}
