/*
 * Handles clicks for one stock row of UsStockAdapter. It captures the row's category, analytics
 * name and stock entry at bind time, and on a tap passes them with the tapped view to
 * onStockClick, which records the event and opens the stock.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.StockListBean;

final class UsStockClickListener implements View.OnClickListener {
    private final UsStockAdapter adapter;
    private final String stockTypeClazz;
    private final String name;
    private final StockListBean.StocksBean.SlBean bean;

    private UsStockClickListener(UsStockAdapter adapter, String stockTypeClazz, String name, StockListBean.StocksBean.SlBean bean) {
        this.adapter = adapter;
        this.stockTypeClazz = stockTypeClazz;
        this.name = name;
        this.bean = bean;
    }

    public static View.OnClickListener create(UsStockAdapter adapter, String stockTypeClazz, String name, StockListBean.StocksBean.SlBean bean) {
        return new UsStockClickListener(adapter, stockTypeClazz, name,bean);
    }

    @Override
    public void onClick(View view) {
        adapter.onStockClick(stockTypeClazz,name, bean, view);
    }
}
