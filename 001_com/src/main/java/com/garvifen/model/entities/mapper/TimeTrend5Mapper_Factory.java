/*
 * Supplies TimeTrend5Mapper to Dagger. The constructor keeps a members injector, and get() makes a
 * new mapper per call and injects it before returning; create() is a static shortcut to the
 * constructor.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class TimeTrend5Mapper_Factory implements Factory<TimeTrend5Mapper> {
  private final MembersInjector<TimeTrend5Mapper> membersInjector;

  public TimeTrend5Mapper_Factory(MembersInjector<TimeTrend5Mapper> membersInjector) {
    // Has effect only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TimeTrend5Mapper get() {
    TimeTrend5Mapper instance = new TimeTrend5Mapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TimeTrend5Mapper> create(
      MembersInjector<TimeTrend5Mapper> membersInjector) {
    return new TimeTrend5Mapper_Factory(membersInjector);
  }
}
