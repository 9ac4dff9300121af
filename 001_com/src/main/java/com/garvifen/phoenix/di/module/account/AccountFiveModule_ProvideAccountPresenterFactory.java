/*
 * Dagger factory that gets an AccountFivePresenter from its provider and returns it as
 * IAccountFivePreseneter via AccountFiveModule.provideAccountPresenter. Each get builds the result
 * again and caches nothing, so scoping has to come from a wrapping provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountFivePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFivePresenter;

public final class AccountFiveModule_ProvideAccountPresenterFactory implements Factory<IAccountFivePreseneter> {
    private final AccountFiveModule module;
    private final Provider<AccountFivePresenter> presenterProvider;

    /**
     * With assertions disabled, a null module or provider is accepted and only fails when get
     * first dereferences it.
     */
    public AccountFiveModule_ProvideAccountPresenterFactory(AccountFiveModule module, Provider<AccountFivePresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IAccountFivePreseneter get() {
        IAccountFivePreseneter provided = module.provideAccountPresenter(presenterProvider.get());
        // A null from the module method is rejected, because the binding is not nullable and would
        // otherwise reach the injection site as null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IAccountFivePreseneter> create(AccountFiveModule module, Provider<AccountFivePresenter> presenterProvider) {
        return new AccountFiveModule_ProvideAccountPresenterFactory(module, presenterProvider);
    }
}
