/*
 * Builds OrderPresenterImpl instances for dependency injection: get() calls the no-argument
 * constructor, then runs the members injector so that the base fields and mInteractor are set
 * before the instance is returned.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class OrderPresenterImpl_Factory implements Factory<OrderPresenterImpl> {
    private final MembersInjector<OrderPresenterImpl> membersInjector;

    public OrderPresenterImpl_Factory(MembersInjector<OrderPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public OrderPresenterImpl get() {
        OrderPresenterImpl instance = new OrderPresenterImpl();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OrderPresenterImpl> create(MembersInjector<OrderPresenterImpl> membersInjector) {
        return new OrderPresenterImpl_Factory(membersInjector);
    }
}
