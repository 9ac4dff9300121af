/*
 * Fills the @Inject fields of an AccountCompletePresenter. The supertype injector first handles
 * the fields BasePresenter declares, and then the two interactor fields are set from their
 * providers. Each injectMembers call asks every provider again, so whether two presenters share an
 * interactor depends on how that provider is scoped.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.optional.OptionalInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountCompleteView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountCompletePresenter_MembersInjector implements MembersInjector<AccountCompletePresenter> {
  private final MembersInjector<BasePresenter<AccountCompleteView>> supertypeInjector;
  private final Provider<AccountInteractor> accountInteractorProvider;
  private final Provider<OptionalInteractor> iOptionalInteractorProvider;

  public AccountCompletePresenter_MembersInjector(MembersInjector<BasePresenter<AccountCompleteView>> supertypeInjector, Provider<AccountInteractor> accountInteractorProvider, Provider<OptionalInteractor> iOptionalInteractorProvider) {  
    // These asserts run only with assertions enabled, so a null argument can pass construction
    // unnoticed and fail later at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
    assert iOptionalInteractorProvider != null;
    this.iOptionalInteractorProvider = iOptionalInteractorProvider;
  }

  @Override
  public void injectMembers(AccountCompletePresenter instance) {  
    // A null instance is refused with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set before this class's own fields, the same order a constructor chain
    // would use.
    supertypeInjector.injectMembers(instance);
    instance.accountInteractor = accountInteractorProvider.get();
    instance.iOptionalInteractor = iOptionalInteractorProvider.get();
  }

  public static MembersInjector<AccountCompletePresenter> create(MembersInjector<BasePresenter<AccountCompleteView>> supertypeInjector, Provider<AccountInteractor> accountInteractorProvider, Provider<OptionalInteractor> iOptionalInteractorProvider) {  
      return new AccountCompletePresenter_MembersInjector(supertypeInjector, accountInteractorProvider, iOptionalInteractorProvider);
  }
}
