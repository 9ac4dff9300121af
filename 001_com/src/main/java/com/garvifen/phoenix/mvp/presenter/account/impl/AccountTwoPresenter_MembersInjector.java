/*
 * Fills AccountTwoPresenter's injected fields: the BasePresenter injector sets the parent's
 * members first, then the AccountInteractor provider supplies accountOneInteractor.
 * AccountTwoPresenter_Factory calls it right after construction, and create builds one from the
 * two dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountTwoView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountTwoPresenter_MembersInjector
    implements MembersInjector<AccountTwoPresenter> {
  private final MembersInjector<BasePresenter<AccountTwoView>> supertypeInjector;
  private final Provider<AccountInteractor> accountOneInteractorProvider;

  public AccountTwoPresenter_MembersInjector(
      MembersInjector<BasePresenter<AccountTwoView>> supertypeInjector,
      Provider<AccountInteractor> accountOneInteractorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountOneInteractorProvider != null;
    this.accountOneInteractorProvider = accountOneInteractorProvider;
  }

  @Override
  public void injectMembers(AccountTwoPresenter instance) {
    // A null instance is rejected with a NullPointerException before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so BasePresenter's members are ready before
    // accountOneInteractor is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once for each presenter injected.
    instance.accountOneInteractor = accountOneInteractorProvider.get();
  }

  public static MembersInjector<AccountTwoPresenter> create(
      MembersInjector<BasePresenter<AccountTwoView>> supertypeInjector,
      Provider<AccountInteractor> accountOneInteractorProvider) {
    return new AccountTwoPresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
  }
}
