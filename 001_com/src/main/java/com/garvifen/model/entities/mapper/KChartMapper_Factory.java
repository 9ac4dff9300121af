/*
 * Dagger factory for KChartMapper. get() builds a new mapper on every call, applies the members
 * injector held since construction and returns the mapper; create() just wraps the injector.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class KChartMapper_Factory implements Factory<KChartMapper> {
  private final MembersInjector<KChartMapper> membersInjector;

  public KChartMapper_Factory(MembersInjector<KChartMapper> membersInjector) {
    // Enforced only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public KChartMapper get() {
    KChartMapper instance = new KChartMapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<KChartMapper> create(MembersInjector<KChartMapper> membersInjector) {
    return new KChartMapper_Factory(membersInjector);
  }
}
