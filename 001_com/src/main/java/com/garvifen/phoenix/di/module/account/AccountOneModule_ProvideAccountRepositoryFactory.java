/*
 * Factory for AccountOneModule's AccountService binding. get() fetches an AccountDataRepository
 * from repositoryProvider, passes it to provideAccountRepository, and throws NullPointerException
 * rather than return null. The factory holds only the module and provider, never a result, so
 * repeated get() calls repeat the lookup each time.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

/**
 * Supplies AccountService from AccountDataRepository through
 * AccountOneModule.provideAccountRepository.
 */
public final class AccountOneModule_ProvideAccountRepositoryFactory implements Factory<AccountService> {
  private final AccountOneModule module;
  private final Provider<AccountDataRepository> repositoryProvider;

  public AccountOneModule_ProvideAccountRepositoryFactory(
      AccountOneModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountService get() {
    AccountService repository = module.provideAccountRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  /**
   * Static counterpart of the constructor; it takes the same two arguments and returns the Factory
   * interface type.
   */
  public static Factory<AccountService> create(
      AccountOneModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    return new AccountOneModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
