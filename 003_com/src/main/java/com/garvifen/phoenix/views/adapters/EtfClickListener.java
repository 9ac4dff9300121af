/*
 * Holds the symbol and row bean captured when an index row is bound. On a tap it passes them, with
 * the tapped view, to EtfHeaderAdapter.handleClick, which does the analytics and navigation.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.StockListBean;

final class EtfClickListener implements View.OnClickListener {
  private final EtfHeaderAdapter adapter;
  private final String symbol;
  private final StockListBean.IBean bean;

  private EtfClickListener(EtfHeaderAdapter adapter, String symbol,
      StockListBean.IBean bean) {
    this.adapter = adapter;
    this.symbol = symbol;
    this.bean = bean;
  }

  public static View.OnClickListener create(EtfHeaderAdapter adapter, String symbol,
      StockListBean.IBean bean) {
    return new EtfClickListener(adapter, symbol, bean);
  }

  @Override public void onClick(View view) {
    adapter.handleClick(symbol, bean, view);
  }
}
