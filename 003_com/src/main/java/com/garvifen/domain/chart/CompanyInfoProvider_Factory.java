/*
 * Builds CompanyInfoProvider objects for Dagger: every get() creates a new instance, has the
 * members injector fill it, and returns it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class CompanyInfoProvider_Factory implements Factory<CompanyInfoProvider> {
  private final MembersInjector<CompanyInfoProvider> membersInjector;

  public CompanyInfoProvider_Factory(
      MembersInjector<CompanyInfoProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CompanyInfoProvider get() {
    CompanyInfoProvider instance = new CompanyInfoProvider();
    // Until this call returns, the service field is null, so the instance must not be used before
    // injection finishes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompanyInfoProvider> create(
      MembersInjector<CompanyInfoProvider> membersInjector) {
    return new CompanyInfoProvider_Factory(membersInjector);
  }
}
