/*
 * Produces the ILoginModel by calling LoginModule.provideLoginModel on every get(), with no
 * provider of its own.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.user.ILoginModel;

public final class LoginModule_ProvideLoginModelFactory implements
        Factory<ILoginModel> {
    private final LoginModule module;

    public LoginModule_ProvideLoginModelFactory(LoginModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ILoginModel get() {
        // The module method is called on every get(), so any caching has to come from a wrapping
        // provider.
        ILoginModel provided = module.provideLoginModel();
        // A null from ModelFactory surfaces here as a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ILoginModel> create(LoginModule module) {
        return new LoginModule_ProvideLoginModelFactory(module);
    }
};
