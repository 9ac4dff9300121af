/*
 * Dagger factory for CompanyInfoModule's CompanyInfoRepository binding. The constructor saves the
 * module and a CompanyInfoRepositoryImpl provider. get() pulls an implementation from the
 * provider, hands it to provideCompanyInfoRepository and returns the result. A null result raises
 * NullPointerException. create is the static constructor wrapper.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.market.CompanyInfoRepository;
import com.garvifen.model.repository.market.CompanyInfoRepositoryImpl;

public final class CompanyInfoModule_ProvideCompanyInfoRepositoryFactory implements Factory<CompanyInfoRepository> {
  private final CompanyInfoModule module;
  private final Provider<CompanyInfoRepositoryImpl> CompanyInfoRepositoryImplProvider;

  public CompanyInfoModule_ProvideCompanyInfoRepositoryFactory(CompanyInfoModule module, Provider<CompanyInfoRepositoryImpl> CompanyInfoRepositoryImplProvider) {  
    assert module != null;
    this.module = module;
    // The assert is skipped unless assertions are enabled, so a null provider would only fail when
    // get() dereferences it.
    assert CompanyInfoRepositoryImplProvider != null;
    this.CompanyInfoRepositoryImplProvider = CompanyInfoRepositoryImplProvider;
  }

  @Override 
  public CompanyInfoRepository get() {  
    // Nothing is cached: every call reaches both the provider and the module method again.
    CompanyInfoRepository result = module.provideCompanyInfoRepository(CompanyInfoRepositoryImplProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CompanyInfoRepository> create(CompanyInfoModule module, Provider<CompanyInfoRepositoryImpl> CompanyInfoRepositoryImplProvider) {  
    return new CompanyInfoModule_ProvideCompanyInfoRepositoryFactory(module, CompanyInfoRepositoryImplProvider);
  }
}
