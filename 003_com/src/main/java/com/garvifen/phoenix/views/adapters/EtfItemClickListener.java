/*
 * Holds one ETF row's symbol and bean from bind time. On a tap it passes them, with the tapped
 * view, to EtfAdapter.onEtfClick, which logs the symbol and opens the stock.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.StockListBean;

final class EtfItemClickListener implements View.OnClickListener {

    private final EtfAdapter adapter;
    private final String symbol;
    private final StockListBean.EtfBean.SlBean bean;

    private EtfItemClickListener(EtfAdapter adapter, String symbol, StockListBean.EtfBean.SlBean bean) {
        this.adapter = adapter;
        this.symbol = symbol;
        this.bean = bean;
    }

    public static View.OnClickListener create(EtfAdapter adapter, String symbol, StockListBean.EtfBean.SlBean bean) {
        return new EtfItemClickListener(adapter, symbol, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onEtfClick(symbol, bean, v);
    }
}
