/*
 * Builds TradeHoldingRepositorySimImpl instances on request. get first calls the no-argument
 * constructor and then fills the injected fields through the stored MembersInjector, so each
 * object it returns is already wired.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class TradeHoldingRepositorySimImpl_Factory implements Factory<TradeHoldingRepositorySimImpl> {
  private final MembersInjector<TradeHoldingRepositorySimImpl> membersInjector;

  public TradeHoldingRepositorySimImpl_Factory(MembersInjector<TradeHoldingRepositorySimImpl> membersInjector) {  
    // This check runs only when the JVM has assertions enabled. Without it, a null injector shows
    // up later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeHoldingRepositorySimImpl get() {  
    TradeHoldingRepositorySimImpl impl = new TradeHoldingRepositorySimImpl();
    membersInjector.injectMembers(impl);
    return impl;
  }

  public static Factory<TradeHoldingRepositorySimImpl> create(MembersInjector<TradeHoldingRepositorySimImpl> membersInjector) {    
    return new TradeHoldingRepositorySimImpl_Factory(membersInjector);
  }

}
