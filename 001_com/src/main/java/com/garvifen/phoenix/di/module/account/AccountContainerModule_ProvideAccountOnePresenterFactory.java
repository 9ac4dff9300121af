/*
 * Dagger factory that gets an AccountContainerPresenter from its provider and returns it as
 * IAccountContainerPreseneter via AccountContainerModule.provideAccountOnePresenter. Each get
 * builds the result again, with nothing cached here, so scoping has to come from a wrapping
 * provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter;

public final class AccountContainerModule_ProvideAccountOnePresenterFactory implements Factory<IAccountContainerPreseneter> {
    private final AccountContainerModule module;
    private final Provider<AccountContainerPresenter> presenterProvider;

    /**
     * With assertions disabled, a null module or provider is accepted and only fails when get
     * first dereferences it.
     */
    public AccountContainerModule_ProvideAccountOnePresenterFactory(AccountContainerModule module, Provider<AccountContainerPresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IAccountContainerPreseneter get() {
        IAccountContainerPreseneter provided = module.provideAccountOnePresenter(presenterProvider.get());
        // A null from the module method is rejected, because the binding is not nullable and would
        // otherwise reach the injection site as null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IAccountContainerPreseneter> create(AccountContainerModule module, Provider<AccountContainerPresenter> presenterProvider) {
        return new AccountContainerModule_ProvideAccountOnePresenterFactory(module, presenterProvider);
    }
}
