/*
 * Produces an AccountApi. get() takes an AccountApiImpl from the provider and passes it through
 * AccountTwoModule.provideAccountOneInteractor, which returns that same object. Construction only
 * stores the module and provider, and each get() asks the provider again.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;

public final class AccountTwoModule_ProvideAccountOneInteractorFactory
    implements Factory<AccountApi> {
  private final AccountTwoModule module;

  private final Provider<AccountApiImpl> interactorProvider;

  public AccountTwoModule_ProvideAccountOneInteractorFactory(
      AccountTwoModule module, Provider<AccountApiImpl> interactorProvider) {
    // Null arguments are caught here only when assertions are enabled with -ea.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AccountApi get() {
    AccountApi api = module.provideAccountOneInteractor(interactorProvider.get());
    // Enforces the non-null contract named in the exception message, so a null API never reaches a
    // caller.
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<AccountApi> create(
      AccountTwoModule module, Provider<AccountApiImpl> interactorProvider) {
    return new AccountTwoModule_ProvideAccountOneInteractorFactory(module, interactorProvider);
  }
}
