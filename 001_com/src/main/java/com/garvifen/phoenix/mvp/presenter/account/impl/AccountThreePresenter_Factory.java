/*
 * Creates AccountThreePresenter objects on demand. Every get() constructs a new presenter and runs
 * the members injector on it before returning, so the interactor field and base members are
 * already set when a caller receives it.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountThreePresenter_Factory implements Factory<AccountThreePresenter> {
    private final MembersInjector<AccountThreePresenter> membersInjector;

    public AccountThreePresenter_Factory(MembersInjector<AccountThreePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AccountThreePresenter get() {
        AccountThreePresenter presenter = new AccountThreePresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<AccountThreePresenter> create(MembersInjector<AccountThreePresenter> membersInjector) {
        return new AccountThreePresenter_Factory(membersInjector);
    }
}
