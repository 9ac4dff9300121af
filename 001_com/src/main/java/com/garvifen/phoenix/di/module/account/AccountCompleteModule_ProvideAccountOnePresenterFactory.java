/*
 * Dagger factory that gets an AccountCompletePresenter from its provider and returns it as
 * IAccountCompletePreseneter via AccountCompleteModule.provideAccountOnePresenter. Each get builds
 * the result again, with nothing cached here, so scoping has to come from a wrapping provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter;

public final class AccountCompleteModule_ProvideAccountOnePresenterFactory implements Factory<IAccountCompletePreseneter> {
    private final AccountCompleteModule module;
    private final Provider<AccountCompletePresenter> presenterProvider;

    /**
     * With assertions disabled, a null module or provider is accepted and only fails when get
     * first dereferences it.
     */
    public AccountCompleteModule_ProvideAccountOnePresenterFactory(AccountCompleteModule module, Provider<AccountCompletePresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IAccountCompletePreseneter get() {
        IAccountCompletePreseneter provided = module.provideAccountOnePresenter(presenterProvider.get());
        // A null from the module method is rejected, because the binding is not nullable and would
        // otherwise reach the injection site as null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IAccountCompletePreseneter> create(AccountCompleteModule module, Provider<AccountCompletePresenter> presenterProvider) {
        return new AccountCompleteModule_ProvideAccountOnePresenterFactory(module, presenterProvider);
    }
}
