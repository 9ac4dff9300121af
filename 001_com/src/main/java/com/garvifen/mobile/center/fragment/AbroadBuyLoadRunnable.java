/*
 * Wraps a call to stopRefreshingDelayed on an AssetAbroadManageBuyFrag$1 object in a Runnable, so
 * that call can be posted or scheduled like any other task.
 */
package com.garvifen.mobile.center.fragment;

 final class AbroadBuyLoadRunnable implements Runnable {
    /**
     * The object whose stopRefreshingDelayed runs; it is set once at construction.
     */
    private final AssetAbroadManageBuyFrag$1 target;

    private AbroadBuyLoadRunnable(AssetAbroadManageBuyFrag$1 target) {
        this.target = target;
    }

    public static Runnable create(AssetAbroadManageBuyFrag$1 target) {
        return new AbroadBuyLoadRunnable(target);
    }

    /**
     * Builds the same kind of instance that create returns.
     */
    private static Runnable createDeferred(AssetAbroadManageBuyFrag$1 target) {
        return new AbroadBuyLoadRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.target.stopRefreshingDelayed();
    }
}
