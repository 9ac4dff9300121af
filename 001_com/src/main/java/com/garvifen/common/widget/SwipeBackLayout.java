/*
 * Wraps an Activity's content so it can be dragged to the right and then finish the Activity.
 * attachToActivity moves the first child of the content frame into this layout.
 * onInterceptTouchEvent records the down point and claims mostly horizontal rightward drags.
 * onTouchEvent then scrolls the layout by a negative scrollX. On release, a drag past half the
 * width animates closed through the Scroller and computeScroll, and calls finish when that close
 * animation ends; a shorter drag animates back open. The dark scrim background fades as the
 * content moves, a shadow strip is drawn on its left edge, and ViewPagers past their first page
 * keep the gesture for themselves.
 */
package com.garvifen.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import com.garvifen.common.R;

/**
 * 用于包裹滑动关闭的 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, shared by both touch handlers.
     */
    private float downX;
    private float downY;
    private float touchSlop;
    /**
     * Becomes true once a move passes the slop test and is reset on up or cancel; until then moves
     * do not scroll.
     */
    private boolean swiping;
    /**
     * Width captured in onLayout; it sets the close threshold (half of it) and scales the scrim
     * fade.
     */
    private int contentWidth;
    private List<ViewPager> pagers = new LinkedList<ViewPager>();

    private Scroller scroller;
    private Activity activity;
    /**
     * Set by scrollToClose and cleared by scrollBackToOpen, so computeScroll only finishes the
     * Activity after a closing animation.
     */
    private boolean closing;

    private final int scrimColor = Color.parseColor("#e0000000");
    private Drawable scrimDrawable;
    private Drawable shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrimDrawable = new ColorDrawable(scrimColor);
        this.setBackgroundDrawable(scrimDrawable);
    }

    /**
     * Expects setContentView to have run already, so the content frame has a first child, and that
     * child must be a ViewGroup. The child is moved into this layout, and this layout takes its
     * place in the frame; with no child nothing changes.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) decorChild.getChildAt(0);
        if (content != null) {
            ViewGroup parent = (ViewGroup) content.getParent();
            parent.removeView(content);
            this.addView(content);
            this.setBackgroundDrawable(scrimDrawable);
            parent.addView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width and the ViewPager list are rebuilt only when the bounds change.
        if (changed) {
            contentWidth = this.getWidth();
            pagers.clear();
            collectViewPagers(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null) {
            // The shadow occupies a strip of its intrinsic width ending at this view's left edge,
            // and it is drawn after the children.
            shadowDrawable.setBounds(
                    getLeft() - shadowDrawable.getIntrinsicWidth(),
                    getTop(),
                    getLeft(),
                    getBottom()
            );
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * Depth-first search that records each ViewPager but does not look inside one.
     */
    private void collectViewPagers(ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager) {
                ViewPager pager = (ViewPager) child;
                pagers.add(pager);
            } else if (child instanceof ViewGroup) {
                collectViewPagers((ViewGroup) child);
            }
        }
    }

    private ViewPager findTouchedPager(List<ViewPager> pagers, MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();
        Rect rect = new Rect();
        for (ViewPager pager : pagers) {
            pager.getHitRect(rect);
            // The hit rect is moved to the origin and the raw touch point is shifted by the
            // pager's on-screen position, so both are compared in the pager's own coordinates; the
            // first pager that contains the point wins.
            rect.offsetTo(0, 0);
            int[] pos = new int[2];
            pager.getLocationOnScreen(pos);
            if (rect.contains((int) (x - pos[0]), (int) (y - pos[1]))) {
                return pager;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }

        ViewPager pager = findTouchedPager(pagers, ev);
        // A pager showing any page but the first keeps the touch, so swiping right pages it back
        // instead of closing the Activity.
        if (pager != null && pager.getCurrentItem() != 0) {
            return false;
        }

        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                float y = ev.getRawY();

                // Intercepts only a rightward move beyond the slop whose vertical drift stays
                // under the slop: with a slop of 16, dx 20 and dy 5 intercepts, while dx 20 and dy
                // 30 does not.
                if (x - downX > touchSlop) {
                    float diffY = Math.abs(y - downY);
                    if (diffY < touchSlop) {
                        return true;
                    }
                }
                break;
        }
        if (!intercept) {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                if (x - downX > touchSlop) {
                    float diffY = Math.abs(y - downY);
                    if (diffY < touchSlop) {
                        swiping = true;
                    }
                }
                int scrollX = (int) (x - downX);
                // Leftward drags and moves before the slop test passes leave the content where it
                // is.
                if (scrollX < 0 || !swiping) {
                    break;
                }
                this.scrollTo(-scrollX, 0);
                // The scrim fades out by half width: on a 1080 px layout a 270 px drag gives
                // fraction 0.5, so alpha 127, and at 540 px it reaches 0.
                updateScrimAlpha((x - downX) * 2f / contentWidth);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swiping = false;
                int pos = -getScrollX();
                // The decision uses the current offset rather than velocity: on 1080 px, 600 px
                // closes and 500 px springs back.
                if (pos > contentWidth / 2) {
                    scrollToClose();
                } else {
                    scrollBackToOpen();
                }
                break;
        }
        return true;
    }

    private void scrollBackToOpen() {
        int pos = getScrollX();
        // The duration equals the distance in milliseconds, so a 300 px return takes 300 ms.
        scroller.startScroll(getScrollX(), 0, -pos, 0, Math.abs(pos));
        closing = false;
        this.postInvalidate();
    }

    private void scrollToClose() {
        // Remaining distance to a full-width offset: with width 1080 and scrollX -600 this is 480,
        // so the scroll ends at -1080 after 480 ms.
        int pos = contentWidth + getScrollX();
        scroller.startScroll(getScrollX(), 0, -pos, 0, Math.abs(pos));
        closing = true;
        this.postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Runs once per frame while the Scroller is active, moving the layout and the scrim
        // together and requesting the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            int pos = scroller.getCurrX();
            updateScrimAlpha(-pos * 2f / contentWidth);
            this.postInvalidate();
            if (scroller.isFinished() && closing) {
                activity.finish();
            }
        }
    }

    private void updateScrimAlpha(float fraction) {
        // A negative fraction means the content is left of its rest position, and the alpha is
        // left as it is.
        if (fraction < 0) {
            return;
        }
        if (fraction < 1) {
            int value = (int) (255f * (1f - fraction));
            scrimDrawable.setAlpha(value);
        } else {
            scrimDrawable.setAlpha(0);
        }
    }
}
