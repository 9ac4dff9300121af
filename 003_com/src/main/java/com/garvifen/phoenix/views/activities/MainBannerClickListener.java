/*
 * Forwards banner item clicks to the main activity's trackBannerClick. The clicked item's string
 * value and its position are passed through unchanged.
 */
package com.garvifen.phoenix.views.activities;

import com.garvifen.phoenix.views.adapters.BannerAdapter;

final class MainBannerClickListener
    implements BannerAdapter.BannerItemListener {
    private final MainActivity activity;

    private MainBannerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static BannerAdapter.BannerItemListener create(MainActivity activity) {
        return new MainBannerClickListener(activity);
    }

    @Override
    public void onItemClick(String value, int position) {
        activity.trackBannerClick(value, position);
    }
}
