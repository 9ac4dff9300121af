/*
 * Builds a StockMorePresenter on each get call and injects its model before returning it; get and
 * newInstance do the same work.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMorePresenterProvider implements Factory<StockMorePresenter> {
  private final MembersInjector<StockMorePresenter> stockMoreInjector;

  public StockMorePresenterProvider(MembersInjector<StockMorePresenter> stockMoreInjector) {
    assert stockMoreInjector != null;
    this.stockMoreInjector = stockMoreInjector;
  }

  public static Factory<StockMorePresenter> create(
      MembersInjector<StockMorePresenter> stockMoreInjector) {
    return new StockMorePresenterProvider(stockMoreInjector);
  }

  @Override
  public StockMorePresenter get() {
    return newInstance();
  }

  public StockMorePresenter newInstance() {
    // The constructor leaves stockMoreModel null; only the injector fills it.
    StockMorePresenter instance = new StockMorePresenter();
    stockMoreInjector.injectMembers(instance);
    return instance;
  }
}
