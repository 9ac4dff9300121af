/*
 * Dagger factory for KChartMapper: each get() creates a fresh instance, then hands it to the
 * members injector given at construction.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class KChartMapper_Factory implements Factory<KChartMapper> {
  private final MembersInjector<KChartMapper> membersInjector;

  public KChartMapper_Factory(MembersInjector<KChartMapper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public KChartMapper get() {
    KChartMapper mapper = new KChartMapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<KChartMapper> create(MembersInjector<KChartMapper> membersInjector) {
    return new KChartMapper_Factory(membersInjector);
  }
}
