/*
 * Sets the ILoginModel field of a LoginRepositoryImpl from a provider after construction; the
 * repository's OtherApi client is not injected here.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.trade.ILoginModel;

public final class LoginRepositoryImpl_MembersInjector implements MembersInjector<LoginRepositoryImpl> {
  private final Provider<ILoginModel> mModelProvider;

  public LoginRepositoryImpl_MembersInjector(Provider<ILoginModel> mModelProvider) {  
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(LoginRepositoryImpl instance) {  
    // A null target fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider lookup is made per injection, and login then sends the encrypted payload
    // through this model.
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<LoginRepositoryImpl> create(Provider<ILoginModel> mModelProvider) {  
    return new LoginRepositoryImpl_MembersInjector(mModelProvider);
  }
}
