/*
 * Makes a ViewPager turn its own pages on a timer. start posts a delayed message to a Handler, and
 * each message moves one page in the set direction and posts the next one after interval, until
 * stop removes any pending message. At construction it swaps ViewPager's private scroller for a
 * DurationScaleScroller, so page changes can take a fixed duration and use separate scale factors
 * for automatic and swiped scrolls. When stopScrollWhenTouch is on, a touch pauses the timer and
 * lifting the finger restarts it. Border modes decide whether a drag past the first or last page
 * goes to the parent or jumps to the other end.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.garvifen.phoenix.views.widgets.DurationScaleScroller;

import java.lang.reflect.Field;

/**
 * ViewPager which can automatic scroll with custom interval and direction
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 1500;

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_TO_SELF = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    public static final int SCROLL_WHAT = 0;

    /**
     * Delay between automatic page changes, in milliseconds, as passed to the handler.
     */
    private long interval = DEFAULT_INTERVAL;
    private int direction = DIRECTION_RIGHT;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean borderAnimation = true;
    private Handler scrollHandler;
    private double autoScrollFactor = 1.0;
    private double swipeScrollFactor = 1.0;
    private PagerAdapter adapter;
    private boolean started = false;
    /**
     * Set when a touch down stops a running timer, so the following up restarts it.
     */
    private boolean resumeAfterTouch = false;
    private float lastX = 0;
    private float downX = 0;

    /**
     * Installed by replaceScroller through reflection; it stays null if that fails.
     */
    private DurationScaleScroller scroller = null;
    /** Milliseconds that each page change takes before the duration factors (0: the pager's own). */
    private int scrollDuration;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scrollHandler = new ScrollHandler();
        replaceScroller();
    }

    public void start() {
        started = true;
        scheduleNext(interval);
    }

    public void start(int delayMills) {
        started = true;
        scheduleNext(delayMills);
    }

    public void stop() {
        started = false;
        scrollHandler.removeMessages(SCROLL_WHAT);
    }

    public void setSwipeScrollDurationFactor(double scrollFactor) {
        // Swipes pick this up only after the handler has run once, since only the handler passes
        // it to the scroller.
        swipeScrollFactor = scrollFactor;
    }

    /** Each page change takes this many milliseconds (before the duration factors). */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        autoScrollFactor = scrollFactor;
    }

    private void scheduleNext(long delayMills) {
        // Clearing first keeps at most one pending scroll message, so repeated start calls don't
        // stack timers.
        scrollHandler.removeMessages(SCROLL_WHAT);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, delayMills);
    }

    private void replaceScroller() {
        try {
            // Both fields are private to ViewPager and are looked up by name; if either is
            // missing, the exception is printed and the pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // Reuses the pager's own interpolator, so only the duration changes.
            scroller = new DurationScaleScroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration > 0 ? scrollDuration : duration);
                }
            };
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count comes from getAdapter(), which here is the wrapped adapter, not the decorator.
     * With fewer than 2 pages nothing happens. A leftward move past 0 wraps to the last page, and
     * a rightward move past the pager's last item wraps to 0, only when cycle is set.
     */
    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }
        // Any direction other than DIRECTION_LEFT moves right; from page 3 the next page is 2
        // leftward or 4 rightward.
        int nextItem = (direction == DIRECTION_LEFT) ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            if (cycle) {
                // totalCount comes from the wrapped adapter: with the decorator and 3 images,
                // moving left from 0 jumps to 2.
                setCurrentItem(totalCount - 1, borderAnimation);
            }
        } else if (nextItem >= super.getAdapter().getCount()) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            // Ordinary steps always animate; only the wrap-around jumps follow borderAnimation.
            setCurrentItem(nextItem, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && started) {
                resumeAfterTouch = true;
                stop();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && resumeAfterTouch) {
                start();
            }
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT
                || slideBorderMode == SLIDE_BORDER_MODE_TO_SELF) {
            // lastX follows every event and downX is fixed at the down, so downX <= lastX means
            // the finger has moved right or not at all.
            lastX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = lastX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            /**
             * current index is first one and slide to right or current index is last one and slide to left.<br>
             * if slide border mode is to parent, then requestDisallowInterceptTouchEvent false.<br>
             * else scroll to last one when current item is first one, scroll to first one when current item is last
             * one.
             */
            if ((currentItem == 0 && downX <= lastX) || (currentItem == pageCount - 1 && downX >= lastX)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1) {
                        // Jumps to the opposite end: with 5 pages, 0 goes to 4 and 4 goes to 0.
                        setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        // Outside the border cases the parent may not intercept, so the pager keeps the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        // Takes effect from the next scheduling; a message already pending keeps its old delay.
        this.interval = interval;
    }

    public int getDirection() {
        // Any stored value other than DIRECTION_LEFT reads as DIRECTION_RIGHT.
        return (direction == DIRECTION_LEFT) ? DIRECTION_LEFT : DIRECTION_RIGHT;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public boolean isBorderAnimation() {
        return borderAnimation;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        this.borderAnimation = isBorderAnimation;
    }

    /**
     * An AdvertImagePagerAdapter is paged through its decorator's Integer.MAX_VALUE items; any
     * other adapter (the banners of the common pager) is set as it is. getAdapter() returns the
     * original adapter.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter instanceof AdvertImagePagerAdapter
                ? new AdvertImagePagerAdapterDecorator((AdvertImagePagerAdapter) adapter) : adapter);
    }

    @Override
    public PagerAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * It is created with no looper argument, so it runs messages on the thread that built the
     * pager.
     */
    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    // The auto factor applies only to this programmatic scroll; the swipe factor
                    // is restored right after so that drags use it.
                    scroller.setDurationScale(autoScrollFactor);
                    scrollToNext();
                    scroller.setDurationScale(swipeScrollFactor);
                    // Rescheduled even when scrollToNext did nothing, so the timer keeps ticking
                    // until stop.
                    scheduleNext(interval);
                    break;
            }
        }
    }
}
