/*
 * Lets the user drag an activity's content to the right to dismiss it. A rightward horizontal move
 * past the touch slop is intercepted unless it lands on a ViewPager that is past its first page.
 * onTouchEvent then scrolls the content with the finger and fades the translucent scrim
 * background. On release, a drag past half the width animates the content off screen and finishes
 * the activity; a shorter one springs back. computeScroll drives both animations through the
 * Scroller, and dispatchDraw adds an edge shadow on top of the children.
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

import com.garvifen.common.R;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();
    /**
     * Colour of the scrim set as the layout's background; its alpha is what setShadowAlpha
     * changes.
     */
    private final int shadowColor = Color.parseColor("#e0000000");
    private Drawable shadowDrawable;
    private Scroller scroller;
    private int layoutWidth;
    private float touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean finishOnScroll;
    private Activity activity;
    private Drawable scrimDrawable;

    /**
     * Finishing only works when the context is an Activity, because otherwise activity stays null.
     */
    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
        scroller = new Scroller(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrimDrawable = new ColorDrawable(shadowColor);
        setBackgroundDrawable(scrimDrawable);
    }

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 查找触摸点所在的ViewPager
    private ViewPager findHitViewPager(List<ViewPager> list, MotionEvent event) {
        // Raw screen coordinates are compared with each pager's screen location, and the hit
        // rectangle is moved to the origin so the test happens in the pager's own coordinates; the
        // first pager in the list that contains the point wins.
        float x = event.getRawX();
        float y = event.getRawY();
        Rect rect = new Rect();
        for (ViewPager pager : list) {
            pager.getHitRect(rect);
            rect.offsetTo(0, 0);
            int[] location = new int[2];
            pager.getLocationOnScreen(location);
            if (rect.contains((int) (x - location[0]), (int) (y - location[1]))) {
                return pager;

            }
        }
        return null;
    }

    private void scrollBack() {
        // 现在的偏移量
        int offset = getScrollX();
        // The scroll lasts one millisecond per pixel; from scrollX -300 it moves 300 pixels back
        // to 0 over 300 ms.
        scroller.startScroll(getScrollX(), 0, -offset, 0, Math.abs(offset));
        finishOnScroll = false;
        postInvalidate();
    }

    /**
     * offset is a fraction of travel: negative values are ignored, 1 or more makes the scrim
     * transparent, and 0.25 gives alpha (int) (255 * 0.75) = 191. Callers pass twice the swipe
     * fraction, so the scrim is gone at half the width.
     */
    private void setShadowAlpha(float offset) {
        if (offset < 0) {
            return;
        } else if (offset >= 1){
            scrimDrawable.setAlpha(0);
        } else {
            scrimDrawable.setAlpha((int) (255 * (1 - offset)));
        }
    }

    /**
     * The search doesn't descend into a ViewPager, so pagers nested inside another pager are not
     * collected.
     */
    private void collectViewPagers(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewPager) {
                viewPagers.add((ViewPager) v);
            } else if (v instanceof ViewGroup) {
                collectViewPagers((ViewGroup) v);
            }
        }
    }

    private void scrollToFinish() {
        // The target is scrollX = -layoutWidth; with width 1080 and scrollX -600, offset is 480
        // and the content moves 480 pixels further over 480 ms.
        int offset = getScrollX() + layoutWidth;
        scroller.startScroll(getScrollX(), 0, -offset, 0, Math.abs(offset));
        finishOnScroll = true;
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // The scroll is negative while the content is shifted right, so negating it gives a
            // positive fraction for the scrim.
            setShadowAlpha( - scroller.getCurrX() * 2.0f / layoutWidth);
            // 立即刷新
            postInvalidate();
            // The activity is finished only after a finishing animation; scrollBack clears the
            // flag so springing back never finishes it.
            if (scroller.isFinished() && finishOnScroll) {
                activity.finish();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null) {
            // Drawn after the children, in a strip of the shadow's intrinsic width just left of
            // the layout's left edge, so it shades the area the content uncovers while dragged.
            shadowDrawable.setBounds(getLeft() - shadowDrawable.getIntrinsicWidth(), getTop(), getLeft(), getBottom());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        ViewPager viewPager = findHitViewPager(viewPagers, ev);
        // A pager past its first page keeps the touch so the user can still page back inside it.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here, and onTouchEvent measures its drag from it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                float y = ev.getRawY();
                // 水平向右滑动超过阈值时拦截事件
                if (x - downX > touchSlop && Math.abs(y - downY) < touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only a changed layout refreshes the width and the pager list, and only after the
        // children have been positioned.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutWidth = getWidth();
            viewPagers.clear();
            collectViewPagers(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            //从左往右划, x轴坐标一直增加
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX();
                float dy = event.getRawY();
                // Once set, swiping stays true until the finger lifts, even if later moves drift
                // vertically.
                if (dx - downX > touchSlop && Math.abs(dy - downY) < touchSlop) {
                    swiping = true;
                }
                int offset = (int) (dx - downX);
                // 如果向左滑动,返回
                if (offset < 0) {
                    return true;
                }
                if (swiping) {
                    // Negative scroll moves the content right by the drag distance; a 270 pixel
                    // drag in a 1080 wide layout gives fraction 0.5 and scrim alpha 127.
                    scrollTo(-offset, 0);
                    setShadowAlpha((dx - downX) * 2.0f / layoutWidth);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swiping = false;
                // With width 1080, releasing at scrollX -500 springs back because 500 is at most
                // 540, while -600 goes on to finish.
                if (-getScrollX() <= layoutWidth / 2) {
                    scrollBack();
                } else {
                    scrollToFinish();
                }
                break;
            default:
                break;
        }
        // Every event that reaches here is consumed while the layout is enabled.
        return true;
    }
}
