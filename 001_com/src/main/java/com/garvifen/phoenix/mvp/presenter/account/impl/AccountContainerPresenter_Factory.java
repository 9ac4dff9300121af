/*
 * Creates AccountContainerPresenter instances: get() builds one with the no-argument constructor,
 * then injects its members so accountInteractor is set before the instance is used.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountContainerPresenter_Factory implements Factory<AccountContainerPresenter> {
  private final MembersInjector<AccountContainerPresenter> membersInjector;

  public AccountContainerPresenter_Factory(MembersInjector<AccountContainerPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountContainerPresenter get() {
    AccountContainerPresenter instance = new AccountContainerPresenter();
    // Without this step the @Inject field, and any fields the BasePresenter injector sets, would
    // stay null.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<AccountContainerPresenter> create(MembersInjector<AccountContainerPresenter> membersInjector){
        return new AccountContainerPresenter_Factory(membersInjector);
  }
}
