/*
 * Calls CompanyInfoModule.provideCompanyInfoModel on each get(), yielding the ICompanyInfoModel
 * built by ModelFactory.create. Only the module is stored, since that method needs no inputs.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.market.ICompanyInfoModel;

public final class CompanyInfoModule_ProvideCompanyInfoModelFactory
    implements Factory<ICompanyInfoModel> {
  private final CompanyInfoModule module;

  public CompanyInfoModule_ProvideCompanyInfoModelFactory(CompanyInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICompanyInfoModel get() {
    ICompanyInfoModel model = module.provideCompanyInfoModel();
    // Rejecting null here keeps a missing model from reaching callers.
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<ICompanyInfoModel> create(CompanyInfoModule module) {
    return new CompanyInfoModule_ProvideCompanyInfoModelFactory(module);
  }
}
