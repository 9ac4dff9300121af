/*
 * Supplies SimAccountServiceImpl instances. Each get() constructs a new object, runs the stored
 * MembersInjector on it so api is set, and returns it. Repeated calls never share an instance.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link SimAccountServiceImpl}.
 */
public final class SimAccountServiceImpl_Factory implements
    Factory<SimAccountServiceImpl> {
  private final MembersInjector<SimAccountServiceImpl> membersInjector;

  public SimAccountServiceImpl_Factory(
      MembersInjector<SimAccountServiceImpl> membersInjector) {
    // The check is active only with assertions enabled; otherwise a null injector fails on first
    // use in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public SimAccountServiceImpl newInstance() {
    SimAccountServiceImpl instance = new SimAccountServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SimAccountServiceImpl> create(
      MembersInjector<SimAccountServiceImpl> membersInjector) {
    return new SimAccountServiceImpl_Factory(membersInjector);
  }

  @Override
  public SimAccountServiceImpl get() {
    return newInstance();
  }
}
