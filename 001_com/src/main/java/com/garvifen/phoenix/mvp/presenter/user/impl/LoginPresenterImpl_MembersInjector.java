/*
 * Sets the injected fields of a LoginPresenterImpl. The supertype injector sets BasePresenter's
 * fields first, and then mInteractor comes from its provider. The factory calls injectMembers on
 * each instance it builds; the constructor and create only hold the two collaborators.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.user.LoginInteractor;
import com.garvifen.phoenix.mvp.view.user.LoginView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
 private final MembersInjector<BasePresenter<LoginView>> supertypeInjector;
  private final Provider<LoginInteractor> mInteractorProvider;
 public LoginPresenterImpl_MembersInjector(MembersInjector<BasePresenter<LoginView>> supertypeInjector, Provider<LoginInteractor> mInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }
 @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // Throws before either injector runs when given null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A value is taken from the provider on every injection.
    instance.mInteractor = mInteractorProvider.get();
  }
 public static MembersInjector<LoginPresenterImpl> create(MembersInjector<BasePresenter<LoginView>> supertypeInjector, Provider<LoginInteractor> mInteractorProvider) {  
    return new LoginPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
