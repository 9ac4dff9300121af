/*
 * Dagger Factory that builds AccountApiImpl with its no-argument constructor and then passes it to
 * the members injector, which sets its service field; each get returns a fresh instance.
 */
package com.garvifen.domain.api.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountApiFactory implements Factory<AccountApiImpl> {
    private final MembersInjector<AccountApiImpl> membersInjector;

    public AccountApiFactory(MembersInjector<AccountApiImpl> membersInjector) {
        // The assert runs only with assertions enabled; otherwise a null injector fails later, in
        // newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<AccountApiImpl> create(MembersInjector<AccountApiImpl> membersInjector) {
        return new AccountApiFactory(membersInjector);
    }

    public AccountApiImpl newInstance() {
        AccountApiImpl instance = new AccountApiImpl();
        // Injection must follow construction: without it service stays null and every
        // AccountApiImpl call throws.
        membersInjector.injectMembers(instance);
        return instance;
    }

    @Override
    public AccountApiImpl get() {
        return newInstance();
    }
}
