/*
 * Fills AccountDataRepository's injected field after construction. Each injectMembers call takes a
 * value from the stored IAccountModel provider and writes it into mModel, so how long that value
 * lives depends on the provider's binding.
 */
package com.garvifen.model.repository.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountRepositoryImpl_MembersInjector implements MembersInjector<AccountDataRepository> {
  private final Provider<IAccountModel> mModelProvider;

  public AccountRepositoryImpl_MembersInjector(Provider<IAccountModel> mModelProvider) {  
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(AccountDataRepository instance) {
    // A null target is rejected with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<AccountDataRepository> create(Provider<IAccountModel> mModelProvider) {
    return new AccountRepositoryImpl_MembersInjector(mModelProvider);
  }
}
