/*
 * Builds EtfMoreProvider objects for Dagger: get() creates a new instance on every call and has
 * the members injector set its fields before returning it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class EtfMoreProvider_Factory implements Factory<EtfMoreProvider> {
  private final MembersInjector<EtfMoreProvider> membersInjector;

  public EtfMoreProvider_Factory(
      MembersInjector<EtfMoreProvider> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null value is kept and fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EtfMoreProvider get() {
    EtfMoreProvider instance = new EtfMoreProvider();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EtfMoreProvider> create(
      MembersInjector<EtfMoreProvider> membersInjector) {
    return new EtfMoreProvider_Factory(membersInjector);
  }
}
