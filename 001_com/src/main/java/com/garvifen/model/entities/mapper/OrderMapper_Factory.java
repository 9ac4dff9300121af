/*
 * Provides OrderMapper to Dagger. create() stores the members injector, and each get() constructs
 * a fresh mapper and injects its members before returning it.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class OrderMapper_Factory implements Factory<OrderMapper> {
  private final MembersInjector<OrderMapper> membersInjector;

  public OrderMapper_Factory(MembersInjector<OrderMapper> membersInjector) {
    // A null injector passes unchecked when assertions are off.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderMapper get() {
    OrderMapper instance = new OrderMapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderMapper> create(MembersInjector<OrderMapper> membersInjector) {
    return new OrderMapper_Factory(membersInjector);
  }
}
