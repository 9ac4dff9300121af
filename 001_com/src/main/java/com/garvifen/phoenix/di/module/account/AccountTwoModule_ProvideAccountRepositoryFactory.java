/*
 * Dagger factory for AccountTwoModule's AccountRepository binding. Each get() asks the provider
 * for an AccountRepositoryImpl, hands it to provideAccountRepository and returns the outcome.
 * create builds the factory from the module and the provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

public final class AccountTwoModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountTwoModule module;
  private final Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  public AccountTwoModule_ProvideAccountRepositoryFactory(AccountTwoModule module, Provider<AccountRepositoryImpl> accountRepositoryImplProvider) {  
    assert module != null;
    this.module = module;
    assert accountRepositoryImplProvider != null;
    this.accountRepositoryImplProvider = accountRepositoryImplProvider;
  }

  @Override 
  public AccountRepository get() {  
    // Nothing is cached here, so two get() calls mean two provider requests and two module calls.
    AccountRepository result = module.provideAccountRepository(accountRepositoryImplProvider.get());
    // A null from the module becomes an immediate NullPointerException, so callers never see null
    // for this non-@Nullable binding.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AccountRepository> create(AccountTwoModule module, Provider<AccountRepositoryImpl> accountRepositoryImplProvider) {  
    return new AccountTwoModule_ProvideAccountRepositoryFactory(module, accountRepositoryImplProvider);
  }
}
