/*
 * Dagger factory for AccountDataRepository. get builds a new instance with the no-argument
 * constructor, then hands it to the stored members injector to fill its injected field before
 * returning it. create only wraps the injector.
 */
package com.garvifen.model.repository.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountRepositoryImpl_Factory implements Factory<AccountDataRepository> {
  private final MembersInjector<AccountDataRepository> membersInjector;

  public AccountRepositoryImpl_Factory(MembersInjector<AccountDataRepository> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountDataRepository get() {
    AccountDataRepository instance = new AccountDataRepository();
    // Injection must follow construction; returning the object before this call would leave mModel
    // null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountDataRepository> create(
      MembersInjector<AccountDataRepository> membersInjector) {
    return new AccountRepositoryImpl_Factory(membersInjector);
  }
}
