/*
 * Produces the UserService by taking a UserServiceImpl from its provider and passing it through
 * LoginModule.provideLoginInteractor.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.user.UserService;
import com.garvifen.domain.user.impl.UserServiceImpl;

public final class LoginModule_ProvideLoginInteractorFactory implements
        Factory<UserService> {
    private final LoginModule module;
    private final Provider<UserServiceImpl> interactorProvider;

    public LoginModule_ProvideLoginInteractorFactory(LoginModule module, Provider<UserServiceImpl> interactorProvider) {
        // An assert runs only when JVM assertions are enabled, so a null module can pass here
        // unnoticed and fail only later, when get() is called.
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public UserService get() {
        // Each get() first asks the provider for a fresh lookup, so whether callers share one
        // instance depends on that provider.
        UserService provided = module.provideLoginInteractor(interactorProvider.get());
        // A null from the module method becomes an immediate NullPointerException instead of a
        // null being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<UserService> create(LoginModule module, Provider<UserServiceImpl> interactorProvider) {
        return new LoginModule_ProvideLoginInteractorFactory(module, interactorProvider);
    }
};
