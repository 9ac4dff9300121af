package com.garvifen.mobile.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.OnWheelChangedListener;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll through a window of {@code visibleItems} rows and the
 * one that comes to rest in the middle row is the current item.
 */
public class WheelView extends ScrollView {
    private static final int SETTLE_CHECK_DELAY = 50;

    private final LinearLayout itemsLayout;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int itemHeight;
    private int currentItem;
    private int itemAtScrollStart;
    private Drawable foreground;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private int lastScrollY = -1;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_DELAY);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        rebuild();
    }

    public void setAdapter(WheelViewAdapter adapter) {
        setViewAdapter(adapter);
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    /** How many rows are shown (an odd number keeps the current row in the middle). */
    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int target = Math.max(0, Math.min(index, count - 1));
        int old = currentItem;
        currentItem = target;
        if (itemHeight > 0) {
            scrollTo(0, target * itemHeight);
        }
        if (old != target) {
            notify(changingListeners, old, target);
            notify(changedListeners, old, target);
        }
    }

    /** Told each time the middle row passes to another item while scrolling. */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Told when the wheel comes to rest on another item. */
    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public void setWheelBackground(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    /** Drawn over the middle row. */
    public void setWheelForeground(int drawableRes) {
        foreground = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /** Shades the top and bottom rows, from {@code start} at the edges to {@code end} inwards. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setShadowColors(int start, int middle, int end) {
        setShadowColor(start, middle, end);
    }

    private void rebuild() {
        itemsLayout.removeAllViews();
        itemHeight = 0;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            View item = adapter.getItem(i, null, itemsLayout);
            itemsLayout.addView(item);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsLayout.getChildCount() > 0) {
            View first = itemsLayout.getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            int padding = itemHeight * (visibleItems / 2);
            itemsLayout.setPadding(0, padding, 0, padding);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (itemHeight > 0 && getScrollY() != currentItem * itemHeight) {
            scrollTo(0, currentItem * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight <= 0 || adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int index = Math.max(0, Math.min(Math.round((float) t / itemHeight), adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notify(changingListeners, old, index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            itemAtScrollStart = currentItem;
            removeCallbacks(settleCheck);
        }
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
        }
        return handled;
    }

    private void settle() {
        if (itemHeight <= 0) {
            return;
        }
        smoothScrollTo(0, currentItem * itemHeight);
        if (currentItem != itemAtScrollStart) {
            notify(changedListeners, itemAtScrollStart, currentItem);
            itemAtScrollStart = currentItem;
        }
    }

    private void notify(List<OnWheelChangedListener> listeners, int old, int current) {
        for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this, old, current);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (itemHeight <= 0) {
            return;
        }
        int top = getScrollY();
        int width = getWidth();
        int middleTop = top + itemHeight * (visibleItems / 2);
        if (foreground != null) {
            foreground.setBounds(0, middleTop, width, middleTop + itemHeight);
            foreground.draw(canvas);
        }
        if (topShadow != null) {
            topShadow.setBounds(0, top, width, middleTop);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, middleTop + itemHeight, width, top + getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
