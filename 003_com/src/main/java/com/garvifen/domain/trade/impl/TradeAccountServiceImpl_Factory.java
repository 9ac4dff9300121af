/*
 * Supplies TradeAccountServiceImpl instances. Each get() constructs a fresh object, runs the
 * stored MembersInjector on it so its api field is set, and returns it; no instance is cached or
 * reused.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link TradeAccountServiceImpl}.
 */
public final class TradeAccountServiceImpl_Factory implements
    Factory<TradeAccountServiceImpl> {
  private final MembersInjector<TradeAccountServiceImpl> membersInjector;

  public TradeAccountServiceImpl_Factory(
      MembersInjector<TradeAccountServiceImpl> membersInjector) {
    // The guard works only when assertions are enabled; otherwise a null injector fails later, in
    // newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public TradeAccountServiceImpl newInstance() {
    TradeAccountServiceImpl instance = new TradeAccountServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradeAccountServiceImpl> create(
      MembersInjector<TradeAccountServiceImpl> membersInjector) {
    return new TradeAccountServiceImpl_Factory(membersInjector);
  }

  @Override
  public TradeAccountServiceImpl get() {
    return newInstance();
  }
}
