/*
 * Dagger factory that builds an OrderRepositoryImpl with its no-argument constructor and then
 * hands the new object to the members injector.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OrderRepositoryImpl_Factory implements Factory<OrderRepositoryImpl> {
  private final MembersInjector<OrderRepositoryImpl> membersInjector;

  public OrderRepositoryImpl_Factory(MembersInjector<OrderRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderRepositoryImpl get() {  
    // Construction has to come before injection, because the injected fields stay null until
    // injectMembers sets them.
    OrderRepositoryImpl instance = new OrderRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderRepositoryImpl> create(MembersInjector<OrderRepositoryImpl> membersInjector) {  
    return new OrderRepositoryImpl_Factory(membersInjector);
  }
}
