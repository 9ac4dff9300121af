/*
 * Item-click listener for a BaseListAdapter that hands the clicked view, position and item
 * unchanged to StockMarketActivity.onTapeClick. The private constructor makes create the only way
 * to build one.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;

import com.garvifen.phoenix.views.adapters.BaseListAdapter;

final class StockMarketItemClickListener implements BaseListAdapter.ItemClickListener {
    private final StockMarketActivity activity;

    private StockMarketItemClickListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    public static BaseListAdapter.ItemClickListener create(StockMarketActivity activity) {
        return new StockMarketItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int i, Object param) {
        activity.onTapeClick(view, i, param);
    }
}
