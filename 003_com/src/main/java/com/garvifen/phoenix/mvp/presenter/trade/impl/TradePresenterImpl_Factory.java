/*
 * Builds TradePresenterImpl instances: get() calls the no-argument constructor and then the stored
 * members injector, so the three services and base-class fields are set before the presenter is
 * returned.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TradePresenterImpl_Factory implements Factory<TradePresenterImpl> {
  private final MembersInjector<TradePresenterImpl> membersInjector;

  public TradePresenterImpl_Factory(MembersInjector<TradePresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradePresenterImpl get() {
    TradePresenterImpl instance = new TradePresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradePresenterImpl> create(
      MembersInjector<TradePresenterImpl> membersInjector) {
    return new TradePresenterImpl_Factory(membersInjector);
  }
}
