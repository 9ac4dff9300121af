/*
 * Builds a TradeRecordPresenterImpl by calling its no-argument constructor and then having the
 * stored MembersInjector fill its injected fields, so each get() returns a new instance.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TradeRecordPresenterImpl_Factory implements Factory<TradeRecordPresenterImpl> {
    private final MembersInjector<TradeRecordPresenterImpl> membersInjector;
    public TradeRecordPresenterImpl_Factory(MembersInjector<TradeRecordPresenterImpl> membersInjector){  
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }
    @Override
    public TradeRecordPresenterImpl get() {
        TradeRecordPresenterImpl instance = new TradeRecordPresenterImpl();
        // Fields such as mInteractor stay null until this call returns.
        membersInjector.injectMembers(instance);
        return instance;
    }
  
    public static Factory<TradeRecordPresenterImpl> create(MembersInjector<TradeRecordPresenterImpl> membersInjector){
        return new TradeRecordPresenterImpl_Factory(membersInjector);
    }
}
