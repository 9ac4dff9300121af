/*
 * Factory for AccountOneModule's AccountApi binding. On each get() it draws an AccountApiImpl from
 * interactorProvider, passes it to provideAccountInteractor and returns the AccountApi result,
 * throwing NullPointerException on null. It keeps no result, so instance reuse depends entirely on
 * the provider passed in.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;

/**
 * Supplies AccountApi by passing the AccountApiImpl from interactorProvider to
 * AccountOneModule.provideAccountInteractor.
 */
public final class AccountOneModule_ProvideAccountInteractorFactory implements Factory<AccountApi> {
  private final AccountOneModule module;
  private final Provider<AccountApiImpl> interactorProvider;

  public AccountOneModule_ProvideAccountInteractorFactory(
      AccountOneModule module,
      Provider<AccountApiImpl> interactorProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument is stored and
    // fails at get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AccountApi get() {
    AccountApi interactor = module.provideAccountInteractor(interactorProvider.get());
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<AccountApi> create(
      AccountOneModule module,
      Provider<AccountApiImpl> interactorProvider) {
    return new AccountOneModule_ProvideAccountInteractorFactory(module, interactorProvider);
  }
}
