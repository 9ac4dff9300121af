/*
 * Dagger factory for TimeTrendMapper. get() returns a fresh mapper each time after passing it to
 * the members injector given at construction; create() builds the factory from that injector.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class TimeTrendMapper_Factory implements Factory<TimeTrendMapper> {
  private final MembersInjector<TimeTrendMapper> membersInjector;

  public TimeTrendMapper_Factory(MembersInjector<TimeTrendMapper> membersInjector) {
    // Runs only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TimeTrendMapper get() {
    TimeTrendMapper instance = new TimeTrendMapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TimeTrendMapper> create(
      MembersInjector<TimeTrendMapper> membersInjector) {
    return new TimeTrendMapper_Factory(membersInjector);
  }
}
