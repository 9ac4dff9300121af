/*
 * Forwards each checked change of a RadioGroup, with the group and the newly checked id, to
 * StockMarketActivity.onRangeChanged. create hides the concrete type behind the listener
 * interface.
 */
package com.garvifen.phoenix.views.activities.market;

import android.widget.RadioGroup;

final class StockMarketRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final StockMarketActivity activity;

    private StockMarketRadioListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener create(StockMarketActivity activity) {
        return new StockMarketRadioListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onRangeChanged(group, checkedId);
    }
}
