/*
 * Fills the injected fields of an AccountOnePresenter. The supertype injector first sets whatever
 * BasePresenter needs, then accountOneInteractor is taken from its provider.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.phoenix.mvp.view.profile.ImageLoadingView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountOnePresenter_MembersInjector implements MembersInjector<AccountOnePresenter> {
  private final MembersInjector<BasePresenter<ImageLoadingView>> supertypeInjector;
  private final Provider<AccountApi> accountOneInteractorProvider;

  public AccountOnePresenter_MembersInjector(MembersInjector<BasePresenter<ImageLoadingView>> supertypeInjector, Provider<AccountApi> accountOneInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountOneInteractorProvider != null;
    this.accountOneInteractorProvider = accountOneInteractorProvider;
  }

  @Override
  public void injectMembers(AccountOnePresenter instance) {  
    // A null instance is rejected with a NullPointerException before either injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the subclass field, so the presenter is complete only after
    // both steps. The provider's get is called once per injection.
    supertypeInjector.injectMembers(instance);
    instance.accountOneInteractor = accountOneInteractorProvider.get();
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two arguments.
   */
  public static MembersInjector<AccountOnePresenter> create(MembersInjector<BasePresenter<ImageLoadingView>> supertypeInjector, Provider<AccountApi> accountOneInteractorProvider) {
    return new AccountOnePresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
  }
}
