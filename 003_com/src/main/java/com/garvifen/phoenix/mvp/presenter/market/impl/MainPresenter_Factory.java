/*
 * Builds MainPresenter instances for Dagger. Each get call constructs a new presenter, injects its
 * AccountApi and base fields, and returns it.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;

    public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MainPresenter get() {
        MainPresenter instance = new MainPresenter();
        // Without this step accountInteractor stays null.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector) {
        return new MainPresenter_Factory(membersInjector);
    }
}
