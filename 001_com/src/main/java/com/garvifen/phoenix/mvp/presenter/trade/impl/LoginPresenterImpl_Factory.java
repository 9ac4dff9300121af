/*
 * Builds LoginPresenterImpl instances for Dagger: get calls the no-argument constructor, then
 * passes the object to the members injector, so injected fields are set before it is returned.
 * create is a static shorthand for the constructor.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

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
