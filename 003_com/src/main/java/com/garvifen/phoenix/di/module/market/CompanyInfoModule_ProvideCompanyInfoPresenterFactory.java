/*
 * Supplies the ICompanyInfoPresenter. get() pulls a CompanyInfoPresenterImpl from
 * presenterProvider and passes it to CompanyInfoModule.provideCompanyInfoPresenter, which returns
 * it unchanged. The static create method builds the same factory from a module instance and a
 * presenter provider.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl;

public final class CompanyInfoModule_ProvideCompanyInfoPresenterFactory
    implements Factory<ICompanyInfoPresenter> {
  private final CompanyInfoModule module;

  private final Provider<CompanyInfoPresenterImpl> presenterProvider;

  public CompanyInfoModule_ProvideCompanyInfoPresenterFactory(
      CompanyInfoModule module, Provider<CompanyInfoPresenterImpl> presenterProvider) {
    // These null checks take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ICompanyInfoPresenter get() {
    // The provider is asked on every call, so whether callers share one presenter depends on that
    // provider.
    ICompanyInfoPresenter presenter = module.provideCompanyInfoPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ICompanyInfoPresenter> create(
      CompanyInfoModule module, Provider<CompanyInfoPresenterImpl> presenterProvider) {
    return new CompanyInfoModule_ProvideCompanyInfoPresenterFactory(module, presenterProvider);
  }
}
