/*
 * Dagger Factory that builds LoginRepositoryImpl by calling the no-argument constructor and then
 * running the supplied MembersInjector, so the returned object has its fields set.
 */
package com.garvifen.model.login;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * {@link Factory} creating instances of {@link LoginRepositoryImpl} with their members injected.
 */
public final class LoginRepositoryImplFactory implements Factory<LoginRepositoryImpl> {
  private final MembersInjector<LoginRepositoryImpl> membersInjector;

  public LoginRepositoryImplFactory(MembersInjector<LoginRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<LoginRepositoryImpl> create(
      MembersInjector<LoginRepositoryImpl> membersInjector) {
    return new LoginRepositoryImplFactory(membersInjector);
  }

  @Override
  public LoginRepositoryImpl get() {
    LoginRepositoryImpl instance = new LoginRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
