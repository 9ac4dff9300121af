/*
 * Dagger factory that calls AccountCompleteModule.provideAccounthModel on each get, with no inputs
 * and no caching.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountCompleteModule_ProvideAccounthModelFactory implements Factory<IAccountModel> {
    private final AccountCompleteModule module;

    public AccountCompleteModule_ProvideAccounthModelFactory(AccountCompleteModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IAccountModel get() {
        IAccountModel provided = module.provideAccounthModel();
        // A null model from the module raises an exception here instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IAccountModel> create(AccountCompleteModule module) {
        return new AccountCompleteModule_ProvideAccounthModelFactory(module);
    }
}
