/*
 * Captures an ArrayList at creation and, when run, hands it to
 * StockMarketActivity.applyCandlestick. This defers the candlestick update until whoever holds the
 * Runnable calls run.
 */
package com.garvifen.phoenix.views.activities.market;

import java.util.ArrayList;

final class StockMarketDelayedListUpdate implements Runnable {
    private final StockMarketActivity activity;
    private final ArrayList list;

    private StockMarketDelayedListUpdate(StockMarketActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    public static Runnable create(StockMarketActivity activity, ArrayList list) {
        return new StockMarketDelayedListUpdate(activity, list);
    }

    @Override
    public void run() {
        activity.applyCandlestick(list);
    }
}
