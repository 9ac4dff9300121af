/*
 * Builds a LoginRepositoryImpl by calling its empty constructor and then running the members
 * injector, so callers get an instance whose fields are already set.
 */
package com.garvifen.model.repository.user;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final MembersInjector<LoginRepositoryImpl> membersInjector;

  public LoginRepositoryImpl_Factory(MembersInjector<LoginRepositoryImpl> membersInjector) {
    // The assert checks only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginRepositoryImpl get() {
    LoginRepositoryImpl instance = new LoginRepositoryImpl();
    // Each get call creates and injects a fresh instance, and nothing is cached here.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginRepositoryImpl> create(MembersInjector<LoginRepositoryImpl> membersInjector) {
    return new LoginRepositoryImpl_Factory(membersInjector);
  }
}
