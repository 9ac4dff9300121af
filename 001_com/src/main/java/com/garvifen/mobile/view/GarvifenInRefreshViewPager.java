/*
 * Auto-scrolling pager meant to sit inside a pull-to-refresh list: before each intercept check it
 * asks the list to allow interception again, and while the flag allows it broadcasts an action
 * through the app's global observable on every dispatched touch event. setRefreshListView must be
 * called before the first touch reaches this view, because onInterceptTouchEvent uses the list
 * directly.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GarvifenInRefreshViewPager extends AutoScrollViewPager {
    
    
    ViewGroup parent;
    /**
     * Defaults to true, so the broadcast in dispatchTouchEvent runs unless a caller turns it off.
     */
    private boolean disableActivityFinish = true;
    
    String TAG = "ViewPagerInRefresh";

    public GarvifenInRefreshViewPager(Context context) {
        super(context);
    }

    public GarvifenInRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    private PullToRefreshListView refreshListView;
    public void setRefreshListView(PullToRefreshListView refreshListView) {
        this.refreshListView = refreshListView;
    }

    private float touchDownX;
    private float touchDownY;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clears any earlier disallow request on the list, so the list keeps its chance to
        // intercept before the pager's own default decision runs.
        refreshListView.requestDisallowInterceptTouchEvent(false);
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isDisableActivityFinish() {
        return this.disableActivityFinish;
    }

    public void setDisableActivityFinish(boolean disableActivityFinish) {
        this.disableActivityFinish = disableActivityFinish;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDisableActivityFinish()) {
            // Sent for every event of a gesture, down, move and up alike, not only for the first
            // one.
            App.getInstance().getGlobalObservable().notifyAction("action_disable_sliding_finish_activity");
        }
        return super.dispatchTouchEvent(ev);
    }
}
