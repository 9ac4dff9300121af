/*
 * Yields the IAccountCompletePreseneter binding. get obtains an AccountCompletePresenter from the
 * wrapped provider and returns whatever AccountCompleteModule.provideAccountOnePresenter gives
 * back, which in the shown module is the same object.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter;

public final class AccountCompleteModule_ProvideAccountOnePresenterFactory
        implements Factory<IAccountCompletePreseneter> {
    private final AccountCompleteModule module;
    private final Provider<AccountCompletePresenter> presenterProvider;

    public AccountCompleteModule_ProvideAccountOnePresenterFactory(
            AccountCompleteModule module, Provider<AccountCompletePresenter> presenterProvider) {
        // Both asserts fire only when assertions are enabled; without them a null argument is
        // stored and fails at the first get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<IAccountCompletePreseneter> create(
            AccountCompleteModule module, Provider<AccountCompletePresenter> presenterProvider) {
        return new AccountCompleteModule_ProvideAccountOnePresenterFactory(module, presenterProvider);
    }

    @Override
    public IAccountCompletePreseneter get() {
        IAccountCompletePreseneter provided =
                module.provideAccountOnePresenter(presenterProvider.get());
        // Rejects a null result, so consumers of the interface never receive null.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
