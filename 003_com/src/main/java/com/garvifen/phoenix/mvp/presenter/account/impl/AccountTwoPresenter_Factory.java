/*
 * Builds an AccountTwoPresenter on each get() call: it constructs one with the no-argument
 * constructor and passes it to the stored members injector. The injector fills the presenter's
 * fields before the instance is returned.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountTwoPresenter_Factory implements Factory<AccountTwoPresenter> {
  private final MembersInjector<AccountTwoPresenter> membersInjector;

  public AccountTwoPresenter_Factory(MembersInjector<AccountTwoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<AccountTwoPresenter> create(
      MembersInjector<AccountTwoPresenter> membersInjector) {
    return new AccountTwoPresenter_Factory(membersInjector);
  }

  @Override
  public AccountTwoPresenter get() {
    AccountTwoPresenter instance = new AccountTwoPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
