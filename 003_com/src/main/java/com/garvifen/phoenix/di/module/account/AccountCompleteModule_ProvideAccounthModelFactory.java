/*
 * Supplies IAccountModel by calling AccountCompleteModule.provideAccounthModel, which takes no
 * parameters, so this factory needs no other provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.account.IAccountModel;

public final class AccountCompleteModule_ProvideAccounthModelFactory
        implements Factory<IAccountModel> {
    private final AccountCompleteModule module;

    public AccountCompleteModule_ProvideAccounthModelFactory(AccountCompleteModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<IAccountModel> create(AccountCompleteModule module) {
        return new AccountCompleteModule_ProvideAccounthModelFactory(module);
    }

    @Override
    public IAccountModel get() {
        IAccountModel provided = module.provideAccounthModel();
        // Each get calls the module afresh; a null model from ModelFactory ends here as
        // NullPointerException.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
