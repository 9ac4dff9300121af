/*
 * Supplies SimpleOrderServiceImpl instances. Each get() builds a new object with the no-argument
 * constructor and passes it to the stored MembersInjector before returning it. That injector must
 * also fill the api field inherited from OrderServiceImpl, because the overridden cancelOrder
 * dereferences it.
 */
package com.garvifen.domain.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} implementation that obtains instances of
 * {@link SimpleOrderServiceImpl}.
 */
public final class SimpleOrderServiceImpl_Factory implements
    Factory<SimpleOrderServiceImpl> {
  private final MembersInjector<SimpleOrderServiceImpl> membersInjector;

  public SimpleOrderServiceImpl_Factory(
      MembersInjector<SimpleOrderServiceImpl> membersInjector) {
    // The check runs only with assertions enabled; otherwise a null injector is only noticed in
    // newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public SimpleOrderServiceImpl newInstance() {
    SimpleOrderServiceImpl instance = new SimpleOrderServiceImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SimpleOrderServiceImpl> create(
      MembersInjector<SimpleOrderServiceImpl> membersInjector) {
    return new SimpleOrderServiceImpl_Factory(membersInjector);
  }

  @Override
  public SimpleOrderServiceImpl get() {
    return newInstance();
  }
}
