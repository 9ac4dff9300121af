package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;

/**
 * Supplies AccountInteractor by passing the AccountInteractorImpl from interactorProvider to
 * AccountFourModule.provideAccountInteractor.
 */
public final class AccountFourModule_ProvideAccountInteractorFactory implements Factory<AccountInteractor> {
  private final AccountFourModule module;
  private final Provider<AccountInteractorImpl> interactorProvider;

  public AccountFourModule_ProvideAccountInteractorFactory(
      AccountFourModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    // Checked only with assertions enabled. Without them a null reaches get() and fails there.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Keeps no instance, so each call asks the provider again. Whether callers share one object
   * depends on the provider and the scope.
   */
  @Override
  public AccountInteractor get() {
    AccountInteractor interactor = module.provideAccountInteractor(interactorProvider.get());
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<AccountInteractor> create(
      AccountFourModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    return new AccountFourModule_ProvideAccountInteractorFactory(module, interactorProvider);
  }
}
