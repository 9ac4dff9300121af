/*
 * Abstract FrameLayout base for refresh indicator views. Subclasses implement the begin, progress,
 * status and completion callbacks. A PullToRefreshView reference is stored by setRefreshView and
 * returned by getRefreshLayout, which returns null until it is set.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseRefreshView extends FrameLayout {

    private PullToRefreshView refreshView;

    public BaseRefreshView(Context context) {
        super(context);
    }

    public BaseRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshView(PullToRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    public PullToRefreshView getRefreshLayout() {
        return refreshView;
    }

    public abstract void beginRefresh();

    public abstract void updateProgress(float mPullDistance, boolean header);

    public abstract void setStatus(int nRefs);

    public abstract void completeRefresh();

}
