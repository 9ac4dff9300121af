package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

/**
 * Supplies AccountRepository by passing the AccountRepositoryImpl from repositoryProvider through
 * AccountFiveModule.provideAccountRepository.
 */
public final class AccountFiveModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountFiveModule module;
  private final Provider<AccountRepositoryImpl> repositoryProvider;

  public AccountFiveModule_ProvideAccountRepositoryFactory(
      AccountFiveModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // only fails once get() is called.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountRepository get() {
    AccountRepository repository = module.provideAccountRepository(repositoryProvider.get());
    // The module method is not marked nullable, so a null result stops here instead of being
    // injected.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<AccountRepository> create(
      AccountFiveModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    return new AccountFiveModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
