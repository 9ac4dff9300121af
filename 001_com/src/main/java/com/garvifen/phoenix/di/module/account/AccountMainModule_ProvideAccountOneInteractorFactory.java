package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;

/**
 * Supplies AccountInteractor by passing the AccountInteractorImpl from interactorProvider to
 * AccountMainModule.provideAccountOneInteractor.
 */
public final class AccountMainModule_ProvideAccountOneInteractorFactory implements Factory<AccountInteractor> {
  private final AccountMainModule module;
  private final Provider<AccountInteractorImpl> interactorProvider;

  public AccountMainModule_ProvideAccountOneInteractorFactory(
      AccountMainModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored and fails in get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AccountInteractor get() {
    AccountInteractor interactor = module.provideAccountOneInteractor(interactorProvider.get());
    // The module method is not marked nullable, so a null interactor throws here rather than being
    // injected.
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<AccountInteractor> create(
      AccountMainModule module,
      Provider<AccountInteractorImpl> interactorProvider) {
    return new AccountMainModule_ProvideAccountOneInteractorFactory(module, interactorProvider);
  }
}
