/*
 * Supplies a CompanyInfoService whose implementation is the model-package CompanyInfoPresenter.
 * get() takes one from repositoryProvider and returns what
 * CompanyInfoModule.provideCompanyInfoRepository gives back, which is that same object.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.garvifen.domain.market.CompanyInfoService;
import com.garvifen.model.market.CompanyInfoPresenter;

public final class CompanyInfoModule_ProvideCompanyInfoRepositoryFactory
    implements Factory<CompanyInfoService> {
  private final CompanyInfoModule module;

  private final Provider<CompanyInfoPresenter> repositoryProvider;

  public CompanyInfoModule_ProvideCompanyInfoRepositoryFactory(
      CompanyInfoModule module, Provider<CompanyInfoPresenter> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompanyInfoService get() {
    // Each call goes back to the provider before passing its result through the module method.
    CompanyInfoService service = module.provideCompanyInfoRepository(repositoryProvider.get());
    // A null service stops here with a NullPointerException.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<CompanyInfoService> create(
      CompanyInfoModule module, Provider<CompanyInfoPresenter> repositoryProvider) {
    return new CompanyInfoModule_ProvideCompanyInfoRepositoryFactory(module, repositoryProvider);
  }
}
