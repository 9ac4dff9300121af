/*
 * Builds StockUSPresenterImpl instances for injection: get calls the no-argument constructor, then
 * runs the members injector so the supertype fields and mInteractor are set before the instance is
 * returned. Each get returns a new instance.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class StockUSPresenterImpl_Factory implements Factory<StockUSPresenterImpl> {
  private final MembersInjector<StockUSPresenterImpl> membersInjector;

  public StockUSPresenterImpl_Factory(MembersInjector<StockUSPresenterImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockUSPresenterImpl get() {
    StockUSPresenterImpl instance = new StockUSPresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockUSPresenterImpl> create(MembersInjector<StockUSPresenterImpl> membersInjector) {
    return new StockUSPresenterImpl_Factory(membersInjector);
  }

}
