/*
 * Dagger factory that turns AccountTwoModule's provideAccountTwoPresenter into a
 * Factory<IAccountTwoPreseneter>. The constructor stores the module and an AccountTwoPresenter
 * provider. get() fetches a presenter from that provider, routes it through the module method and
 * rejects a null result.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter;

public final class AccountTwoModule_ProvideAccountTwoPresenterFactory implements Factory<IAccountTwoPreseneter> {
  private final AccountTwoModule module;
  private final Provider<AccountTwoPresenter> accountTwoPresenterProvider;

  public AccountTwoModule_ProvideAccountTwoPresenterFactory(AccountTwoModule module, Provider<AccountTwoPresenter> accountTwoPresenterProvider) {  
    // Like every assert, this one is skipped unless the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert accountTwoPresenterProvider != null;
    this.accountTwoPresenterProvider = accountTwoPresenterProvider;
  }

  @Override 
  public IAccountTwoPreseneter get() {  
    // The argument comes from the provider on each call, so whether the same presenter returns
    // twice depends on that provider.
    IAccountTwoPreseneter result = module.provideAccountTwoPresenter(accountTwoPresenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IAccountTwoPreseneter> create(AccountTwoModule module, Provider<AccountTwoPresenter> accountTwoPresenterProvider) {  
    return new AccountTwoModule_ProvideAccountTwoPresenterFactory(module, accountTwoPresenterProvider);
  }
}
