/*
 * Wraps a call to stopRefreshingDelayed on an AssetAbroadManageRepairFrag$1 object in a Runnable,
 * so that call can be posted or scheduled like any other task.
 */
package com.garvifen.mobile.center.fragment;

 final class AbroadRepairLoadRunnable implements Runnable {
    /**
     * The object whose stopRefreshingDelayed runs; it is set once at construction.
     */
    private final AssetAbroadManageRepairFrag$1 target;

    private AbroadRepairLoadRunnable(AssetAbroadManageRepairFrag$1 target) {
        this.target = target;
    }

    public static Runnable create(AssetAbroadManageRepairFrag$1 target) {
        return new AbroadRepairLoadRunnable(target);
    }

    /**
     * Builds the same kind of instance that create returns.
     */
    private static Runnable createDeferred(AssetAbroadManageRepairFrag$1 target) {
        return new AbroadRepairLoadRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.target.stopRefreshingDelayed();
    }
}
