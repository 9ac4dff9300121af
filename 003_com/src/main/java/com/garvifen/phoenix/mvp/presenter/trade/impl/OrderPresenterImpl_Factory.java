/*
 * Builds OrderPresenterImpl with its no-argument constructor and then passes the instance to the
 * members injector, so get returns a presenter whose base fields and mInteractor are already set.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates {@link OrderPresenterImpl} instances and injects their members.
 */
public final class OrderPresenterImpl_Factory implements Factory<OrderPresenterImpl> {
    private final MembersInjector<OrderPresenterImpl> membersInjector;

    public OrderPresenterImpl_Factory(MembersInjector<OrderPresenterImpl> membersInjector) {
        // Assertions may be disabled at runtime, and then a null injector fails only later, in
        // get.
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
