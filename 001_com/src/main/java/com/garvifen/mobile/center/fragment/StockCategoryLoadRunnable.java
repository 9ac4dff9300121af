/*
 * Wraps a call to stopRefreshingDelayed on an AssetStockCategoryFrag$2 object in a Runnable, so
 * that call can be posted or scheduled like any other task.
 */
package com.garvifen.mobile.center.fragment;

 final class StockCategoryLoadRunnable implements Runnable {
    /**
     * The object whose stopRefreshingDelayed runs; it is set once at construction.
     */
    private final AssetStockCategoryFrag$2 target;

    private StockCategoryLoadRunnable(AssetStockCategoryFrag$2 target) {
        this.target = target;
    }

    public static Runnable create(AssetStockCategoryFrag$2 target) {
        return new StockCategoryLoadRunnable(target);
    }

    /**
     * Builds the same kind of instance that create returns.
     */
    private static Runnable createDeferred(AssetStockCategoryFrag$2 target) {
        return new StockCategoryLoadRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.target.stopRefreshingDelayed();
    }
}
