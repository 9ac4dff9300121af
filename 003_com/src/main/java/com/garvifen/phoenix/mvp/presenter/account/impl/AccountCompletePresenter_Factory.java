/*
 * Builds AccountCompletePresenter instances for Dagger: each get call constructs a new presenter
 * and runs the members injector on it before returning, so no instance is shared between calls.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountCompletePresenter_Factory implements Factory<AccountCompletePresenter> {
    private final MembersInjector<AccountCompletePresenter> membersInjector;

    public AccountCompletePresenter_Factory(MembersInjector<AccountCompletePresenter> membersInjector) {
        // Checked only when Java assertions are enabled; otherwise a null injector surfaces later,
        // inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AccountCompletePresenter get() {
        AccountCompletePresenter presenter = new AccountCompletePresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<AccountCompletePresenter> create(MembersInjector<AccountCompletePresenter> membersInjector) {
        return new AccountCompletePresenter_Factory(membersInjector);
    }
}
