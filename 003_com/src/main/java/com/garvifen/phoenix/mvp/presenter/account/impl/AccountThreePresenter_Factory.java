/*
 * Builds an AccountThreePresenter on each get() call: it constructs one with the no-argument
 * constructor and passes it to the stored members injector. The injector fills the presenter's
 * fields before the instance is returned.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountThreePresenter_Factory implements Factory<AccountThreePresenter> {
  private final MembersInjector<AccountThreePresenter> membersInjector;

  public AccountThreePresenter_Factory(MembersInjector<AccountThreePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<AccountThreePresenter> create(
      MembersInjector<AccountThreePresenter> membersInjector) {
    return new AccountThreePresenter_Factory(membersInjector);
  }

  @Override
  public AccountThreePresenter get() {
    AccountThreePresenter instance = new AccountThreePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
