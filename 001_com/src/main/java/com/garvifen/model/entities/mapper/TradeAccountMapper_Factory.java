/*
 * Provides TradeAccountMapper instances to Dagger. Each get() call constructs a new mapper, runs
 * the members injector stored by the constructor on it and returns it; create() wraps that
 * injector in a new factory.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class TradeAccountMapper_Factory implements Factory<TradeAccountMapper> {
  private final MembersInjector<TradeAccountMapper> membersInjector;

  public TradeAccountMapper_Factory(MembersInjector<TradeAccountMapper> membersInjector) {
    // Evaluated only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeAccountMapper get() {
    TradeAccountMapper instance = new TradeAccountMapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradeAccountMapper> create(
      MembersInjector<TradeAccountMapper> membersInjector) {
    return new TradeAccountMapper_Factory(membersInjector);
  }
}
