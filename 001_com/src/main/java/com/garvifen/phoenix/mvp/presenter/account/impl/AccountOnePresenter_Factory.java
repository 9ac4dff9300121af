/*
 * Builds AccountOnePresenter instances. Each get() call creates a new presenter with the
 * no-argument constructor and then runs the members injector on it, so the interactor and base
 * members are set before the presenter is returned.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountOnePresenter_Factory implements Factory<AccountOnePresenter> {
    private final MembersInjector<AccountOnePresenter> membersInjector;

    public AccountOnePresenter_Factory(MembersInjector<AccountOnePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AccountOnePresenter get() {
        AccountOnePresenter presenter = new AccountOnePresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<AccountOnePresenter> create(
            MembersInjector<AccountOnePresenter> membersInjector) {
        return new AccountOnePresenter_Factory(membersInjector);
    }
}
