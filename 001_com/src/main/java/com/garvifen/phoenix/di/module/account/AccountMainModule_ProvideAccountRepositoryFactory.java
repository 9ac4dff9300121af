package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

/**
 * Supplies AccountRepository from AccountRepositoryImpl through
 * AccountMainModule.provideAccountRepository.
 */
public final class AccountMainModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountMainModule module;
  private final Provider<AccountRepositoryImpl> repositoryProvider;

  public AccountMainModule_ProvideAccountRepositoryFactory(
      AccountMainModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    // Runs only with assertions enabled. A null argument otherwise surfaces later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Holds no instance, so every call asks repositoryProvider again and re-runs the module method.
   */
  @Override
  public AccountRepository get() {
    AccountRepository repository = module.provideAccountRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<AccountRepository> create(
      AccountMainModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    return new AccountMainModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
