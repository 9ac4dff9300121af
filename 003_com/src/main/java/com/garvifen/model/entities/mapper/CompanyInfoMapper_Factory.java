/*
 * Dagger factory that builds a new CompanyInfoMapper on each get() call and runs the supplied
 * members injector on it before returning it.
 */
package com.garvifen.model.entities.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CompanyInfoMapper_Factory implements Factory<CompanyInfoMapper> {
  private final MembersInjector<CompanyInfoMapper> membersInjector;

  public CompanyInfoMapper_Factory(MembersInjector<CompanyInfoMapper> membersInjector) {
    // This null check runs only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CompanyInfoMapper get() {
    CompanyInfoMapper mapper = new CompanyInfoMapper();
    membersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<CompanyInfoMapper> create(MembersInjector<CompanyInfoMapper> membersInjector) {
    return new CompanyInfoMapper_Factory(membersInjector);
  }
}
