/*
 * Factory whose get() calls AccountMainModule.provideAccounthModel and returns the IAccountModel
 * it builds. It needs only the module, so create takes one argument. A null model makes get()
 * throw NullPointerException, and nothing is cached between calls.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountMainModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
  private final AccountMainModule module;

  public AccountMainModule_ProvideAccounthModelFactory(AccountMainModule module) {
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

  public static Factory<IAccountModel> create(AccountMainModule module) {
    return new AccountMainModule_ProvideAccounthModelFactory(module);
  }
}
