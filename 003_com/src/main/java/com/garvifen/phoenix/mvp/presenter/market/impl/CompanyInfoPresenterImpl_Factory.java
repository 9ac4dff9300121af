/*
 * Builds CompanyInfoPresenterImpl instances for Dagger. Each get call makes a new presenter with
 * the no-argument constructor, runs the members injector on it, and returns it with its
 * BasePresenter fields and CompanyApi already set.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CompanyInfoPresenterImpl_Factory implements Factory<CompanyInfoPresenterImpl> {
    private final MembersInjector<CompanyInfoPresenterImpl> membersInjector;

    public CompanyInfoPresenterImpl_Factory(MembersInjector<CompanyInfoPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public CompanyInfoPresenterImpl get() {
        CompanyInfoPresenterImpl instance = new CompanyInfoPresenterImpl();
        // Injection must come after construction; returning the bare instance would leave
        // mInteractor null.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CompanyInfoPresenterImpl> create(MembersInjector<CompanyInfoPresenterImpl> membersInjector) {
        return new CompanyInfoPresenterImpl_Factory(membersInjector);
    }
}
