package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

/**
 * Supplies AccountRepository from AccountRepositoryImpl through
 * AccountOneModule.provideAccountRepository.
 */
public final class AccountOneModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountOneModule module;
  private final Provider<AccountRepositoryImpl> repositoryProvider;

  public AccountOneModule_ProvideAccountRepositoryFactory(
      AccountOneModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    // Checked only when assertions are enabled. Otherwise a null argument fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountRepository get() {
    AccountRepository repository = module.provideAccountRepository(repositoryProvider.get());
    // The module method is not marked nullable, so a null repository is rejected here instead of
    // being injected.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<AccountRepository> create(
      AccountOneModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    return new AccountOneModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
