/*
 * Pull-to-refresh layout whose content is a bare CoordinatorLayout. Pulling down is allowed only
 * while its first child is an AppBarLayout that has not moved above the coordinator's top, and
 * setCanPull can switch that off. Pulling up is never allowed.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class PtrCoordinatorLayout extends PtrLayout {
    private boolean canPull = true;

    public PtrCoordinatorLayout(Context context) {
        super(context);
    }

    public PtrCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean canPullDown() {
        // Child tops are compared with the coordinator's own top; any other first child, or an app
        // bar scrolled upward, blocks the refresh gesture.
        View child = ((CoordinatorLayout) content).getChildAt(0);
        boolean visible = false;
        if (child instanceof AppBarLayout) {
            if (child.getTop() >= ((CoordinatorLayout) content).getTop()) {
                visible = true;
            }
        }
        return visible && canPull;
    }

    @Override
    protected boolean canPullUp() {
        return false;
    }

    protected CoordinatorLayout createCoordinatorLayout() {
        return new CoordinatorLayout(getContext());
    }

    @Override
    protected View createContentView() {
        return createCoordinatorLayout();
    }

    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
    }
}
