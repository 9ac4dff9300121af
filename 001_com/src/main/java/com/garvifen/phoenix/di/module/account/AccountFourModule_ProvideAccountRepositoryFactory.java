package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

/**
 * Supplies AccountRepository from AccountRepositoryImpl through
 * AccountFourModule.provideAccountRepository.
 */
public final class AccountFourModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountFourModule module;
  private final Provider<AccountRepositoryImpl> repositoryProvider;

  public AccountFourModule_ProvideAccountRepositoryFactory(
      AccountFourModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    // Assertions may be disabled, so these checks are not guaranteed. A null argument would then
    // fail inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountRepository get() {
    AccountRepository repository = module.provideAccountRepository(repositoryProvider.get());
    // The module method is not declared nullable, so a null result throws here instead of being
    // injected.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<AccountRepository> create(
      AccountFourModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    return new AccountFourModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
