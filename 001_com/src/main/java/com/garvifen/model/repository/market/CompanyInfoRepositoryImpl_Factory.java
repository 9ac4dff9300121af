/*
 * Dagger factory for CompanyInfoRepositoryImpl. get constructs a new instance with the empty
 * constructor and runs the stored members injector on it, so each call returns a separate, fully
 * injected object. create only wraps the injector in a new factory.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CompanyInfoRepositoryImpl_Factory implements Factory<CompanyInfoRepositoryImpl> {
  private final MembersInjector<CompanyInfoRepositoryImpl> membersInjector;

  public CompanyInfoRepositoryImpl_Factory(MembersInjector<CompanyInfoRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CompanyInfoRepositoryImpl get() {
    CompanyInfoRepositoryImpl instance = new CompanyInfoRepositoryImpl();
    // Without this step both mModel and mMapper would still be null when getCompanyInfo is called.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompanyInfoRepositoryImpl> create(
      MembersInjector<CompanyInfoRepositoryImpl> membersInjector) {
    return new CompanyInfoRepositoryImpl_Factory(membersInjector);
  }
}
