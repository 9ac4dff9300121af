/*
 * Factory behind AccountMainModule's AccountService binding. get() pulls an AccountDataRepository
 * from repositoryProvider, lets the module return it as AccountService, and throws
 * NullPointerException instead of passing on null. Both fields are final and set once. The factory
 * stores no result, so any sharing of the repository comes from the provider it was given.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

/**
 * Supplies AccountService from AccountDataRepository through
 * AccountMainModule.provideAccountRepository.
 */
public final class AccountMainModule_ProvideAccountRepositoryFactory implements Factory<AccountService> {
  private final AccountMainModule module;
  private final Provider<AccountDataRepository> repositoryProvider;

  public AccountMainModule_ProvideAccountRepositoryFactory(
      AccountMainModule module,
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
   * Takes the same arguments as the constructor and is typed to return the Factory interface.
   */
  public static Factory<AccountService> create(
      AccountMainModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    return new AccountMainModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
