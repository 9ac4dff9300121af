/*
 * Dagger factory for CompanyInfoModule's CompanyInfoInteractor binding. The constructor keeps the
 * module and a CompanyInfoInteractorImpl provider. get() takes an implementation from that
 * provider, passes it through provideCompanyInfoInteractor and returns it after a null check.
 * create wraps the constructor.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.CompanyInfoInteractor;
import com.garvifen.domain.interactor.market.impl.CompanyInfoInteractorImpl;

public final class CompanyInfoModule_ProvideCompanyInfoInteractorFactory implements Factory<CompanyInfoInteractor> {
  private final CompanyInfoModule module;
  private final Provider<CompanyInfoInteractorImpl> companyInfoIntartorProvider;

  public CompanyInfoModule_ProvideCompanyInfoInteractorFactory(CompanyInfoModule module, Provider<CompanyInfoInteractorImpl> companyInfoIntartorProvider) {  
    // This check runs only with assertions enabled; without them a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert companyInfoIntartorProvider != null;
    this.companyInfoIntartorProvider = companyInfoIntartorProvider;
  }

  @Override 
  public CompanyInfoInteractor get() {  
    // The provider is queried on every call and nothing is cached, so reuse within a scope must
    // come from the provider or a wrapper.
    CompanyInfoInteractor result = module.provideCompanyInfoInteractor(companyInfoIntartorProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CompanyInfoInteractor> create(CompanyInfoModule module, Provider<CompanyInfoInteractorImpl> companyInfoIntartorProvider) {  
    return new CompanyInfoModule_ProvideCompanyInfoInteractorFactory(module, companyInfoIntartorProvider);
  }
}
