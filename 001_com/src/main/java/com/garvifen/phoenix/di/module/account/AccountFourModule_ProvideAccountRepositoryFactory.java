/*
 * Factory for AccountFourModule's AccountService binding, with its fields set once at
 * construction. On every get() it fetches an AccountDataRepository from repositoryProvider, lets
 * provideAccountRepository return it as AccountService, and throws instead of returning null. It
 * caches nothing, so repeated get() calls give whatever the provider and module give each time.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

/**
 * Supplies AccountService from AccountDataRepository through
 * AccountFourModule.provideAccountRepository.
 */
public final class AccountFourModule_ProvideAccountRepositoryFactory implements Factory<AccountService> {
  private final AccountFourModule module;
  private final Provider<AccountDataRepository> repositoryProvider;

  public AccountFourModule_ProvideAccountRepositoryFactory(
      AccountFourModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountService get() {
    // The provider is queried before the module method runs, so a failure in building the
    // repository surfaces from this line.
    AccountService repository = module.provideAccountRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<AccountService> create(
      AccountFourModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    return new AccountFourModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
