/*
 * A Dagger factory for LoginRepository: every get() call builds a new repository and runs the
 * injector over it, so the injected fields are set before the caller receives it.
 */
package com.garvifen.model.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginProvider implements Factory<LoginRepository> {
    private final MembersInjector<LoginRepository> injector ;

    public LoginProvider(MembersInjector<LoginRepository> injector) {
        // This is checked only when assertions are enabled; otherwise a null injector shows up
        // later as a NullPointerException in createRepository.
        assert  injector != null ;
        this.injector = injector;
    }

    public static Factory<LoginRepository> create(MembersInjector<LoginRepository> injector) {
        return new LoginProvider(injector);
    }

    public LoginRepository createRepository() {
        LoginRepository instance = new LoginRepository() ;
        injector.injectMembers(instance);
        return  instance ;
    }

    @Override public LoginRepository get() {
        return createRepository();
    }
}
