/*
 * Dagger factory that turns an AccountRepositoryImpl from its provider into an AccountRepository
 * through AccountContainerModule.provideAccountRepository. get runs the full chain on every call
 * and caches nothing, so one instance per scope relies on a wrapping provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;

public final class AccountContainerModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
    private final AccountContainerModule module;
    private final Provider<AccountRepositoryImpl> repositoryProvider;

    /**
     * Null checks are assertions only; when they are disabled a null input passes and fails on the
     * first get.
     */
    public AccountContainerModule_ProvideAccountRepositoryFactory(AccountContainerModule module, Provider<AccountRepositoryImpl> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AccountRepository get() {
        AccountRepository provided = module.provideAccountRepository(repositoryProvider.get());
        // The binding is not nullable, so a null repository from the module fails fast here
        // instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AccountRepository> create(AccountContainerModule module, Provider<AccountRepositoryImpl> repositoryProvider) {
        return new AccountContainerModule_ProvideAccountRepositoryFactory(module, repositoryProvider);
    }
}
