/*
 * Produces the UserRepository: get() takes a LoginRepositoryImpl from its provider and passes it
 * through LoginModule.provideLoginRepository.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.UserRepository;
import com.garvifen.model.login.LoginRepositoryImpl;

public final class LoginModule_ProvideLoginRepositoryFactory implements
        Factory<UserRepository> {
    private final LoginModule module;
    private final Provider<LoginRepositoryImpl> repositoryProvider;

    public LoginModule_ProvideLoginRepositoryFactory(LoginModule module, Provider<LoginRepositoryImpl> repositoryProvider) {
        // These asserts run only with JVM assertions on, so they cannot be relied on to reject
        // null arguments.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UserRepository get() {
        // Each get() goes back to repositoryProvider, so whether two callers share one repository
        // depends on that provider.
        UserRepository provided = module.provideLoginRepository(repositoryProvider.get());
        // A null from the module method is turned into a NullPointerException at the point of
        // lookup.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static Factory<UserRepository> create(LoginModule module, Provider<LoginRepositoryImpl> repositoryProvider) {
        return new LoginModule_ProvideLoginRepositoryFactory(module, repositoryProvider);
    }
};
