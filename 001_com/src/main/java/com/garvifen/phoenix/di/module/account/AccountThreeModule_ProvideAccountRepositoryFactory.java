/*
 * Wraps AccountThreeModule.provideAccountRepository behind a get() method that returns
 * AccountRepository. get() takes a value from repositoryProvider, passes it to the module method
 * and throws NullPointerException if the result is null; nothing is stored between calls. The
 * module and provider are fixed at construction, and create takes the same two arguments.
 */
package com.garvifen.phoenix.di.module.account;

import a.a.Factory;

import c.b.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

public final class AccountThreeModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountThreeModule module;
  private final Provider<AccountRepositoryImpl> repositoryProvider;

  public AccountThreeModule_ProvideAccountRepositoryFactory(
      AccountThreeModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    // Checked only with assertions enabled; otherwise nulls are stored and fail later in get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountRepository get() {
    AccountRepository repository = module.provideAccountRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<AccountRepository> create(
      AccountThreeModule module,
      Provider<AccountRepositoryImpl> repositoryProvider) {
    return new AccountThreeModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
