/*
 * Pull-to-refresh layout whose content is a CoordinatorLayout and which supports pulling the
 * header only. A pull down is allowed when the coordinator's first child is an AppBarLayout that
 * has not been scrolled upward and setCanPull has not turned pulling off, while pulling up is
 * never allowed.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class PtrCoordinatorLayout extends PtrLayout<CoordinatorLayout> {


    private boolean canPull = true;

    public PtrCoordinatorLayout(Context context) {
        super(context);
    }

    public PtrCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This runs inside the PtrLayout constructor, before canPull is initialised, so overrides of
     * createCoordinatorLayout must not rely on this class's fields.
     */
    @Override
    protected CoordinatorLayout createContentView() {
        return createCoordinatorLayout();
    }

    protected CoordinatorLayout createCoordinatorLayout() {
        return new CoordinatorLayout(getContext());
    }

    @Override
    protected boolean canPullDown() {
        View child = contentView.getChildAt(0);
        if (child instanceof AppBarLayout) {
            // child.getTop() is in the coordinator's coordinates, while contentView.getTop() is
            // where PtrLayout places the content, which is 0.
            return child.getTop() >= contentView.getTop() && canPull;
        }

        return false;
    }

    @Override
    protected boolean canPullUp() {
        return false;
    }

    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
    }


}
