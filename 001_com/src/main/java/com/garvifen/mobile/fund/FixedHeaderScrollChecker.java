/*
 * Lets a pull-to-refresh frame start a refresh only when its content is already at the top. For a
 * FixedHeaderAndColumnListView, the check runs on the list's inner RecyclerView and also fails
 * while the list reports dragging. Other content is checked as given. The refresh action itself is
 * left to subclasses.
 */
package com.garvifen.mobile.fund;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class FixedHeaderScrollChecker implements PtrHandler {

    private final String TAG = "FJR";

    /**
     * Returns true when the view can still scroll up. Before API 14, a list with first visible
     * position 0 whose first child's top is -4 under a top padding of 0 still counts as scrolled.
     */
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

    public static boolean canRefreshNotAtTop(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (content instanceof FixedHeaderAndColumnListView) {
            FixedHeaderAndColumnListView listView = (FixedHeaderAndColumnListView) content;
            boolean canR = canRefreshNotAtTop(frame, listView.getmRecyclerView(), header) && !listView.isDragging();
            Log.d(TAG, "checkCanDoRefresh: canR = " + canR);
            return canR;
        }

        return canRefreshNotAtTop(frame, content, header);
    }
}
