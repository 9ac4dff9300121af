/*
 * Creates AccountFivePresenter objects for Dagger: get builds a new presenter on every call and
 * injects it through the stored members injector before returning it.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountFivePresenter_Factory implements Factory<AccountFivePresenter> {
    private final MembersInjector<AccountFivePresenter> membersInjector;

    public AccountFivePresenter_Factory(MembersInjector<AccountFivePresenter> membersInjector) {
        // Active only with Java assertions enabled; otherwise a null injector fails on the first
        // get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AccountFivePresenter get() {
        AccountFivePresenter presenter = new AccountFivePresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<AccountFivePresenter> create(MembersInjector<AccountFivePresenter> membersInjector) {
        return new AccountFivePresenter_Factory(membersInjector);
    }
}
