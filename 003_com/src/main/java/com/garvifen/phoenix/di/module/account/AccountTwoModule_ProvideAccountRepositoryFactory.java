/*
 * Supplies an AccountService by asking the provider for an AccountDataRepository and passing it to
 * AccountTwoModule.provideAccountRepository. That method returns the repository unchanged, so
 * callers of get() receive the repository typed as the service interface. The provider call
 * repeats on every get(); whether that yields a new repository is up to the provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

public final class AccountTwoModule_ProvideAccountRepositoryFactory
    implements Factory<AccountService> {
  private final AccountTwoModule module;

  private final Provider<AccountDataRepository> repositoryProvider;

  public AccountTwoModule_ProvideAccountRepositoryFactory(
      AccountTwoModule module, Provider<AccountDataRepository> repositoryProvider) {
    // These null checks depend on assertions being enabled at runtime.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountService get() {
    AccountService service = module.provideAccountRepository(repositoryProvider.get());
    // A null service is rejected here with the fixed message rather than passed on.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<AccountService> create(
      AccountTwoModule module, Provider<AccountDataRepository> repositoryProvider) {
    return new AccountTwoModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
