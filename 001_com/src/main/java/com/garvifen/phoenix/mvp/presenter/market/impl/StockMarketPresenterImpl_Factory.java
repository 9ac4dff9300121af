/*
 * Creates StockMarketPresenterImpl instances on demand. Each get call builds a new presenter with
 * its no-argument constructor and runs the stored members injector on it, so the base fields and
 * both interactor fields are in place before the caller uses it.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMarketPresenterImpl_Factory implements Factory<StockMarketPresenterImpl> {
  private final MembersInjector<StockMarketPresenterImpl> membersInjector;

  public StockMarketPresenterImpl_Factory(MembersInjector<StockMarketPresenterImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockMarketPresenterImpl get() {
    StockMarketPresenterImpl instance = new StockMarketPresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockMarketPresenterImpl> create(MembersInjector<StockMarketPresenterImpl> membersInjector) {
    return new StockMarketPresenterImpl_Factory(membersInjector);
  }
}
