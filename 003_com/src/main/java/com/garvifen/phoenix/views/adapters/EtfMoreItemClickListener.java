/*
 * Captures one ETF item's market code, symbol and bean at bind time. A tap passes them to
 * EtfMoreAdapter.onItemClick, which picks the analytics event from the market code, labels it with
 * the symbol and opens the stock from the bean.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.EtfMoreBean;

final class EtfMoreItemClickListener implements View.OnClickListener {
    private final EtfMoreAdapter adapter;
    private final EtfMoreBean.SlsBean.SlBean bean;
    private final String market;
    private final String symbol;

    private EtfMoreItemClickListener(EtfMoreAdapter adapter, String market, String symbol, EtfMoreBean.SlsBean.SlBean bean) {
        this.adapter = adapter;
        this.market = market;
        this.symbol = symbol;
        this.bean = bean;
    }

    public static View.OnClickListener create(EtfMoreAdapter adapter, String market, String symbol, EtfMoreBean.SlsBean.SlBean bean) {
        return new EtfMoreItemClickListener(adapter, market, symbol, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(market, symbol, bean, v);
    }
}
