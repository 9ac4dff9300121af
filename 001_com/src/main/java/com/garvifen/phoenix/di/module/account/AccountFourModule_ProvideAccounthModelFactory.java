/*
 * Factory whose get() calls AccountFourModule.provideAccounthModel, which builds the model through
 * ModelFactory, and returns the result. It depends only on the module, keeps no instance, and
 * throws NullPointerException if the model is null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountFourModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
  private final AccountFourModule module;

  public AccountFourModule_ProvideAccounthModelFactory(AccountFourModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAccountModel get() {
    IAccountModel model = module.provideAccounthModel();
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<IAccountModel> create(AccountFourModule module) {
    return new AccountFourModule_ProvideAccounthModelFactory(module);
  }
}
