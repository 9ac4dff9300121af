/*
 * Supplies an AccountService on demand. It takes an AccountDataRepository from the injected
 * provider and passes it through AccountThreeModule.provideAccountRepository. The module and
 * provider are fixed at construction, and get() does the work every time it is called, so the
 * provider is asked again on each call rather than once.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

public final class AccountThreeModule_ProvideAccountRepositoryFactory
    implements Factory<AccountService> {
  private final AccountThreeModule module;

  private final Provider<AccountDataRepository> repositoryProvider;

  public AccountThreeModule_ProvideAccountRepositoryFactory(
      AccountThreeModule module, Provider<AccountDataRepository> repositoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null argument is stored and only fails later, inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountService get() {
    AccountService service = module.provideAccountRepository(repositoryProvider.get());
    // A null result from the module method stops here as a NullPointerException instead of being
    // handed to whoever injected the service.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<AccountService> create(
      AccountThreeModule module, Provider<AccountDataRepository> repositoryProvider) {
    return new AccountThreeModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
  }
}
