/*
 * Creates AccountFivePresenter instances: get() constructs one with the no-argument constructor
 * and injects it, so accountOneInteractor is set before the instance is returned.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountFivePresenter_Factory implements Factory<AccountFivePresenter> {
  private final MembersInjector<AccountFivePresenter> membersInjector;

  public AccountFivePresenter_Factory(MembersInjector<AccountFivePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountFivePresenter get() {
    AccountFivePresenter instance = new AccountFivePresenter();
    // Without this step the @Inject field would stay null, and the first call to init or postData
    // would fail.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<AccountFivePresenter> create(MembersInjector<AccountFivePresenter> membersInjector){
        return new AccountFivePresenter_Factory(membersInjector);
  }
}
