/*
 * Supplies TradeServiceImpl instances. Each get() builds a new object, has the stored
 * MembersInjector fill its fields and returns it, so callers never receive one with api unset.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link TradeServiceImpl}.
 */
public final class TradeServiceImpl_Factory implements
    Factory<TradeServiceImpl> {
  private final MembersInjector<TradeServiceImpl> membersInjector;

  public TradeServiceImpl_Factory(
      MembersInjector<TradeServiceImpl> membersInjector) {
    // The assertion takes effect only with assertions enabled; otherwise a null injector fails in
    // newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public TradeServiceImpl newInstance() {
    TradeServiceImpl instance = new TradeServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradeServiceImpl> create(
      MembersInjector<TradeServiceImpl> membersInjector) {
    return new TradeServiceImpl_Factory(membersInjector);
  }

  @Override
  public TradeServiceImpl get() {
    return newInstance();
  }
}
