/*
 * Dagger factory for StockMapper: each get() builds a new mapper and passes it through the members
 * injector supplied at construction.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMapper_Factory implements Factory<StockMapper> {
  private final MembersInjector<StockMapper> membersInjector;

  public StockMapper_Factory(MembersInjector<StockMapper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockMapper get() {
    StockMapper mapper = new StockMapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<StockMapper> create(MembersInjector<StockMapper> membersInjector) {
    return new StockMapper_Factory(membersInjector);
  }
}
