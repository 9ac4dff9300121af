/*
 * Supplies IAccountThreePreseneter by passing the AccountThreePresenter from presenterProvider
 * through AccountThreeModule.provideAccountPresenter. The module and provider are set once in the
 * constructor. Each get() repeats both calls, keeps no result and throws NullPointerException when
 * the module yields null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountThreePresenter;

public final class AccountThreeModule_ProvideAccountPresenterFactory implements Factory<IAccountThreePreseneter> {
  private final AccountThreeModule module;
  private final Provider<AccountThreePresenter> presenterProvider;

  public AccountThreeModule_ProvideAccountPresenterFactory(
      AccountThreeModule module,
      Provider<AccountThreePresenter> presenterProvider) {
    // The asserts run only when assertions are enabled; without them a null argument is kept and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IAccountThreePreseneter get() {
    IAccountThreePreseneter preseneter = module.provideAccountPresenter(presenterProvider.get());
    if (preseneter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preseneter;
  }

  public static Factory<IAccountThreePreseneter> create(
      AccountThreeModule module,
      Provider<AccountThreePresenter> presenterProvider) {
    return new AccountThreeModule_ProvideAccountPresenterFactory(module, presenterProvider);
  }
}
