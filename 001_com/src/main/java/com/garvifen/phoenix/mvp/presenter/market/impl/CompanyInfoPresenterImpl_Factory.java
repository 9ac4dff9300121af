/*
 * Dagger factory that creates CompanyInfoPresenterImpl with its no-argument constructor and
 * injects its members before handing it out; create wraps a members injector in a new factory.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class CompanyInfoPresenterImpl_Factory implements Factory<CompanyInfoPresenterImpl> {
  private final MembersInjector<CompanyInfoPresenterImpl> companyInfoPresenterImplMembersInjector;

  public CompanyInfoPresenterImpl_Factory(
      MembersInjector<CompanyInfoPresenterImpl> companyInfoPresenterImplMembersInjector) {
    // The assertion is checked only when Java assertions are enabled; otherwise a null injector is
    // stored as is.
    assert companyInfoPresenterImplMembersInjector != null;
    this.companyInfoPresenterImplMembersInjector = companyInfoPresenterImplMembersInjector;
  }

  @Override
  public CompanyInfoPresenterImpl get() {
    CompanyInfoPresenterImpl instance = new CompanyInfoPresenterImpl();
    // Injection runs before return, so mInteractor is set on every presenter this factory gives
    // out.
    companyInfoPresenterImplMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompanyInfoPresenterImpl> create(
      MembersInjector<CompanyInfoPresenterImpl> companyInfoPresenterImplMembersInjector) {
    return new CompanyInfoPresenterImpl_Factory(companyInfoPresenterImplMembersInjector);
  }
}
