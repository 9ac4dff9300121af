/*
 * Dagger factory for TimeTrend5Mapper; each get() call yields a new mapper after the members
 * injector has filled it.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TimeTrend5Mapper_Factory implements Factory<TimeTrend5Mapper> {
  private final MembersInjector<TimeTrend5Mapper> membersInjector;

  public TimeTrend5Mapper_Factory(MembersInjector<TimeTrend5Mapper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TimeTrend5Mapper get() {
    TimeTrend5Mapper mapper = new TimeTrend5Mapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<TimeTrend5Mapper> create(MembersInjector<TimeTrend5Mapper> membersInjector) {
    return new TimeTrend5Mapper_Factory(membersInjector);
  }
}
