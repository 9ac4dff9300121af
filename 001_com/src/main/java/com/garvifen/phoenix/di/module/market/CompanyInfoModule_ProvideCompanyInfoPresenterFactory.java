/*
 * Dagger factory that exposes CompanyInfoModule's provideCompanyInfoPresenter as a
 * Factory<ICompanyInfoPresenter>. It stores the module and a CompanyInfoPresenterImpl provider. On
 * each get() it fetches a presenter from that provider, returns it through the module method, and
 * fails with NullPointerException instead of returning null.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl;

public final class CompanyInfoModule_ProvideCompanyInfoPresenterFactory implements Factory<ICompanyInfoPresenter> {
  private final CompanyInfoModule module;
  private final Provider<CompanyInfoPresenterImpl> companyInfoPrsentImplProvider;

  public CompanyInfoModule_ProvideCompanyInfoPresenterFactory(CompanyInfoModule module, Provider<CompanyInfoPresenterImpl> companyInfoPrsentImplProvider) {  
    // These asserts have effect only when the JVM enables assertions; otherwise bad arguments
    // surface at get().
    assert module != null;
    this.module = module;
    assert companyInfoPrsentImplProvider != null;
    this.companyInfoPrsentImplProvider = companyInfoPrsentImplProvider;
  }

  @Override 
  public ICompanyInfoPresenter get() {  
    // The provider is asked afresh per call, so whether one presenter instance is reused depends
    // on that provider, not on this class.
    ICompanyInfoPresenter result = module.provideCompanyInfoPresenter(companyInfoPrsentImplProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ICompanyInfoPresenter> create(CompanyInfoModule module, Provider<CompanyInfoPresenterImpl> companyInfoPrsentImplProvider) {  
    return new CompanyInfoModule_ProvideCompanyInfoPresenterFactory(module, companyInfoPrsentImplProvider);
  }
}
