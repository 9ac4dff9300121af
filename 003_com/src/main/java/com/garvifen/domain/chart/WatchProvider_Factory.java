/*
 * Builds WatchProvider objects for Dagger: every get() makes a new instance and has the members
 * injector fill it before returning it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class WatchProvider_Factory implements Factory<WatchProvider> {
  private final MembersInjector<WatchProvider> membersInjector;

  public WatchProvider_Factory(
      MembersInjector<WatchProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WatchProvider get() {
    WatchProvider instance = new WatchProvider();
    // Until this returns, service is null and every WatchProvider method would throw.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WatchProvider> create(
      MembersInjector<WatchProvider> membersInjector) {
    return new WatchProvider_Factory(membersInjector);
  }
}
