/*
 * Creates a StockMarketPresenter on each get call and injects all its members before returning it;
 * get and newInstance share the same path.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMarketProvider implements Factory<StockMarketPresenter> {
  private final MembersInjector<StockMarketPresenter> stockMarketInjector;

  public StockMarketProvider(MembersInjector<StockMarketPresenter> stockMarketInjector) {
    assert stockMarketInjector != null;
    this.stockMarketInjector = stockMarketInjector;
  }

  public static Factory<StockMarketPresenter> create(
      MembersInjector<StockMarketPresenter> stockMarketInjector) {
    return new StockMarketProvider(stockMarketInjector);
  }

  @Override
  public StockMarketPresenter get() {
    return newInstance();
  }

  public StockMarketPresenter newInstance() {
    // Every call makes a separate presenter, so nothing is shared through this provider.
    StockMarketPresenter instance = new StockMarketPresenter();
    stockMarketInjector.injectMembers(instance);
    return instance;
  }
}
