/*
 * Allows a pull-to-refresh only when the scrollable content is at its top, checking upward
 * scrolling in a way that depends on the API level. When the content is a LinearLayout, the view
 * tested is its second child, so such layouts must place the scrolling view at index 1. Other
 * content is tested directly.
 */
package com.garvifen.mobile.fund;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class ListScrollChecker implements PtrHandler {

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
            // From API 14 the platform answers directly, and -1 asks about scrolling toward the
            // top.
            return mTarget.canScrollVertically(-1);
        }
    }

    public static boolean canRefreshNotAtTop(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        if (content instanceof LinearLayout) {
            return canRefreshNotAtTop(frame, ((LinearLayout) content).getChildAt(1), header);

        }
        return canRefreshNotAtTop(frame, content, header);
    }
}
