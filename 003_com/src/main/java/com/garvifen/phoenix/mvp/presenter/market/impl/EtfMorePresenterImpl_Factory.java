/*
 * Builds EtfMorePresenterImpl instances for Dagger. Each get call constructs a new presenter and
 * injects it before returning it.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EtfMorePresenterImpl_Factory implements Factory<EtfMorePresenterImpl> {
    private final MembersInjector<EtfMorePresenterImpl> membersInjector;

    public EtfMorePresenterImpl_Factory(MembersInjector<EtfMorePresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public EtfMorePresenterImpl get() {
        EtfMorePresenterImpl instance = new EtfMorePresenterImpl();
        // Without this step iEtfMoreInteractor stays null and the first getEftData call would
        // fail.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<EtfMorePresenterImpl> create(MembersInjector<EtfMorePresenterImpl> membersInjector) {
        return new EtfMorePresenterImpl_Factory(membersInjector);
    }
}
