/*
 * Dagger factory for StockMapper. Every get() creates a new mapper, lets the stored members
 * injector fill it and returns it; create() only wraps the injector.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class StockMapper_Factory implements Factory<StockMapper> {
  private final MembersInjector<StockMapper> membersInjector;

  public StockMapper_Factory(MembersInjector<StockMapper> membersInjector) {
    // Skipped entirely unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockMapper get() {
    StockMapper instance = new StockMapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockMapper> create(MembersInjector<StockMapper> membersInjector) {
    return new StockMapper_Factory(membersInjector);
  }
}
