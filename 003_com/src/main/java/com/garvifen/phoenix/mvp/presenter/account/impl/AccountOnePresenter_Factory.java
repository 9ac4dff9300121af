/*
 * Builds AccountOnePresenter instances for dependency injection. Each get call creates a new
 * presenter with the no-argument constructor, then fills its fields through the stored members
 * injector.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountOnePresenter_Factory implements Factory<AccountOnePresenter> {
  private final MembersInjector<AccountOnePresenter> membersInjector;

  public AccountOnePresenter_Factory(MembersInjector<AccountOnePresenter> membersInjector) {
    // The assert is checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountOnePresenter get() {
    AccountOnePresenter presenter = new AccountOnePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AccountOnePresenter> create(
      MembersInjector<AccountOnePresenter> membersInjector) {
    return new AccountOnePresenter_Factory(membersInjector);
  }
}
