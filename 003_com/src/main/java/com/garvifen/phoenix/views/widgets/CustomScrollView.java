/*
 * A NestedScrollView that stops claiming touch streams for itself once scrolled past a threshold,
 * leaving those touches to its children. The nested-scroll and fling overrides pass straight to
 * the superclass, and pre-scroll distances are also written to the debug log.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvifen.common.util.DensityUtils;
import com.garvifen.common.util.Logger2;

public class CustomScrollView extends NestedScrollView implements NestedScrollingParent {

    public CustomScrollView(final Context context) {
        super(context);
    }

    public CustomScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Above a scrollY of DensityUtils.dpToPx(context, 500), returning false means the view
        // never intercepts, so children keep the drags. Below it, the normal NestedScrollView
        // interception applies.
        if (getScrollY() > DensityUtils.dpToPx(getContext(), 500)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        // Logged after the superclass has already taken its share of the pre-scroll into consumed.
        Logger2.debug("x=" + dx + ",y=" + dy);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
