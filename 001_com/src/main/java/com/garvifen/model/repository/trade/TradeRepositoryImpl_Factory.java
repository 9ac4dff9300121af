/*
 * Builds TradeRepositoryImpl objects. It calls the empty constructor and then lets the stored
 * MembersInjector assign mModel and mTradeAccountMapper.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class TradeRepositoryImpl_Factory implements Factory<TradeRepositoryImpl> {
  private final MembersInjector<TradeRepositoryImpl> membersInjector;

  public TradeRepositoryImpl_Factory(MembersInjector<TradeRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    // This is checked only when assertions are enabled.
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeRepositoryImpl get() {  
    TradeRepositoryImpl impl = new TradeRepositoryImpl();
    // Without this call, both repository methods would dereference null fields.
    membersInjector.injectMembers(impl);
    return impl;
  }

  public static Factory<TradeRepositoryImpl> create(MembersInjector<TradeRepositoryImpl> membersInjector) {    
    return new TradeRepositoryImpl_Factory(membersInjector);
  }

}
