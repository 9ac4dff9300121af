/*
 * Fills the model and mapper fields of a LoginRepositoryImpl from providers held since
 * construction, and the factory calls injectMembers right after it builds each instance. Each call
 * asks both providers again, so whether instances are shared depends on how those providers are
 * scoped.
 */
package com.garvifen.model.repository.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.UserMapper;
import com.garvifen.model.rest.model.user.ILoginModel;

public final class LoginRepositoryImpl_MembersInjector implements MembersInjector<LoginRepositoryImpl> {
  private final Provider<ILoginModel> mModelProvider;
  private final Provider<UserMapper> mMapperProvider;

  public LoginRepositoryImpl_MembersInjector(Provider<ILoginModel> mModelProvider, Provider<UserMapper> mMapperProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider shows up later as
    // a NullPointerException inside injectMembers.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mMapperProvider != null;
    this.mMapperProvider = mMapperProvider;
  }

  @Override
  public void injectMembers(LoginRepositoryImpl instance) {  
    // A null target fails at once, before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();  
    instance.mMapper = mMapperProvider.get();  
  }

  public static MembersInjector<LoginRepositoryImpl> create(Provider<ILoginModel> mModelProvider, Provider<UserMapper> mMapperProvider) {  
      return new LoginRepositoryImpl_MembersInjector(mModelProvider, mMapperProvider);
  }
}
