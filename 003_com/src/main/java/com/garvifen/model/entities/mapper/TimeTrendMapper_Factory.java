/*
 * Dagger factory for TimeTrendMapper: get() constructs a fresh mapper on each call and runs the
 * members injector on it before returning it.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TimeTrendMapper_Factory implements Factory<TimeTrendMapper> {
  private final MembersInjector<TimeTrendMapper> membersInjector;

  public TimeTrendMapper_Factory(MembersInjector<TimeTrendMapper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TimeTrendMapper get() {
    TimeTrendMapper mapper = new TimeTrendMapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<TimeTrendMapper> create(MembersInjector<TimeTrendMapper> membersInjector) {
    return new TimeTrendMapper_Factory(membersInjector);
  }
}
