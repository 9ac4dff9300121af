/*
 * Acts as an item-click listener for a BaseListAdapter and forwards the clicked view, position and
 * item unchanged to SearchActivity.onHotStockItemClick. The constructor is private, so create is
 * the only way to build one.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;

import com.garvifen.phoenix.views.adapters.BaseListAdapter;

final class HotStockAdapterFactory implements BaseListAdapter.ItemClickListener {
    private final SearchActivity activity;

    private HotStockAdapterFactory(SearchActivity activity) {
        this.activity = activity;
    }

    public static BaseListAdapter.ItemClickListener create(SearchActivity activity) {
        return new HotStockAdapterFactory(activity);
    }

    @Override
    public void onItemClick(View view, int i, Object param) {
        activity.onHotStockItemClick(view, i, param);
    }
}
