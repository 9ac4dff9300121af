/*
 * Dagger MembersInjector that fills LoginRepositoryImpl's two package-private fields from two
 * Providers. The constructor and create only store the Providers; nothing is fetched until
 * injectMembers runs, which asks each Provider anew.
 */
package com.garvifen.model.login;

import com.garvifen.model.rest.model.user.ILoginModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link LoginRepositoryImpl}.
 */
public final class LoginRepositoryImplMembersInjector
    implements MembersInjector<LoginRepositoryImpl> {
  private final Provider<ILoginModel> loginModelProvider;
  private final Provider<com.garvifen.model.entities.mapper.UserMapper> userMapperProvider;

  public LoginRepositoryImplMembersInjector(
      Provider<ILoginModel> loginModelProvider,
      Provider<com.garvifen.model.entities.mapper.UserMapper> userMapperProvider) {
    // Java assert statements run only with assertions enabled, so by default a null Provider
    // passes here and fails later at injection.
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;
    assert userMapperProvider != null;
    this.userMapperProvider = userMapperProvider;
  }

  public static MembersInjector<LoginRepositoryImpl> create(
      Provider<ILoginModel> loginModelProvider,
      Provider<com.garvifen.model.entities.mapper.UserMapper> userMapperProvider) {
    return new LoginRepositoryImplMembersInjector(loginModelProvider, userMapperProvider);
  }

  @Override
  public void injectMembers(LoginRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether instances share one login model depends on the
    // Provider.
    instance.loginModel = loginModelProvider.get();
    instance.userMapper = userMapperProvider.get();
  }
}
