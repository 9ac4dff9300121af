/*
 * Creates a StockUSPresenter on each get call and injects its model before returning it; get just
 * calls newInstance.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockUSPresenterProvider implements Factory<StockUSPresenter> {
  private final MembersInjector<StockUSPresenter> stockUSInjector;

  public StockUSPresenterProvider(MembersInjector<StockUSPresenter> stockUSInjector) {
    assert stockUSInjector != null;
    this.stockUSInjector = stockUSInjector;
  }

  public static Factory<StockUSPresenter> create(
      MembersInjector<StockUSPresenter> stockUSInjector) {
    return new StockUSPresenterProvider(stockUSInjector);
  }

  @Override
  public StockUSPresenter get() {
    return newInstance();
  }

  public StockUSPresenter newInstance() {
    // The constructor leaves stockUSModel null; only the injector fills it.
    StockUSPresenter instance = new StockUSPresenter();
    stockUSInjector.injectMembers(instance);
    return instance;
  }
}
