/*
 * Provides IAccountContainerPreseneter by obtaining an AccountContainerPresenter and passing it to
 * AccountContainerModule.provideAccountOnePresenter. That method returns its argument unchanged,
 * so callers receive the concrete presenter typed as its interface.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter;

public final class AccountContainerModule_ProvideAccountOnePresenterFactory
        implements Factory<IAccountContainerPreseneter> {
    private final AccountContainerModule module;
    private final Provider<AccountContainerPresenter> presenterProvider;

    public AccountContainerModule_ProvideAccountOnePresenterFactory(
            AccountContainerModule module, Provider<AccountContainerPresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static entry point matching the constructor; it adds no checks of its own.
     */
    public static Factory<IAccountContainerPreseneter> create(
            AccountContainerModule module, Provider<AccountContainerPresenter> presenterProvider) {
        return new AccountContainerModule_ProvideAccountOnePresenterFactory(module, presenterProvider);
    }

    @Override
    public IAccountContainerPreseneter get() {
        // One presenterProvider request per get; nothing is kept between calls.
        IAccountContainerPreseneter provided =
                module.provideAccountOnePresenter(presenterProvider.get());
        // A module that returns null causes a NullPointerException here instead of handing null to
        // the caller.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
