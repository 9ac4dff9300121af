/*
 * Creates AccountFourPresenter instances: get() calls the no-argument constructor and then injects
 * its members, so accountOneInteractor is set before the instance is returned.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountFourPresenter_Factory implements Factory<AccountFourPresenter> {
  private final MembersInjector<AccountFourPresenter> membersInjector;

  public AccountFourPresenter_Factory(MembersInjector<AccountFourPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountFourPresenter get() {
    AccountFourPresenter instance = new AccountFourPresenter();
    // Injection must happen before init or postData, both of which depend on the injected
    // interactor or view.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<AccountFourPresenter> create(MembersInjector<AccountFourPresenter> membersInjector){
        return new AccountFourPresenter_Factory(membersInjector);
  }
}
