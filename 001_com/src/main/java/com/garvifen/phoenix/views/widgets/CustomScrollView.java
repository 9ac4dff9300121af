/*
 * NestedScrollView that stops intercepting touch events once scrolled past 500 converted through
 * DimensionUtil.toPx, leaving gestures to its children, and logs dx and dy of each nested
 * pre-scroll. The other nested-scroll overrides only delegate to the superclass.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvifen.common.util.DimensionUtil;
import com.garvifen.common.util.Logger;

public class CustomScrollView extends NestedScrollView implements NestedScrollingParent {

    private ViewPager viewPager;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means this view never takes the gesture from a child. If the conversion
        // gives 1500 px, children keep touches from scrollY 1501 on, and below that the superclass
        // decides.
        if (getScrollY() > DimensionUtil.toPx(getContext(), 500))
            return false;
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        // Logged after the superclass has filled consumed for this pre-scroll.
        Logger.log("x=" + dx + ",y=" + dy);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

}
