/*
 * Relays each NestedScrollView scroll change, with the new and old x and y offsets, to
 * StockMarketActivity.onScrollChanged in the same argument order. create wraps the activity and
 * returns it as the listener interface.
 */
package com.garvifen.phoenix.views.activities.market;

import android.support.v4.widget.NestedScrollView;

final class StockMarketScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final StockMarketActivity activity;

    private StockMarketScrollListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    public static NestedScrollView.OnScrollChangeListener create(StockMarketActivity activity) {
        return new StockMarketScrollListener(activity);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
