/*
 * Produces the ILoginPresenter: get() takes a LoginPresenterImpl from its provider and passes it
 * through LoginModule.provideLoginPresenter.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl;

public final class LoginModule_ProvideLoginPresenterFactory implements
        Factory<ILoginPresenter> {
    private final LoginModule module;
    private final Provider<LoginPresenterImpl> presenterProvider;

    public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<LoginPresenterImpl> presenterProvider) {
        // Null checks here run only with JVM assertions on; otherwise a null slips through until
        // get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ILoginPresenter get() {
        // The presenter is looked up anew on each get(), so sharing one presenter depends on how
        // presenterProvider is scoped.
        ILoginPresenter provided = module.provideLoginPresenter(presenterProvider.get());
        // A null result becomes a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that only wraps the constructor, with the same arguments.
     */
    public static Factory<ILoginPresenter> create(LoginModule module, Provider<LoginPresenterImpl> presenterProvider) {
        return new LoginModule_ProvideLoginPresenterFactory(module, presenterProvider);
    }
};
