/*
 * Fills the injected fields of an already constructed MainPresenter. The BasePresenter part is
 * handled first by the supertype injector, and then the account interactor is taken from its
 * provider. MainPresenter_Factory runs an injector of this type on each presenter it builds.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.market.MainView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final MembersInjector<BasePresenter<MainView>> supertypeInjector;
  private final Provider<AccountInteractor> accountInteractorProvider;

  public MainPresenter_MembersInjector(
      MembersInjector<BasePresenter<MainView>> supertypeInjector,
      Provider<AccountInteractor> accountInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null instance always fails here with an explicit message. The constructor's assertions, by
    // contrast, only run when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried once for each injected presenter. Whether presenters share one
    // interactor depends on that provider's scope.
    instance.accountInteractor = accountInteractorProvider.get();
  }

  public static MembersInjector<MainPresenter> create(
      MembersInjector<BasePresenter<MainView>> supertypeInjector,
      Provider<AccountInteractor> accountInteractorProvider) {
    return new MainPresenter_MembersInjector(supertypeInjector, accountInteractorProvider);
  }
}
