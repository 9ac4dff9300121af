/*
 * Fills a LoginPresenterImpl's injectable fields. injectMembers rejects a null instance, then lets
 * the stored supertype injector set the BasePresenter fields and sets the token service from its
 * Provider.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import com.garvifen.domain.trade.api.TradeTokenService;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.account.LoginView;

import javax.inject.Provider;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  private final MembersInjector<BasePresenter<LoginView>> supertypeInjector;
  private final Provider<TradeTokenService> mInteractorProvider;

  public LoginPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<LoginView>> supertypeInjector,
      Provider<TradeTokenService> mInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<LoginPresenterImpl> create(
      MembersInjector<BasePresenter<LoginView>> supertypeInjector,
      Provider<TradeTokenService> mInteractorProvider) {  
      return new LoginPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, then the subclass's own field.
    supertypeInjector.injectMembers(instance);
    // The Provider is called again on each injection. Whether the same service object comes back
    // depends on its binding.
    instance.mInteractor = mInteractorProvider.get();
  }
}
