/*
 * Provides a CompanyApi by fetching a CompanyInfoProvider from the injected provider and passing
 * it through CompanyInfoModule.provideCompanyInfoInteractor, which returns that same object.
 * Nothing is cached: each get() asks the provider again and re-runs the module method.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.garvifen.domain.api.market.CompanyApi;
import com.garvifen.domain.chart.CompanyInfoProvider;

public final class CompanyInfoModule_ProvideCompanyInfoInteractorFactory
    implements Factory<CompanyApi> {
  private final CompanyInfoModule module;

  private final Provider<CompanyInfoProvider> interactorProvider;

  public CompanyInfoModule_ProvideCompanyInfoInteractorFactory(
      CompanyInfoModule module, Provider<CompanyInfoProvider> interactorProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CompanyApi get() {
    CompanyApi api = module.provideCompanyInfoInteractor(interactorProvider.get());
    // A null API is turned into a NullPointerException instead of being returned.
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<CompanyApi> create(
      CompanyInfoModule module, Provider<CompanyInfoProvider> interactorProvider) {
    return new CompanyInfoModule_ProvideCompanyInfoInteractorFactory(module, interactorProvider);
  }
}
