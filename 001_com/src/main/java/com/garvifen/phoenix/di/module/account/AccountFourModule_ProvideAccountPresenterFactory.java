/*
 * Supplies IAccountFourPreseneter by passing the AccountFourPresenter from presenterProvider
 * through AccountFourModule.provideAccountPresenter. The module and provider are fixed at
 * construction. Each get() repeats the provider call and the module call, keeps no result, and
 * throws NullPointerException when the module yields null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFourPresenter;

public final class AccountFourModule_ProvideAccountPresenterFactory implements Factory<IAccountFourPreseneter> {
  private final AccountFourModule module;
  private final Provider<AccountFourPresenter> presenterProvider;

  public AccountFourModule_ProvideAccountPresenterFactory(
      AccountFourModule module,
      Provider<AccountFourPresenter> presenterProvider) {
    // Assertions fire only when enabled at JVM start; without them a null argument is accepted
    // here and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IAccountFourPreseneter get() {
    IAccountFourPreseneter preseneter = module.provideAccountPresenter(presenterProvider.get());
    if (preseneter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preseneter;
  }

  public static Factory<IAccountFourPreseneter> create(
      AccountFourModule module,
      Provider<AccountFourPresenter> presenterProvider) {
    return new AccountFourModule_ProvideAccountPresenterFactory(module, presenterProvider);
  }
}
