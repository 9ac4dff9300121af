/*
 * Holds a PullToRefreshBase view and, when run, passes it to the static
 * FundFlowItemFrag.completeRefresh, so that step can be posted or scheduled as a Runnable.
 */
package com.garvifen.mobile.center.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

 final class FundFlowPullRefreshRunnable implements Runnable {
    /**
     * The pull-to-refresh view handed to completeRefresh; no fragment instance is held.
     */
    private final PullToRefreshBase target;

    private FundFlowPullRefreshRunnable(PullToRefreshBase target) {
        this.target = target;
    }

    public static Runnable create(PullToRefreshBase target) {
        return new FundFlowPullRefreshRunnable(target);
    }

    /**
     * Builds the same kind of instance that create returns.
     */
    private static Runnable createDeferred(PullToRefreshBase target) {
        return new FundFlowPullRefreshRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        FundFlowItemFrag.completeRefresh(this.target);
    }
}
