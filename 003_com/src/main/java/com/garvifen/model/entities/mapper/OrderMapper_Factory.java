/*
 * Dagger factory for OrderMapper; get() returns a new mapper per call after the members injector
 * has run on it.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OrderMapper_Factory implements Factory<OrderMapper> {
  private final MembersInjector<OrderMapper> membersInjector;

  public OrderMapper_Factory(MembersInjector<OrderMapper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderMapper get() {
    OrderMapper mapper = new OrderMapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<OrderMapper> create(MembersInjector<OrderMapper> membersInjector) {
    return new OrderMapper_Factory(membersInjector);
  }
}
