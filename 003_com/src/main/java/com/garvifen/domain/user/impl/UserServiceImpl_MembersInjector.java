/*
 * Fills the fields of a UserServiceImpl, first the BaseRepository fields through the base injector
 * and then userRepository from its Provider. create and the constructor store both collaborators,
 * and injectMembers is the untyped entry point that casts and delegates to injectFields.
 */
package com.garvifen.domain.user.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.repository.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector implements MembersInjector {
  private final MembersInjector<BaseRepository> baseMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  
  public UserServiceImpl_MembersInjector(MembersInjector<BaseRepository> baseMembersInjector, Provider<UserRepository> userRepositoryProvider)
  {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }
  
  public static MembersInjector<UserServiceImpl> create(MembersInjector<BaseRepository> baseMembersInjector, Provider<UserRepository> userRepositoryProvider)
  {
    return new UserServiceImpl_MembersInjector(baseMembersInjector, userRepositoryProvider);
  }
  
  public void injectFields(UserServiceImpl instance)
  {
    // Rejects null up front with a message instead of failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.baseMembersInjector.injectMembers(instance);
    // The provider is asked on every injection, so each instance gets whatever get returns at that
    // moment.
    instance.userRepository = this.userRepositoryProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a UserServiceImpl throws ClassCastException here.
    injectFields((UserServiceImpl) instance);
  }
}
