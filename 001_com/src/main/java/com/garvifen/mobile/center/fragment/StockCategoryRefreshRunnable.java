/*
 * Wraps a call to stopRefreshing on an AssetStockCategoryFrag$2 object in a Runnable, so that call
 * can be posted or scheduled like any other task.
 */
package com.garvifen.mobile.center.fragment;

 final class StockCategoryRefreshRunnable implements Runnable {
    /**
     * The object whose stopRefreshing runs; it is set once at construction.
     */
    private final AssetStockCategoryFrag$2 target;

    private StockCategoryRefreshRunnable(AssetStockCategoryFrag$2 target) {
        this.target = target;
    }

    public static Runnable create(AssetStockCategoryFrag$2 target) {
        return new StockCategoryRefreshRunnable(target);
    }

    /**
     * Builds the same kind of instance that create returns.
     */
    private static Runnable createDeferred(AssetStockCategoryFrag$2 target) {
        return new StockCategoryRefreshRunnable(target);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.target.stopRefreshing();
    }
}
