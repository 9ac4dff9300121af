package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;

/**
 * Supplies AccountInteractor by passing the AccountInteractorImpl from interactorProvider to
 * AccountThreeModule.provideAccountInteractor.
 */
public final class AccountThreeModule_ProvideAccountInteractorFactory implements Factory<AccountInteractor> {
  private final AccountThreeModule module;
  private final Provider<AccountInteractorImpl> interactorProvider;

  public AccountThreeModule_ProvideAccountInteractorFactory(
      AccountThreeModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    // Runs only with assertions enabled. Without them a null is stored and fails in get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AccountInteractor get() {
    AccountInteractor interactor = module.provideAccountInteractor(interactorProvider.get());
    // The module method is not marked nullable, so a null interactor throws here rather than being
    // injected.
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<AccountInteractor> create(
      AccountThreeModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    return new AccountThreeModule_ProvideAccountInteractorFactory(module, interactorProvider);
  }
}
