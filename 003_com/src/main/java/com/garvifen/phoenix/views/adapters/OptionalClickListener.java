/*
 * Holds a watchlist row's symbol and OptionalBean, captured at bind time. On a tap it passes them,
 * with the view, to OptionalStockAdapter2.handleClick for analytics and navigation.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

import com.garvifen.domain.model.OptionalBean;

final class OptionalClickListener implements View.OnClickListener {
  private final OptionalStockAdapter2 adapter;
  private final String symbol;
  private final OptionalBean bean;

  private OptionalClickListener(OptionalStockAdapter2 adapter, String symbol,
      OptionalBean bean) {
    this.adapter = adapter;
    this.symbol = symbol;
    this.bean = bean;
  }

  /**
   * Called on each bind, so a recycled row gets a listener for its current item.
   */
  public static View.OnClickListener create(OptionalStockAdapter2 adapter, String symbol,
      OptionalBean bean) {
    return new OptionalClickListener(adapter, symbol, bean);
  }

  @Override public void onClick(View view) {
    adapter.handleClick(symbol, bean, view);
  }
}
