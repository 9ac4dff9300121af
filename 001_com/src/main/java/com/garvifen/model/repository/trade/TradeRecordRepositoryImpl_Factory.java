/*
 * Creates TradeRecordRepositoryImpl objects. get calls the empty constructor and then injects
 * mModel and mOrderMapper through the stored MembersInjector before returning.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class TradeRecordRepositoryImpl_Factory implements Factory<TradeRecordRepositoryImpl> {
  private final MembersInjector<TradeRecordRepositoryImpl> membersInjector;

  public TradeRecordRepositoryImpl_Factory(MembersInjector<TradeRecordRepositoryImpl> membersInjector) {  
    // This check works only with assertions enabled, so it does not guarantee a non-null injector.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeRecordRepositoryImpl get() {  
    TradeRecordRepositoryImpl impl = new TradeRecordRepositoryImpl();
    // Without this step mModel and mOrderMapper would stay null, and getList would throw on its
    // first use.
    membersInjector.injectMembers(impl);
    return impl;
  }

  public static Factory<TradeRecordRepositoryImpl> create(MembersInjector<TradeRecordRepositoryImpl> membersInjector) {    
    return new TradeRecordRepositoryImpl_Factory(membersInjector);
  }

}
