/*
 * Factory for the AccountApi binding of AccountFourModule. get() takes an AccountApiImpl from
 * interactorProvider, passes it to provideAccountInteractor, and throws NullPointerException if
 * the module returns null. Each call asks the provider again and stores nothing, so whether
 * callers share one instance depends on the provider given to create.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;

/**
 * Supplies AccountApi by passing the AccountApiImpl from interactorProvider to
 * AccountFourModule.provideAccountInteractor.
 */
public final class AccountFourModule_ProvideAccountInteractorFactory implements Factory<AccountApi> {
  private final AccountFourModule module;
  private final Provider<AccountApiImpl> interactorProvider;

  public AccountFourModule_ProvideAccountInteractorFactory(
      AccountFourModule module,
      Provider<AccountApiImpl> interactorProvider) {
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

  /**
   * Static entry point with the same arguments as the constructor; it returns the Factory type
   * rather than the concrete class.
   */
  public static Factory<AccountApi> create(
      AccountFourModule module,
      Provider<AccountApiImpl> interactorProvider) {
    return new AccountFourModule_ProvideAccountInteractorFactory(module, interactorProvider);
  }
}
