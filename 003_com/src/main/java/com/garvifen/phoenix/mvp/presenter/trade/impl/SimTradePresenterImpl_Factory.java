/*
 * Builds SimTradePresenterImpl instances on request: get() calls the no-argument constructor, then
 * runs the stored members injector so the interactor and base-class fields are filled before the
 * presenter is returned.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SimTradePresenterImpl_Factory implements Factory<SimTradePresenterImpl> {
  private final MembersInjector<SimTradePresenterImpl> membersInjector;

  public SimTradePresenterImpl_Factory(MembersInjector<SimTradePresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SimTradePresenterImpl get() {
    SimTradePresenterImpl instance = new SimTradePresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SimTradePresenterImpl> create(
      MembersInjector<SimTradePresenterImpl> membersInjector) {
    return new SimTradePresenterImpl_Factory(membersInjector);
  }
}
