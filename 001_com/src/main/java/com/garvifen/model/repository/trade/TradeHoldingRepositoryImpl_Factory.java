/*
 * Dagger factory that creates a TradeHoldingRepositoryImpl and runs its members injector, so both
 * @Inject fields are set before the instance is returned.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TradeHoldingRepositoryImpl_Factory implements Factory<TradeHoldingRepositoryImpl> {
  private final MembersInjector<TradeHoldingRepositoryImpl> membersInjector;

  public TradeHoldingRepositoryImpl_Factory(MembersInjector<TradeHoldingRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeHoldingRepositoryImpl get() {  
    TradeHoldingRepositoryImpl instance = new TradeHoldingRepositoryImpl();
    // Without this call mModel and mOrderMapper would stay null, and getList would throw a
    // NullPointerException.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradeHoldingRepositoryImpl> create(MembersInjector<TradeHoldingRepositoryImpl> membersInjector) {  
    return new TradeHoldingRepositoryImpl_Factory(membersInjector);
  }
}
