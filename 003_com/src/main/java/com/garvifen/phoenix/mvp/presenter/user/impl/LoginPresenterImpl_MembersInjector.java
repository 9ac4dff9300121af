/*
 * Sets the injectable fields of a LoginPresenterImpl: the supertype injector fills the
 * BasePresenter<LoginView> part, then the user service comes from its provider. The constructor
 * checks its collaborators for null with asserts, which run only when assertions are enabled.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.user.UserService;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.login.LoginView;

public final class LoginPresenterImpl_MembersInjector
    implements MembersInjector<LoginPresenterImpl> {
  private final MembersInjector<BasePresenter<LoginView>> supertypeInjector;
  private final Provider<UserService> mInteractorProvider;

  public LoginPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<LoginView>> supertypeInjector,
      Provider<UserService> mInteractorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // A null target fails with a NullPointerException before any injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so the user service is assigned onto an already injected presenter.
    supertypeInjector.injectMembers(instance);
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<LoginPresenterImpl> create(
      MembersInjector<BasePresenter<LoginView>> supertypeInjector,
      Provider<UserService> mInteractorProvider) {
    return new LoginPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
