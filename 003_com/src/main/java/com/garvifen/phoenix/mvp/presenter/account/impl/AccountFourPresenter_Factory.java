/*
 * Builds AccountFourPresenter instances for dependency injection. Each get call creates a new
 * presenter with the no-argument constructor, then fills its fields through the stored members
 * injector.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountFourPresenter_Factory implements Factory<AccountFourPresenter> {
  private final MembersInjector<AccountFourPresenter> membersInjector;

  public AccountFourPresenter_Factory(MembersInjector<AccountFourPresenter> membersInjector) {
    // The assert is checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountFourPresenter get() {
    AccountFourPresenter presenter = new AccountFourPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AccountFourPresenter> create(
      MembersInjector<AccountFourPresenter> membersInjector) {
    return new AccountFourPresenter_Factory(membersInjector);
  }
}
