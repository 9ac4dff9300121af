/*
 * Factory that calls AccountFiveModule.provideAccounthModel on each get() and returns its
 * IAccountModel. It has no dependency besides the module, keeps no instance between calls, and
 * throws NullPointerException rather than return null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountFiveModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
  private final AccountFiveModule module;

  public AccountFiveModule_ProvideAccounthModelFactory(AccountFiveModule module) {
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

  public static Factory<IAccountModel> create(AccountFiveModule module) {
    return new AccountFiveModule_ProvideAccounthModelFactory(module);
  }
}
