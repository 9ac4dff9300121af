/*
 * Dagger factory that builds AccountTwoPresenter with its no-argument constructor and then runs
 * the members injector on the new instance.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class AccountTwoPresenter_Factory implements Factory<AccountTwoPresenter> {
  private final MembersInjector<AccountTwoPresenter> accountTwoPresenterMembersInjector;

  public AccountTwoPresenter_Factory(
      MembersInjector<AccountTwoPresenter> accountTwoPresenterMembersInjector) {
    // This assertion runs only when Java assertions are enabled; otherwise a null injector is
    // stored as is.
    assert accountTwoPresenterMembersInjector != null;
    this.accountTwoPresenterMembersInjector = accountTwoPresenterMembersInjector;
  }

  @Override
  public AccountTwoPresenter get() {
    AccountTwoPresenter instance = new AccountTwoPresenter();
    // Injection finishes before the instance is returned, so callers receive the presenter with
    // accountOneInteractor already set.
    accountTwoPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountTwoPresenter> create(
      MembersInjector<AccountTwoPresenter> accountTwoPresenterMembersInjector) {
    return new AccountTwoPresenter_Factory(accountTwoPresenterMembersInjector);
  }
}
