/*
 * Runs finishRefresh on a FundFlowItemFrag$1$1 object, packaging that single call as a Runnable
 * that can be posted or scheduled.
 */
package com.garvifen.mobile.center.fragment;

 final class FundFlowItemLoadRunnable implements Runnable {
    private final FundFlowItemFrag$1$1 target;

    private FundFlowItemLoadRunnable(FundFlowItemFrag$1$1 target) {
        this.target = target;
    }

    /**
     * Each call returns a new instance bound to the given target.
     */
    public static Runnable create(FundFlowItemFrag$1$1 target) {
        return new FundFlowItemLoadRunnable(target);
    }

    private static Runnable createDeferred(FundFlowItemFrag$1$1 target) {
        return new FundFlowItemLoadRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.target.finishRefresh();
    }
}
