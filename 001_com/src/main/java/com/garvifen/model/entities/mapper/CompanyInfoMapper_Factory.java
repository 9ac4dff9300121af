/*
 * Supplies CompanyInfoMapper instances to Dagger. Each get() call builds a new mapper, runs the
 * stored members injector on it and returns it, so no instance is cached or shared.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class CompanyInfoMapper_Factory implements Factory<CompanyInfoMapper> {
  private final MembersInjector<CompanyInfoMapper> membersInjector;

  public CompanyInfoMapper_Factory(MembersInjector<CompanyInfoMapper> membersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CompanyInfoMapper get() {
    CompanyInfoMapper instance = new CompanyInfoMapper();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompanyInfoMapper> create(
      MembersInjector<CompanyInfoMapper> membersInjector) {
    return new CompanyInfoMapper_Factory(membersInjector);
  }
}
