/*
 * Exposes an AccountDataRepository as the AccountService binding by passing the provider's result
 * through AccountCompleteModule.provideAccountRepository on each get.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;

public final class AccountCompleteModule_ProvideAccountRepositoryFactory
        implements Factory<AccountService> {
    private final AccountCompleteModule module;
    private final Provider<AccountDataRepository> repositoryProvider;

    public AccountCompleteModule_ProvideAccountRepositoryFactory(
            AccountCompleteModule module, Provider<AccountDataRepository> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<AccountService> create(
            AccountCompleteModule module, Provider<AccountDataRepository> repositoryProvider) {
        return new AccountCompleteModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
    }

    @Override
    public AccountService get() {
        // No caching: two get calls make two provider requests, and they return the same
        // repository only if repositoryProvider itself does.
        AccountService provided = module.provideAccountRepository(repositoryProvider.get());
        // A null from the module is turned into NullPointerException with the non-@Nullable
        // message.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
