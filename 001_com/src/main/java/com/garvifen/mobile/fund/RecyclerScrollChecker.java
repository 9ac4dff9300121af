/*
 * Permits pull-to-refresh only while the content cannot scroll further up. For a
 * CurrencyFixedHeaderAndColumnList, the test is made on the RecyclerView it exposes rather than on
 * the wrapper view, and any other content is tested as passed in. The frame and header arguments
 * play no part in the decision.
 */
package com.garvifen.mobile.fund;

import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class RecyclerScrollChecker implements PtrHandler {

    public static boolean canChildScrollUp(View mTarget) {
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return mTarget.getScrollY() > 0;
            }
        } else {
            return mTarget.canScrollVertically(-1);
        }
    }

    /**
     * Refresh is allowed exactly when upward scrolling is not possible; for example,
     * canScrollVertically(-1) returning false gives true.
     */
    public static boolean canRefreshNotAtTop(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (content instanceof CurrencyFixedHeaderAndColumnList) {
            return canRefreshNotAtTop(frame, ((CurrencyFixedHeaderAndColumnList) content).getmRecyclerView(), header);
        }

        return canRefreshNotAtTop(frame, content, header);
    }
}
