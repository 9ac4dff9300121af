/*
 * Adapts AccountFiveModule.provideAccountRepository to a Factory, so an AccountService can be
 * obtained on demand. The constructor keeps the module and the repository provider. Every get()
 * draws a value from that provider, hands it to the module method and rejects a null result.
 * Nothing is cached here, so each call repeats the whole lookup.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

/**
 * Supplies AccountService by passing the AccountDataRepository from repositoryProvider through
 * AccountFiveModule.provideAccountRepository.
 */
public final class AccountFiveModule_ProvideAccountRepositoryFactory implements Factory<AccountService> {
  private final AccountFiveModule module;
  private final Provider<AccountDataRepository> repositoryProvider;

  public AccountFiveModule_ProvideAccountRepositoryFactory(
      AccountFiveModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    // These checks run only when the JVM enables assertions; otherwise nulls are stored and fail
    // later in get().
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

  public static Factory<AccountService> create(
      AccountFiveModule module,
      Provider<AccountDataRepository> repositoryProvider) {
    return new AccountFiveModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
