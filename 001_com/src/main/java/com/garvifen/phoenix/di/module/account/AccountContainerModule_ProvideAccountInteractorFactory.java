/*
 * Dagger factory that produces an AccountInteractor by taking an AccountInteractorImpl from its
 * provider and passing it through AccountContainerModule.provideAccountInteractor. get repeats
 * this on every call with no caching, so any reuse comes from a scoped provider wrapped around it.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;

public final class AccountContainerModule_ProvideAccountInteractorFactory implements Factory<AccountInteractor> {
    private final AccountContainerModule module;
    private final Provider<AccountInteractorImpl> interactorProvider;

    /**
     * The assertions only run when they are enabled; otherwise a null argument is stored and shows
     * up as a NullPointerException on the first get.
     */
    public AccountContainerModule_ProvideAccountInteractorFactory(AccountContainerModule module, Provider<AccountInteractorImpl> interactorProvider) {
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public AccountInteractor get() {
        AccountInteractor provided = module.provideAccountInteractor(interactorProvider.get());
        // The module method is not marked nullable, so a null result raises an exception here
        // instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AccountInteractor> create(AccountContainerModule module, Provider<AccountInteractorImpl> interactorProvider) {
        return new AccountContainerModule_ProvideAccountInteractorFactory(module, interactorProvider);
    }
}
