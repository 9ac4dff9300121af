/*
 * get() calls AccountThreeModule.provideAccounthModel and returns its IAccountModel, throwing
 * NullPointerException if that is null. The only dependency is the module, given to the
 * constructor or to create, and no model is kept between calls.
 */
package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountThreeModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
  private final AccountThreeModule module;

  public AccountThreeModule_ProvideAccounthModelFactory(AccountThreeModule module) {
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

  public static Factory<IAccountModel> create(AccountThreeModule module) {
    return new AccountThreeModule_ProvideAccounthModelFactory(module);
  }
}
