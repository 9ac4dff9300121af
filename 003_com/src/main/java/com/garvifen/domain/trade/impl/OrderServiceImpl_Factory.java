/*
 * Supplies OrderServiceImpl instances. Each get() call builds a new object, injects its members
 * through the stored MembersInjector and returns it, so a caller never receives an instance with
 * api unset.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link OrderServiceImpl}.
 */
public final class OrderServiceImpl_Factory implements
    Factory<OrderServiceImpl> {
  private final MembersInjector<OrderServiceImpl> membersInjector;

  public OrderServiceImpl_Factory(
      MembersInjector<OrderServiceImpl> membersInjector) {
    // The assertion only guards when assertions are enabled; without them a null injector surfaces
    // as a NullPointerException in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public OrderServiceImpl newInstance() {
    OrderServiceImpl instance = new OrderServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderServiceImpl> create(
      MembersInjector<OrderServiceImpl> membersInjector) {
    return new OrderServiceImpl_Factory(membersInjector);
  }

  @Override
  public OrderServiceImpl get() {
    return newInstance();
  }
}
