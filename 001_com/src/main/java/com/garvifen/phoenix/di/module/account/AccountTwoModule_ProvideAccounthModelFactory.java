/*
 * Dagger factory for IAccountModel. Since provideAccounthModel takes no arguments, only the module
 * is kept. get() returns whatever that method builds, throwing NullPointerException if it is null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountTwoModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
  private final AccountTwoModule module;

  public AccountTwoModule_ProvideAccounthModelFactory(AccountTwoModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public IAccountModel get() {  
    // Each call invokes the module method again; this class stores no result between calls.
    IAccountModel result = module.provideAccounthModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IAccountModel> create(AccountTwoModule module) {  
    return new AccountTwoModule_ProvideAccounthModelFactory(module);
  }
}
