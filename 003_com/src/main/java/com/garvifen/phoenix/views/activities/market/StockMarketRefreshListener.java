/*
 * Pull-to-refresh listener for a GarvifenPtrView that passes the PtrFrameLayout from each refresh
 * callback to StockMarketActivity.onRefresh. create returns it typed as the PtrLoadListener
 * interface.
 */
package com.garvifen.phoenix.views.activities.market;

import com.garvifen.ui.listview.GarvifenPtrView;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class StockMarketRefreshListener implements GarvifenPtrView.PtrLoadListener {
    private final StockMarketActivity activity;

    private StockMarketRefreshListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    public static GarvifenPtrView.PtrLoadListener create(StockMarketActivity activity) {
        return new StockMarketRefreshListener(activity);
    }

    @Override
    public void onRefresh(PtrFrameLayout param) {
        activity.onRefresh(param);
    }
}
