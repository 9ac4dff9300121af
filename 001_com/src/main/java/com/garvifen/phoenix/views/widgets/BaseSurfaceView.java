/*
 * Turns the raw MotionEvent stream of a SurfaceView into gesture callbacks that subclasses
 * override (down, move, scroll after a long press, pinch, single tap, fling, up and long press),
 * and draws centred placeholder text when a subclass reports no data. onTouchEvent is the single
 * dispatch point. ACTION_DOWN stores the start point and a copy of the event, then posts the
 * long-press runnable. MOVE and UP measure against that start and the touch slop, and UP/CANCEL
 * computes velocity, cancels the timer and picks tap, fling or up. The longPressed and pinching
 * flags and the VelocityTracker carry state between the events of one gesture, and onLayout stores
 * the size that onDraw and onSizeReady rely on.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.garvifen.common.util.DimensionUtil;

/**
 * 事件系统:
 * 1. 事件集中在每个View的onTouchEvent中进行处理;
 * 2. BaseSurfaceView的onTouchEvent中会保留一部分对于多个手势的感知:
 * 2.1 在一个完整的MotionEvent期间存在一个开始时间和结束时间;
 * 2.2 在开始事件DOWN后触发一次长按定时器;
 * 2.3 若MOVE过程中移动超出touchSlop或事件结束则会取消长按定时器;
 * 2.4 若当前onTouchEvent从开始到结束时间小于长按定时时间且移动范围在touchSlop范围内则执行onSingleTap;
 * 2.5 若运行到UP时未触发长按且手势速度超出要求则执行onFling;
 * 2.6 若长按定时器到时且未被取消则以DOWN事件执行onLongPress;

 * onSingleTap在UP时移动未超出touchSlop且未长按时调用;
 * onLongPress将会于长按定时器长按时间后执行;
 * onMove则为一个Fling事件序列的一个过程;
 * onFling: 手势速度达到配置条件,速度由VelocityTracker计算;
 */

public class BaseSurfaceView extends SurfaceView {

    /**
     * Notified through onSingleClick by the default onSingleTap; when null, taps reach no listener
     * unless a subclass overrides onSingleTap.
     */
    protected OnTapListener tapListener;

    /**
     * 长按超时时间
     */
    protected static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    /**
     * 双指触屏
     */
    private boolean pinching;

    /**
     * Position of the second pointer (index 1), set when that finger goes down and updated on each
     * pinch MOVE; together with lastX/lastY it gives the previous finger spread.
     */
    private float secondX, secondY;


    /**
     * 常用手势获取参数
     */
    protected final float touchSlop = ViewConfiguration.get(getContext())
            .getScaledTouchSlop();
    /**
     * Fling threshold in pixels per second: UP treats the gesture as a fling when the magnitude of
     * either velocity component exceeds it.
     */
    protected final float minFlingVelocity = ViewConfiguration.get(getContext())
            .getScaledMinimumFlingVelocity();
    /**
     * Cap passed to computeCurrentVelocity, so reported velocities never exceed this magnitude in
     * either direction.
     */
    protected final float maxFlingVelocity = ViewConfiguration.get(getContext())
            .getScaledMaximumFlingVelocity();

    /**
     * 记录当前触发点x/y坐标
     */
    private float lastX, lastY;

    /**
     * 记录DOWN事件x/y坐标
     */
    private float downX, downY;
    /**
     * 记录当前DOWN事件对象
     */
    private MotionEvent downEvent;
    /**
     * 速度工具类
     */
    private VelocityTracker velocityTracker;

    /**
     * 长按触发跑动
     */
    private Runnable longPressRunnable;

    /**
     * 是否执行长按事件
     */
    private boolean longPressed;

    /**
     * 最新测量宽度, 在onLayout发生变化时更新.
     */
    protected float measuredWidth;

    /**
     * 最新测量高度, 在onLayout发生变化时更新.
     */
    protected float measuredHeight;

    /**
     * Set in the three-argument constructor before getNoDataPaint runs, which reads it for the
     * text size conversion.
     */
    protected Context context;


    /**
     * Built once in the constructor from getNoDataPaint.
     */
    private Paint noDataPaint;

    /**
     * Runs only if the posted runnable was not removed by a MOVE past the slop, a second finger,
     * or UP/CANCEL. Setting longPressed first sends later MOVEs to onScroll and makes UP skip tap
     * and fling. It passes the stored DOWN copy, not the current event.
     */
    private void triggerLongPress() {
        longPressed = true;
        this.onLongPress(downEvent);
    }

    public BaseSurfaceView(Context context) {
        this(context, null);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instance field initialisers such as touchSlop run after super(...), so getContext() is valid
     * there. The runnable, context and paint are set before initAttributes, so an override of it
     * can use them.
     */
    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created once so the same Runnable instance is given to postDelayed and removeCallbacks;
        // removal matches by instance.
        longPressRunnable = this::triggerLongPress;
        this.context = this.getContext();
        noDataPaint = getNoDataPaint();
        new SurfaceTouchHelper(this);
        initAttributes(attrs);
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.tapListener = onTapListener;
    }


    /**
     * Subclass hook for reading XML attributes, called last in the constructor; attrs is null when
     * the one-argument constructor was used.
     */
    protected void initAttributes(AttributeSet attrs) {

    }

    /**
     * Called from onLayout only when the bounds changed, after measuredWidth and measuredHeight
     * hold the new size.
     */
    protected void onSizeReady() {
    }

    /**
     * Centre alignment makes drawText's x the middle of the text; the size is 16 passed through
     * DimensionUtil.toPx.
     */
    protected Paint getNoDataPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimensionUtil.toPx(context, 16));
        return paint;
    }

    /**
     * Subclasses return true to have onDraw paint getNoDataString in the middle; the default false
     * draws nothing extra.
     */
    protected boolean hasNoData() {
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed is false when a layout pass keeps the same bounds, so the sizes and onSizeReady
        // refresh only on real changes; a 300x200 layout stores 300 and 200.
        if (changed) {
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
            onSizeReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) {
            // With the 300x200 example the text is centred at x 150 with its baseline at y 100, so
            // it sits just above the vertical centre.
            canvas.drawText(getNoDataString(), measuredWidth / 2, measuredHeight / 2, getNoDataPaint());
        }
    }

    protected
    @android.support.annotation.x
    String getNoDataString() {
        return "暂无数据";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtained lazily on the first event of a gesture and recycled on UP/CANCEL, so each
        // gesture gets a fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        // Every event, including DOWN and pointer events, is added before branching, so the
        // velocity computed on UP covers the whole gesture.
        velocityTracker.addMovement(event);

        final float x = event.getX();
        final float y = event.getY();

        // Masking strips the pointer-index bits, so actions for any pointer compare equal to the
        // plain constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Slop checks measure from downX/downY, while move deltas use lastX/lastY; both
                // start at the DOWN position.
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                pinching = false;
                // The previous copy is recycled before it is replaced. A copy is kept because the
                // delivered event object is reused after dispatch, and the long-press runnable,
                // onMove and onFling read it later.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                postDelayed(longPressRunnable, longPressTimeout);
                // The subclass result decides whether the rest of the gesture is delivered to this
                // view; the default false stops MOVE and UP from arriving.
                return onDown(event);
            case MotionEvent.ACTION_MOVE:
                // Pointer index 1 exists only while a second finger is down; pinching is set on
                // its DOWN and cleared on any pointer UP and on the next gesture's DOWN.
                if (pinching && !longPressed) {
                    final float nx = event.getX(1);
                    final float ny = event.getY(1);

                    float a = lastX - secondX;
                    float b = lastY - secondY;
                    // Previous finger distance from the stored positions. If both points coincided
                    // it is 0, and the ratio below becomes infinite, or NaN when the new distance
                    // is 0 too.
                    final double oldslope = Math.sqrt(a * a + b * b);
                    a = x - nx;
                    b = y - ny;
                    // Current distance over previous distance: fingers 100 px apart moving to 120
                    // px give 1.2, and values below 1 mean closing in. The stored positions update
                    // on every MOVE, so each scale is relative to the previous event, not to the
                    // gesture start.
                    final float scale = (float) (Math.sqrt(a * a + b * b) / oldslope);
                    secondX = nx;
                    secondY = ny;
                    lastX = x;
                    lastY = y;
                    return onPinch(scale);
                }
                // Previous minus current, so moving right or down gives negative values: x going
                // from 50 to 80 gives deltaX -30.
                float deltaX = lastX - x;
                float deltaY = lastY - y;
                lastX = x;
                lastY = y;
                if (!longPressed) {
                    // Measured from the DOWN point, so slow drift adds up and cancels the long
                    // press once total travel passes touchSlop. onMove is still called for moves
                    // inside the slop.
                    if (Math.abs(downX - lastX) > touchSlop
                            || Math.abs(downY - lastY) > touchSlop) {
                        removeCallbacks(longPressRunnable);
                    }
                    return onMove(downEvent, event, deltaX, deltaY);
                } else {
                    // After a long press fires, moves go to onScroll instead of onMove until the
                    // gesture ends.
                    return onScroll(event);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 检出是否快速滑屏事件
                VelocityTracker velocityTracker = this.velocityTracker;
                final int pointerId = event.getPointerId(0);
                // Units of 1000 give pixels per second for the pointer at index 0, clamped to
                // maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity(pointerId);
                float velocityY = velocityTracker.getYVelocity(pointerId);
                // Removed before the outcome is chosen, so a long press cannot fire after the
                // finger lifts.
                removeCallbacks(longPressRunnable);
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // Strict less-than against the DOWN point. A tap does not return here, so the same
                // UP may also reach onFling or onUp.
                // A cancel is neither a tap nor a fling.
                final boolean cancelled = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL;
                // With touchSlop 8, DOWN at (100,100) and UP at (105,96) give offsets 5 and 4,
                // both under 8, so this counts as a tap.
                if (!longPressed && !cancelled && Math.abs(downX - x) < touchSlop && Math.abs(downY - y) < touchSlop) {
                    this.onSingleTap(event);
                }
                // Either component alone is enough: with a minimum of 50, a velocity of (-400, 10)
                // is a fling. This branch needs longPressed false, so skipping the reset below
                // loses nothing.
                if (!longPressed && !cancelled && (Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity)) {
                    return onFling(downEvent, event, velocityX, velocityY);
                } else {
                    // longPressed is cleared only here, so after a long press it stays set until
                    // this UP or CANCEL.
                    longPressed = false;
                    return onUp(event);
                }
            // After masking this equals ACTION_POINTER_DOWN, so it matches any extra finger. Every
            // extra finger cancels the long press, even when multi-touch is off.
            case MotionEvent.ACTION_POINTER_1_DOWN:
                // 当屏幕上已经有一个被按住时,又有另一个手指按下
                removeCallbacks(longPressRunnable);
                if (isMultiTouchEnabled()) {
                    pinching = true;
                    secondX = event.getX(1);
                    secondY = event.getY(1);
                }
                break;
            // Lifting any one finger ends the pinch; later MOVEs take the single-finger path, with
            // deltas from the last pinch position.
            case MotionEvent.ACTION_POINTER_UP:
                // 当屏幕上有多个点被按住,松开其中一个点时(本案例中,两个手指时,松开其中一个手指)
                if (isMultiTouchEnabled()) {
                    pinching = false;
                }
                break;
            default:
                break;
        }
        // Only pointer and unlisted actions reach the superclass; DOWN, MOVE and UP/CANCEL return
        // above.
        return super.onTouchEvent(event);
    }

    /**
     * Return true to receive the MOVE and UP events of the gesture.
     */
    protected boolean onDown(MotionEvent e) {
        return false;
    }

    protected void onSingleTap(MotionEvent e) {
        if (tapListener != null) {
            tapListener.onSingleClick();
        }
    }

    /**
     * Receives the stored DOWN copy and runs on the UI thread through the view's message queue,
     * longPressTimeout ms after DOWN.
     */
    protected void onLongPress(MotionEvent e) {
    }

    protected boolean onScroll(MotionEvent current) {
        return false;
    }

    /**
     * start is the DOWN copy; deltaX/deltaY are previous minus current position for this event
     * only.
     */
    protected boolean onMove(MotionEvent start, MotionEvent current,
                             float deltaX, float deltaY) {
        return false;
    }

    /**
     * Signed velocities in pixels per second, each clamped to maxFlingVelocity.
     */
    protected boolean onFling(MotionEvent downEvent, MotionEvent upEvent,
                              float velocityX, float velocityY) {
        return false;
    }

    /**
     * Called for every UP or CANCEL that is not a fling, including after a tap or a long press.
     */
    protected boolean onUp(MotionEvent event) {
        return false;
    }

    /**
     * With the default false, a second finger only cancels the long press and never starts a
     * pinch.
     */
    protected boolean isMultiTouchEnabled() {
        return false;
    }

    protected boolean onPinch(float scale) {
        return false;
    }

    protected final boolean isLongPressed() {
        return longPressed;
    }

    protected final boolean isPinching() {
        return pinching;
    }

    /**
     * Lets a subclass keep scrolling parents from taking over the gesture; does nothing while the
     * view has no parent.
     */
    protected void requestParentDisallowIntercept(boolean disallowIntercept) {
        if (this.getParent() != null) {
            this.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
