/*
 * Supplies IAccountOnePreseneter by passing the AccountOnePresenter from presenterProvider through
 * AccountOneModule.provideAccountOnePresenter. The module and provider are fixed in the
 * constructor. get() repeats both calls every time, stores nothing, and throws
 * NullPointerException when the module returns null.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter;

public final class AccountOneModule_ProvideAccountOnePresenterFactory implements Factory<IAccountOnePreseneter> {
  private final AccountOneModule module;
  private final Provider<AccountOnePresenter> presenterProvider;

  public AccountOneModule_ProvideAccountOnePresenterFactory(
      AccountOneModule module,
      Provider<AccountOnePresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IAccountOnePreseneter get() {
    // The provider is called first, so any failure in building the presenter comes out of this
    // line before the module method runs.
    IAccountOnePreseneter preseneter = module.provideAccountOnePresenter(presenterProvider.get());
    if (preseneter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preseneter;
  }

  public static Factory<IAccountOnePreseneter> create(
      AccountOneModule module,
      Provider<AccountOnePresenter> presenterProvider) {
    return new AccountOneModule_ProvideAccountOnePresenterFactory(module, presenterProvider);
  }
}
