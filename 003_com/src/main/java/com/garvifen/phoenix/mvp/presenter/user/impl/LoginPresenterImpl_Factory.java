/*
 * Supplies LoginPresenterImpl instances: each get constructs a new presenter and runs the members
 * injector on it, so callers receive it with its service and base fields already set.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> membersInjector;

  public LoginPresenterImpl_Factory(MembersInjector<LoginPresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginPresenterImpl get() {
    LoginPresenterImpl instance = new LoginPresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> membersInjector) {
    return new LoginPresenterImpl_Factory(membersInjector);
  }
}
