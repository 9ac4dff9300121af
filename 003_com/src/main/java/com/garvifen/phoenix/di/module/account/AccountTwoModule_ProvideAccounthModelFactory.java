/*
 * Exposes AccountTwoModule.provideAccounthModel through get(); that method builds the
 * IAccountModel with ModelFactory.create. Only the module is kept, because the method takes no
 * arguments.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountTwoModule_ProvideAccounthModelFactory
    implements Factory<IAccountModel> {
  private final AccountTwoModule module;

  public AccountTwoModule_ProvideAccounthModelFactory(AccountTwoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAccountModel get() {
    IAccountModel model = module.provideAccounthModel();
    // Rejecting null here keeps a missing model from being injected silently.
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<IAccountModel> create(AccountTwoModule module) {
    return new AccountTwoModule_ProvideAccounthModelFactory(module);
  }
}
