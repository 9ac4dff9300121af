/*
 * Produces TradeRecordRepositorySimImpl instances. It constructs one and then runs the stored
 * MembersInjector over it, so tradeApi and mOrderMapper are set before get returns.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class TradeRecordRepositorySimImpl_Factory implements Factory<TradeRecordRepositorySimImpl> {
  private final MembersInjector<TradeRecordRepositorySimImpl> membersInjector;

  public TradeRecordRepositorySimImpl_Factory(MembersInjector<TradeRecordRepositorySimImpl> membersInjector) {  
    // This is an assertion-only check. With assertions disabled, a null injector is stored and get
    // fails with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeRecordRepositorySimImpl get() {  
    TradeRecordRepositorySimImpl impl = new TradeRecordRepositorySimImpl();
    membersInjector.injectMembers(impl);
    return impl;
  }

  public static Factory<TradeRecordRepositorySimImpl> create(MembersInjector<TradeRecordRepositorySimImpl> membersInjector) {    
    return new TradeRecordRepositorySimImpl_Factory(membersInjector);
  }

}
