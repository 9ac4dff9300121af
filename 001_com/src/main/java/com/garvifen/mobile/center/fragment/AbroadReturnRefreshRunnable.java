/*
 * Wraps a call to stopRefreshing on an AssetAbroadManageReturnFrag$1 object in a Runnable, so that
 * call can be posted or scheduled like any other task.
 */
package com.garvifen.mobile.center.fragment;

 final class AbroadReturnRefreshRunnable implements Runnable {
    /**
     * The object whose stopRefreshing runs; it is set once at construction.
     */
    private final AssetAbroadManageReturnFrag$1 target;

    private AbroadReturnRefreshRunnable(AssetAbroadManageReturnFrag$1 target) {
        this.target = target;
    }

    public static Runnable create(AssetAbroadManageReturnFrag$1 target) {
        return new AbroadReturnRefreshRunnable(target);
    }

    /**
     * Builds the same kind of instance that create returns.
     */
    private static Runnable createDeferred(AssetAbroadManageReturnFrag$1 target) {
        return new AbroadReturnRefreshRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.target.stopRefreshing();
    }
}
