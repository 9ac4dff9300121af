/*
 * Builds OptionalProvider objects for Dagger: each get() makes a new instance and has the members
 * injector set its store field before returning it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class OptionalProvider_Factory implements Factory<OptionalProvider> {
  private final MembersInjector<OptionalProvider> membersInjector;

  public OptionalProvider_Factory(
      MembersInjector<OptionalProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OptionalProvider get() {
    OptionalProvider instance = new OptionalProvider();
    // Until this runs, service is null and every OptionalProvider method would throw.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OptionalProvider> create(
      MembersInjector<OptionalProvider> membersInjector) {
    return new OptionalProvider_Factory(membersInjector);
  }
}
