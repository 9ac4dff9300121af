/*
 * Dagger factory for ICompanyInfoModel. It keeps only the module, because provideCompanyInfoModel
 * has no parameters. get() returns that method's result and throws NullPointerException if it is
 * null.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.market.ICompanyInfoModel;

public final class CompanyInfoModule_ProvideCompanyInfoModelFactory implements Factory<ICompanyInfoModel> {
  private final CompanyInfoModule module;

  public CompanyInfoModule_ProvideCompanyInfoModelFactory(CompanyInfoModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ICompanyInfoModel get() {  
    // Each get() calls the module again; this class holds no result between calls.
    ICompanyInfoModel result = module.provideCompanyInfoModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ICompanyInfoModel> create(CompanyInfoModule module) {  
    return new CompanyInfoModule_ProvideCompanyInfoModelFactory(module);
  }
}
