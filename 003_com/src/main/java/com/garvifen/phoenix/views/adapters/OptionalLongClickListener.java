/*
 * Forwards a long press on a watchlist row to OptionalStockAdapter2.handleLongClick and returns
 * that result, which decides whether the press is consumed.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

final class OptionalLongClickListener implements View.OnLongClickListener {
  private final OptionalStockAdapter2 adapter;

  private OptionalLongClickListener(OptionalStockAdapter2 adapter) {
    this.adapter = adapter;
  }

  public static View.OnLongClickListener create(OptionalStockAdapter2 adapter) {
    return new OptionalLongClickListener(adapter);
  }

  @Override public boolean onLongClick(View view) {
    return adapter.handleLongClick(view);
  }
}
