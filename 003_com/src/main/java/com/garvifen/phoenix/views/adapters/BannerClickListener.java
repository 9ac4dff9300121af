/*
 * Handles clicks for one banner page. It keeps the adapter, the banner and the page position
 * captured when the page was bound, and passes them back to BannerAdapter.onBannerClick on a tap;
 * the position is the unwrapped pager position.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.StockListBean;

final class BannerClickListener implements View.OnClickListener {
    private final BannerAdapter adapter;
    private final StockListBean.BannerBean bean;
    private final int position;

    private BannerClickListener(BannerAdapter adapter, StockListBean.BannerBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static View.OnClickListener create(BannerAdapter adapter, StockListBean.BannerBean bean, int position) {
        return new BannerClickListener(adapter, bean, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onBannerClick(bean, position, view);
    }
}
