/*
 * Creates StockMarketPresenterImpl instances for Dagger by calling its no-argument constructor and
 * then running the members injector on the new object, so get() returns a presenter whose injected
 * fields are already set.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMarketPresenterImpl_Factory implements Factory<StockMarketPresenterImpl> {
  private final MembersInjector<StockMarketPresenterImpl> membersInjector;

  public StockMarketPresenterImpl_Factory(MembersInjector<StockMarketPresenterImpl> membersInjector) {  
    // Takes effect only when Java assertions are enabled.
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
