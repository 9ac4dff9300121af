/*
 * Factory whose get() calls AccountOneModule.provideAccounthModel and returns the IAccountModel
 * built there. It depends only on the module, caches nothing, and throws NullPointerException if
 * the module returns null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountOneModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
  private final AccountOneModule module;

  public AccountOneModule_ProvideAccounthModelFactory(AccountOneModule module) {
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

  public static Factory<IAccountModel> create(AccountOneModule module) {
    return new AccountOneModule_ProvideAccounthModelFactory(module);
  }
}
