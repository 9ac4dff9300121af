/*
 * Supplies TradeTokenServiceImpl instances. Each get() call creates a new object, runs the stored
 * MembersInjector on it to set api, and returns it. Nothing is cached between calls.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link TradeTokenServiceImpl}.
 */
public final class TradeTokenServiceImpl_Factory implements
    Factory<TradeTokenServiceImpl> {
  private final MembersInjector<TradeTokenServiceImpl> membersInjector;

  public TradeTokenServiceImpl_Factory(
      MembersInjector<TradeTokenServiceImpl> membersInjector) {
    // The check runs only when assertions are enabled; otherwise a null injector surfaces in
    // newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public TradeTokenServiceImpl newInstance() {
    TradeTokenServiceImpl instance = new TradeTokenServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradeTokenServiceImpl> create(
      MembersInjector<TradeTokenServiceImpl> membersInjector) {
    return new TradeTokenServiceImpl_Factory(membersInjector);
  }

  @Override
  public TradeTokenServiceImpl get() {
    return newInstance();
  }
}
