/*
 * Builds a new CompanyInfoPresenter on each get call and runs the members injector on it before
 * returning it, so callers get a presenter whose fields are already set.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CompanyInfoPresenterProvider implements Factory<CompanyInfoPresenter> {
  private final MembersInjector<CompanyInfoPresenter> companyInfoInjector;

  public CompanyInfoPresenterProvider(
      MembersInjector<CompanyInfoPresenter> companyInfoInjector) {
    assert companyInfoInjector != null;
    this.companyInfoInjector = companyInfoInjector;
  }

  public static Factory<CompanyInfoPresenter> create(
      MembersInjector<CompanyInfoPresenter> companyInfoInjector) {
    return new CompanyInfoPresenterProvider(companyInfoInjector);
  }

  @Override
  public CompanyInfoPresenter get() {
    return newInstance();
  }

  public CompanyInfoPresenter newInstance() {
    // No caching: every call makes a separate presenter, so presenters share nothing through this
    // provider.
    CompanyInfoPresenter instance = new CompanyInfoPresenter();
    companyInfoInjector.injectMembers(instance);
    return instance;
  }
}
