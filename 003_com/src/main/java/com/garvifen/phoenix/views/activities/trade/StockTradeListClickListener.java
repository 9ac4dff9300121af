/*
 * A click listener that captures a StockTradeActivity and a List when it is created. On each click
 * it passes that list and the clicked view to onBannerClick.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.view.View;

import java.util.List;

final class StockTradeListClickListener
    implements View.OnClickListener
{

    private final StockTradeActivity activity;
    /**
     * Stored by reference, so later changes to this list show up on the next click.
     */
    private final List list;

    private StockTradeListClickListener(StockTradeActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static View.OnClickListener create(StockTradeActivity activity, List list) {
        return new StockTradeListClickListener(activity, list);
    }

    @Override
    public void onClick(View view) {
        activity.onBannerClick(list, view);
    }

}
