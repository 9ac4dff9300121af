/*
 * Fills the injectable fields of an AccountThreePresenter. The base-presenter injector runs first,
 * and then the AccountApi provider supplies accountOneInteractor. A null instance is rejected with
 * a NullPointerException before anything is injected.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.profile.ProfileFormView;

public final class AccountThreePresenter_MembersInjector implements MembersInjector<AccountThreePresenter> {
  private final MembersInjector<BasePresenter<ProfileFormView>> supertypeInjector;
  private final Provider<AccountApi> accountOneInteractorProvider;

  public AccountThreePresenter_MembersInjector(MembersInjector<BasePresenter<ProfileFormView>> supertypeInjector, Provider<AccountApi> accountOneInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountOneInteractorProvider != null;
    this.accountOneInteractorProvider = accountOneInteractorProvider;
  }

  @Override
  public void injectMembers(AccountThreePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BasePresenter fields are set before the subclass field, so base state is in place first; the
    // provider's get() is called once per injection.
    supertypeInjector.injectMembers(instance);
    instance.accountOneInteractor = accountOneInteractorProvider.get();
  }

  public static MembersInjector<AccountThreePresenter> create(MembersInjector<BasePresenter<ProfileFormView>> supertypeInjector, Provider<AccountApi> accountOneInteractorProvider) {  
      return new AccountThreePresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
  }
}
