/*
 * Supplies AccountContainerPresenter to Dagger: every get constructs a fresh presenter and passes
 * it through the members injector, so callers always receive a fully injected, unshared instance.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountContainerPresenter_Factory implements Factory<AccountContainerPresenter> {
    private final MembersInjector<AccountContainerPresenter> membersInjector;

    public AccountContainerPresenter_Factory(MembersInjector<AccountContainerPresenter> membersInjector) {
        // Enforced only when the JVM runs with assertions enabled; without them a null would only
        // fail at get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AccountContainerPresenter get() {
        AccountContainerPresenter presenter = new AccountContainerPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<AccountContainerPresenter> create(MembersInjector<AccountContainerPresenter> membersInjector) {
        return new AccountContainerPresenter_Factory(membersInjector);
    }
}
