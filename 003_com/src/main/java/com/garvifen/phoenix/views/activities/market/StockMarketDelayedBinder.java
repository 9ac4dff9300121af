/*
 * Holds an activity, a list and an offset captured at creation and, when run, passes them to
 * StockMarketActivity.applyTimeTrend. The time-trend update therefore happens whenever run is
 * called, not when create is called.
 */
package com.garvifen.phoenix.views.activities.market;

import java.util.List;

final class StockMarketDelayedBinder implements Runnable {
    private final StockMarketActivity activity;
    private final List list;
    private final float offset;

    private StockMarketDelayedBinder(StockMarketActivity activity, List list, float offset) {
        this.activity = activity;
        this.list = list;
        this.offset = offset;
    }

    public static Runnable create(StockMarketActivity activity, List list, float offset) {
        return new StockMarketDelayedBinder(activity, list, offset);
    }

    @Override
    public void run() {
        activity.applyTimeTrend(list, offset);
    }
}
