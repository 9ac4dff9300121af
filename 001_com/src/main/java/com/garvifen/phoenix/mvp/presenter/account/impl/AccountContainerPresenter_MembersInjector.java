/*
 * Sets the @Inject fields of an AccountContainerPresenter. The BasePresenter injector runs first,
 * and then accountInteractor is taken from its provider. provider.get() is called again on every
 * injectMembers call.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountContainerView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountContainerPresenter_MembersInjector implements MembersInjector<AccountContainerPresenter> {
  private final MembersInjector<BasePresenter<AccountContainerView>> supertypeInjector;
  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountContainerPresenter_MembersInjector(MembersInjector<BasePresenter<AccountContainerView>> supertypeInjector, Provider<AccountInteractor> accountInteractorProvider) {  
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public void injectMembers(AccountContainerPresenter instance) {  
    // Null is refused with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, in the same order a constructor chain would initialise
    // them.
    supertypeInjector.injectMembers(instance);
    instance.accountInteractor = accountInteractorProvider.get();
  }

  public static MembersInjector<AccountContainerPresenter> create(MembersInjector<BasePresenter<AccountContainerView>> supertypeInjector, Provider<AccountInteractor> accountInteractorProvider) {  
      return new AccountContainerPresenter_MembersInjector(supertypeInjector, accountInteractorProvider);
  }
}
