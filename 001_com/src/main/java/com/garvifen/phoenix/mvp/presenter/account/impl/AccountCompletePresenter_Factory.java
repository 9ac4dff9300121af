/*
 * Builds AccountCompletePresenter instances: get() calls the no-argument constructor and then runs
 * the members injector, so both interactor fields are filled before the instance is returned.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountCompletePresenter_Factory implements Factory<AccountCompletePresenter> {
  private final MembersInjector<AccountCompletePresenter> membersInjector;

  public AccountCompletePresenter_Factory(MembersInjector<AccountCompletePresenter> membersInjector) {
    // Checked only when Java assertions are enabled; otherwise a null injector fails later, inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountCompletePresenter get() {
    AccountCompletePresenter instance = new AccountCompletePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<AccountCompletePresenter> create(MembersInjector<AccountCompletePresenter> membersInjector){
        return new AccountCompletePresenter_Factory(membersInjector);
  }
}
