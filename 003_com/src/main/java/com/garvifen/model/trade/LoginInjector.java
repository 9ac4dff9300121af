/*
 * A Dagger members injector for LoginRepository that sets its loginModel field from a provider.
 * injectMembers casts the untyped argument and passes it to injectFields, which throws a
 * NullPointerException on null before it assigns anything.
 */
package com.garvifen.model.trade;

import com.garvifen.model.rest.model.trade.ILoginModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginInjector implements MembersInjector {
    private final Provider<ILoginModel> loginModelProvider;

    public LoginInjector(Provider<ILoginModel> loginModel) {
        assert loginModel != null;
        this.loginModelProvider = loginModel;
    }

    public static MembersInjector<LoginRepository> create(
            Provider<ILoginModel> loginModel) {
        return new LoginInjector(loginModel);
    }

    public void injectFields(LoginRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection rather than once at construction.
        instance.loginModel = loginModelProvider.get() ;
    }

    @Override public void injectMembers(Object instance) {
        injectFields((LoginRepository) instance);
    }
}
