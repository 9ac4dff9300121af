/*
 * Sets the stockUSModel field of a StockUSPresenter from its provider, taking a value on each
 * injection. StockUSPresenterProvider runs it on every presenter it creates.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.model.rest.model.market.IStockUSModel;

public final class StockUSMembersInjector implements MembersInjector<StockUSPresenter> {
  private final Provider<IStockUSModel> stockUSModelProvider;

  public StockUSMembersInjector(Provider<IStockUSModel> stockUSModelProvider) {
    assert stockUSModelProvider != null;
    this.stockUSModelProvider = stockUSModelProvider;
  }

  public static MembersInjector<StockUSPresenter> create(
      Provider<IStockUSModel> stockUSModelProvider) {
    return new StockUSMembersInjector(stockUSModelProvider);
  }

  @Override
  public void injectMembers(StockUSPresenter instance) {
    // A null instance fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stockUSModel = stockUSModelProvider.get();
  }
}
