/*
 * Fills the injected fields of a LoginPresenterImpl. injectMembers rejects a null target, runs the
 * BasePresenter<ILoginView> supertype injector first, then sets mInteractor from its provider, so
 * base-class fields such as the navigator used by toHelpCenter are ready along with the
 * interactor. The provider is asked once per injection. The two constructor asserts only check
 * their arguments when assertions are enabled.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.LoginInteractor;
import com.garvifen.phoenix.mvp.view.trade.ILoginView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class LoginPresenterImpl_MembersInjector
    implements MembersInjector<LoginPresenterImpl> {
  private final MembersInjector<BasePresenter<ILoginView>> supertypeInjector;
  private final Provider<LoginInteractor> mInteractorProvider;

  public LoginPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<ILoginView>> supertypeInjector,
      Provider<LoginInteractor> mInteractorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<LoginPresenterImpl> create(MembersInjector<BasePresenter<ILoginView>> supertypeInjector, Provider<LoginInteractor> mInteractorProvider) {  
      return new LoginPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
