/*
 * Hands out the IAccountTwoPreseneter. get() takes an AccountTwoPresenter from the provider and
 * routes it through AccountTwoModule.provideAccountTwoPresenter, which returns it as is. The
 * static create method builds the same factory as the constructor, from a module instance and a
 * presenter provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter;

public final class AccountTwoModule_ProvideAccountTwoPresenterFactory
    implements Factory<IAccountTwoPreseneter> {
  private final AccountTwoModule module;

  private final Provider<AccountTwoPresenter> presenterProvider;

  public AccountTwoModule_ProvideAccountTwoPresenterFactory(
      AccountTwoModule module, Provider<AccountTwoPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IAccountTwoPreseneter get() {
    // The presenter provider is queried on each get(), so any reuse of one presenter instance must
    // come from that provider, not from this class.
    IAccountTwoPreseneter preseneter = module.provideAccountTwoPresenter(presenterProvider.get());
    // Rejecting null here keeps a missing presenter from reaching the injection site.
    if (preseneter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preseneter;
  }

  public static Factory<IAccountTwoPreseneter> create(
      AccountTwoModule module, Provider<AccountTwoPresenter> presenterProvider) {
    return new AccountTwoModule_ProvideAccountTwoPresenterFactory(module, presenterProvider);
  }
}
