/*
 * Exposes AccountThreeModule.provideAccounthModel as a Dagger Factory, so the IAccountModel it
 * builds can be requested through get(). That method takes no inputs, so only the module is held.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountThreeModule_ProvideAccounthModelFactory
    implements Factory<IAccountModel> {
  private final AccountThreeModule module;

  public AccountThreeModule_ProvideAccounthModelFactory(AccountThreeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAccountModel get() {
    IAccountModel model = module.provideAccounthModel();
    // A null model becomes an immediate NullPointerException here rather than reaching the
    // injection site.
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<IAccountModel> create(AccountThreeModule module) {
    return new AccountThreeModule_ProvideAccounthModelFactory(module);
  }
}
