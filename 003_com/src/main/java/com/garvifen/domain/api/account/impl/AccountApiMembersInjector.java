/*
 * Dagger MembersInjector for AccountApiImpl: it first runs the BaseRepository injector on the
 * instance, then sets the service field from a Provider. A Factory such as AccountApiFactory calls
 * injectMembers right after construction.
 */
package com.garvifen.domain.api.account.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.account.AccountService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccountApiMembersInjector implements MembersInjector<AccountApiImpl> {
    private final MembersInjector<BaseRepository> baseMembersInjector;
    private final Provider<AccountService> serviceProvider;

    public AccountApiMembersInjector(MembersInjector<BaseRepository> baseMembersInjector, Provider<AccountService> serviceProvider) {
        // These asserts check only when assertions are enabled.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<AccountApiImpl> create(MembersInjector<BaseRepository> baseMembersInjector, Provider<AccountService> serviceProvider) {
        return new AccountApiMembersInjector(baseMembersInjector, serviceProvider);
    }

    /**
     * A null instance is rejected with NullPointerException before either injector runs.
     */
    public void injectAccountApi(AccountApiImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before the subclass field, so the base part is complete
        // first.
        baseMembersInjector.injectMembers(instance);
        // Calls get once per injection; whether the AccountService is shared depends on the
        // provider.
        instance.service = serviceProvider.get();
    }

    @Override
    public void injectMembers(AccountApiImpl instance) {
        injectAccountApi(instance);
    }
}
