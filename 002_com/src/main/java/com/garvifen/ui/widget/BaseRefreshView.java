/*
 * Abstract FrameLayout base for a refresh indicator. Subclasses drive it through start, stop,
 * setPercent and offsetTopAndBottom, and it keeps a reference to the owning PullToRefreshView, set
 * through setRefreshView.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseRefreshView extends FrameLayout {

    private PullToRefreshView mRefreshLayout;

    public BaseRefreshView(Context context) {
        super(context);
    }

    public BaseRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void start();

    public abstract void setPercent(float percent, boolean invalidate);

    /**
     * Redeclared abstract so each subclass must supply its own offset handling.
     */
    @Override
    public abstract void offsetTopAndBottom(int offset);

    public abstract void stop();

    public void setRefreshView(PullToRefreshView refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    public PullToRefreshView getRefreshLayout() {
        return mRefreshLayout;
    }

}
