/*
 * A base PtrHandler that allows a pull-to-refresh only when the content view can no longer scroll
 * up. It leaves the rest of PtrHandler to subclasses. canChildScrollUp and checkDefaultRefresh are
 * static so that other handlers can reuse the same test.
 */
package com.garvifen.mobile.home_optization;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.garvifen.mobile.util.AppLog;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class RefreshCheckHandler implements PtrHandler {

    public static boolean canChildScrollUp(View mTarget) {
        // Below API 14, an AbsListView can scroll up if it has children and either its first
        // visible position is above 0 or its first child's top sits above the top padding. For
        // example, position 0 with a child top of -5 and padding 0 gives true. Other views fall
        // back to a positive scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return mTarget.getScrollY() > 0;
            }
        } else {
            // A negative direction asks whether the view can scroll toward its top.
            return mTarget.canScrollVertically(-1);
        }
    }

    public static boolean checkDefaultRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // This branch requires a LinearLayoutManager or a subclass, or the cast throws
        // ClassCastException. The position it reads is only logged, so the result matches the
        // default path.
        if (content instanceof RecyclerView) {
            final RecyclerView recyclerView = (RecyclerView) content;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstCompletelyVisibleItemPosition();
            AppLog.debug("FJR", "pos = " + firstVisibleItemPosition);
            return checkDefaultRefresh(frame, content, header);
        }
        return checkDefaultRefresh(frame, content, header);
    }
}
