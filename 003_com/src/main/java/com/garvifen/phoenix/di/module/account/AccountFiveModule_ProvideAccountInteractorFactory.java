/*
 * Creates the AccountApi binding for AccountFiveModule: each get pulls an AccountApiImpl from
 * interactorProvider and returns the module's result for it.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;

public final class AccountFiveModule_ProvideAccountInteractorFactory
        implements Factory<AccountApi> {
    private final AccountFiveModule module;
    private final Provider<AccountApiImpl> interactorProvider;

    public AccountFiveModule_ProvideAccountInteractorFactory(
            AccountFiveModule module, Provider<AccountApiImpl> interactorProvider) {
        assert module != null;
        this.module = module;
        // The asserts guard construction only when assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static Factory<AccountApi> create(AccountFiveModule module,
            Provider<AccountApiImpl> interactorProvider) {
        return new AccountFiveModule_ProvideAccountInteractorFactory(module, interactorProvider);
    }

    @Override
    public AccountApi get() {
        // No instance is kept, so reuse across calls depends on interactorProvider alone.
        AccountApi provided =
                module.provideAccountInteractor(interactorProvider.get());
        // A null from provideAccountInteractor is turned into NullPointerException with the
        // non-@Nullable message.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
