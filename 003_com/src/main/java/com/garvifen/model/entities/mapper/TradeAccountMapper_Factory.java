/*
 * Dagger factory for TradeAccountMapper; each get() returns a newly constructed mapper once the
 * members injector has run on it.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TradeAccountMapper_Factory implements Factory<TradeAccountMapper> {
  private final MembersInjector<TradeAccountMapper> membersInjector;

  public TradeAccountMapper_Factory(MembersInjector<TradeAccountMapper> membersInjector) {
    // This check runs only when the JVM is started with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeAccountMapper get() {
    TradeAccountMapper mapper = new TradeAccountMapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<TradeAccountMapper> create(MembersInjector<TradeAccountMapper> membersInjector) {
    return new TradeAccountMapper_Factory(membersInjector);
  }
}
