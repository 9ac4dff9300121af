/*
 * Sets the @Inject fields of an AccountFivePresenter. The BasePresenter injector runs first, and
 * then accountOneInteractor is read from its provider. The provider is asked again on every call,
 * so the interactor's scope decides whether instances share it.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountFiveView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

import javax.inject.Provider;

public final class AccountFivePresenter_MembersInjector implements MembersInjector<AccountFivePresenter> {
  private final MembersInjector<BasePresenter<AccountFiveView>> supertypeInjector;
  private final Provider<AccountInteractor> accountOneInteractorProvider;

  public AccountFivePresenter_MembersInjector(MembersInjector<BasePresenter<AccountFiveView>> supertypeInjector, Provider<AccountInteractor> accountOneInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountOneInteractorProvider != null;
    this.accountOneInteractorProvider = accountOneInteractorProvider;
  }

  @Override
  public void injectMembers(AccountFivePresenter instance) {  
    // Null is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields first, so the superclass part is set up before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.accountOneInteractor = accountOneInteractorProvider.get();
  }

  public static MembersInjector<AccountFivePresenter> create(MembersInjector<BasePresenter<AccountFiveView>> supertypeInjector, Provider<AccountInteractor> accountOneInteractorProvider) {  
      return new AccountFivePresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
  }
}
