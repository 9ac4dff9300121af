package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;

/**
 * Supplies AccountInteractor by passing the AccountInteractorImpl from interactorProvider to
 * AccountOneModule.provideAccountInteractor.
 */
public final class AccountOneModule_ProvideAccountInteractorFactory implements Factory<AccountInteractor> {
  private final AccountOneModule module;
  private final Provider<AccountInteractorImpl> interactorProvider;

  public AccountOneModule_ProvideAccountInteractorFactory(
      AccountOneModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    // Checked only with assertions enabled. A null otherwise fails later inside get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AccountInteractor get() {
    AccountInteractor interactor = module.provideAccountInteractor(interactorProvider.get());
    // The module method is not marked nullable, so null is rejected here rather than injected.
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<AccountInteractor> create(
      AccountOneModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    return new AccountOneModule_ProvideAccountInteractorFactory(module, interactorProvider);
  }
}
