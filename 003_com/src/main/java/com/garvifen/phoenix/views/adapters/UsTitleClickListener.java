/*
 * Handles clicks for a group title row. It keeps the adapter and the group captured at bind time,
 * and on a tap calls onMoreClick so that the full list for that group opens.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.StockListBean;

final class UsTitleClickListener implements View.OnClickListener {
    private final UsStockAdapter adapter;
    private final StockListBean.StocksBean bean;

    private UsTitleClickListener(UsStockAdapter adapter, StockListBean.StocksBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(UsStockAdapter adapter, StockListBean.StocksBean bean) {
        return new UsTitleClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        adapter.onMoreClick(bean, view);
    }
}
