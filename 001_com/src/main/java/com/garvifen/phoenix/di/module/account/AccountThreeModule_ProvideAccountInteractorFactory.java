/*
 * Factory for AccountThreeModule's AccountApi binding. get() obtains an AccountApiImpl from
 * interactorProvider, passes it to provideAccountInteractor and returns the AccountApi, throwing
 * NullPointerException on a null result. No value is held between calls, so every get() repeats
 * the provider call and the module call.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;

/**
 * Supplies AccountApi by passing the AccountApiImpl from interactorProvider to
 * AccountThreeModule.provideAccountInteractor.
 */
public final class AccountThreeModule_ProvideAccountInteractorFactory implements Factory<AccountApi> {
  private final AccountThreeModule module;
  private final Provider<AccountApiImpl> interactorProvider;

  public AccountThreeModule_ProvideAccountInteractorFactory(
      AccountThreeModule module,
      Provider<AccountApiImpl> interactorProvider) {
    // Enforced only when assertions are enabled; otherwise a null is stored and the failure moves
    // to get().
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
      AccountThreeModule module,
      Provider<AccountApiImpl> interactorProvider) {
    return new AccountThreeModule_ProvideAccountInteractorFactory(module, interactorProvider);
  }
}
