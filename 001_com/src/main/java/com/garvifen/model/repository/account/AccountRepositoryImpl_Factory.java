package com.garvifen.model.repository.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final MembersInjector<AccountRepositoryImpl> membersInjector;

  public AccountRepositoryImpl_Factory(MembersInjector<AccountRepositoryImpl> membersInjector) {
    // The assert only runs when assertions are enabled. Otherwise a null injector shows up later,
    // when get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountRepositoryImpl get() {
    // Builds the instance with the no-argument constructor and then injects fields. mModel stays
    // null until injectMembers returns.
    AccountRepositoryImpl instance = new AccountRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountRepositoryImpl> create(
      MembersInjector<AccountRepositoryImpl> membersInjector) {
    return new AccountRepositoryImpl_Factory(membersInjector);
  }
}
