/*
 * Sets up an auto-scrolling banner pager with a page indicator on the first bind, and afterwards
 * only replaces the adapter's items.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;

public class AutoBannerHolder extends BaseRowHolder {
    public AutoScrollViewPager viewPager;
    private AdvertImagePagerAdapter adapter;
    private CirclePageIndicatorB indicator;

    public AutoBannerHolder(Context context, View v, View.OnClickListener l) {
        super(context, v, l);
        viewPager = (AutoScrollViewPager) findViewById(R.id.vp_banner);
        indicator = (CirclePageIndicatorB) findViewById(R.id.indicator);
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        datax.setIsFresh(false);
        if (adapter == null) {
            // Starts near the middle of the int range at a multiple of the item count; e.g. 4
            // items give 1073741823 - 1073741823 % 4 = 1073741820. An empty list uses 0, which
            // avoids a modulo by zero.
            final int startPoint = datax.getItems().isEmpty() ? 0
                    : Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % (datax.getItems().size());
            adapter = new AdvertImagePagerAdapter(context, datax.getItems());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(startPoint);
            // Waits 2000 ms between automatic page steps.
            viewPager.setInterval(2 * 1000);
            indicator.setViewPager(viewPager);
            viewPager.start();
        } else {
            adapter.setItems(datax.getItems());
        }
    }
}
