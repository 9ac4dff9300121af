/*
 * Horizontal scroll view that reports its scrolling to a FixedHeaderAndColumnListView instead of
 * scrolling on its own. On touch it marks itself as the list view's active scrollView, and on
 * release or cancel it clears the list view's flag. Scroll changes from the active view go to the
 * list view; scroll changes from any other instance fall back to the default handling.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CHScrollView extends HorizontalScrollView {

    private static final String TAG = "FJR";
    private boolean enableScrolling = true;
    /**
     * Must be set through setFixedHeaderAndColumnListView before any touch or scroll change,
     * because both handlers dereference it without a null check.
     */
    private FixedHeaderAndColumnListView headerAndColumnListView;

    private float touchStartX;

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public CHScrollView(Context context) {
        super(context);
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFixedHeaderAndColumnListView(
            FixedHeaderAndColumnListView headerAndColumnListView) {
        this.headerAndColumnListView = headerAndColumnListView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onTouchEvent: chscroll view");
        // Touching this view makes it the source whose scroll changes are forwarded in
        // onScrollChanged.
        headerAndColumnListView.scrollView = this;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                headerAndColumnListView.setFlag(false);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityX) {
        // Fling is disabled.
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the view last touched forwards its offsets; other instances take the plain
        // superclass path.
        if (headerAndColumnListView.scrollView == this) {
            headerAndColumnListView.onScrollChanged(l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

}
