/*
 * Sets the stockMoreModel field of a StockMorePresenter from its provider, taking a value on each
 * injection; StockMorePresenterProvider runs it for every new presenter.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.model.rest.model.market.IStockMoreModel;

public final class StockMoreMembersInjector implements MembersInjector<StockMorePresenter> {
  private final Provider<IStockMoreModel> stockMoreModelProvider;

  public StockMoreMembersInjector(Provider<IStockMoreModel> stockMoreModelProvider) {
    assert stockMoreModelProvider != null;
    this.stockMoreModelProvider = stockMoreModelProvider;
  }

  public static MembersInjector<StockMorePresenter> create(
      Provider<IStockMoreModel> stockMoreModelProvider) {
    return new StockMoreMembersInjector(stockMoreModelProvider);
  }

  @Override
  public void injectMembers(StockMorePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No base injector runs first here: StockMorePresenter extends no injected base class.
    instance.stockMoreModel = stockMoreModelProvider.get();
  }
}
