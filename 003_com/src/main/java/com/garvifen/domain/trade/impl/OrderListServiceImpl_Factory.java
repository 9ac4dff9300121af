/*
 * Supplies OrderListServiceImpl instances. Each get() creates a new object with the no-argument
 * constructor and runs the stored MembersInjector on it before returning it, so callers only
 * receive injected instances.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link OrderListServiceImpl}.
 */
public final class OrderListServiceImpl_Factory implements
    Factory<OrderListServiceImpl> {
  private final MembersInjector<OrderListServiceImpl> membersInjector;

  public OrderListServiceImpl_Factory(
      MembersInjector<OrderListServiceImpl> membersInjector) {
    // This null check runs only when the JVM has assertions enabled; otherwise a null injector
    // fails later, in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public OrderListServiceImpl newInstance() {
    OrderListServiceImpl instance = new OrderListServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderListServiceImpl> create(
      MembersInjector<OrderListServiceImpl> membersInjector) {
    return new OrderListServiceImpl_Factory(membersInjector);
  }

  @Override
  public OrderListServiceImpl get() {
    return newInstance();
  }
}
