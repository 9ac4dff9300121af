/*
 * Dagger factory: each get() builds a new presenter with its no-argument constructor and then
 * fills its injected fields through the supplied MembersInjector.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockUSPresenterImpl_Factory implements Factory<StockUSPresenterImpl> {
  private final MembersInjector<StockUSPresenterImpl> membersInjector;

  public StockUSPresenterImpl_Factory(MembersInjector<StockUSPresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockUSPresenterImpl get() {
    StockUSPresenterImpl instance = new StockUSPresenterImpl();
    // Injection happens before the instance is returned, so mInteractor is already set when
    // callers first use the presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockUSPresenterImpl> create(
      MembersInjector<StockUSPresenterImpl> membersInjector) {
    return new StockUSPresenterImpl_Factory(membersInjector);
  }
}
