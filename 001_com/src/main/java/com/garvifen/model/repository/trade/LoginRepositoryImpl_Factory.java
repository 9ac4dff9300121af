/*
 * Builds LoginRepositoryImpl objects for dependency injection. get() constructs a new repository
 * on each call, which also creates its OtherApi client, and then runs the stored members injector
 * to set the login model.
 */
package com.garvifen.model.repository.trade;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final MembersInjector<LoginRepositoryImpl> membersInjector;

  public LoginRepositoryImpl_Factory(MembersInjector<LoginRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginRepositoryImpl get() {  
    LoginRepositoryImpl instance = new LoginRepositoryImpl();
    membersInjector.injectMembers(instance);
    // The returned repository has both its client and its injected model in place.
    return instance;
  }

  public static Factory<LoginRepositoryImpl> create(MembersInjector<LoginRepositoryImpl> membersInjector) {  
    return new LoginRepositoryImpl_Factory(membersInjector);
  }
}
