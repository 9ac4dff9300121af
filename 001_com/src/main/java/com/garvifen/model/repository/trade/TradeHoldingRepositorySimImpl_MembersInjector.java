/*
 * Fills the two injected fields of a TradeHoldingRepositorySimImpl from providers captured at
 * construction. The factory calls injectMembers right after creating the repository, and getList
 * depends on both fields being set by then.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

public final class TradeHoldingRepositorySimImpl_MembersInjector implements MembersInjector<TradeHoldingRepositorySimImpl> {
  private final Provider<SimTradeApi> simTradeApiProvider;

  private final Provider<OrderMapper> mOrderMapperProvider;

  public TradeHoldingRepositorySimImpl_MembersInjector(Provider<SimTradeApi> simTradeApiProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    // This is checked only when assertions are enabled. Otherwise a null provider fails with a
    // NullPointerException on the first injectMembers call.
    assert simTradeApiProvider != null;
    this.simTradeApiProvider = simTradeApiProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
  }

  @Override
  public void injectMembers(TradeHoldingRepositorySimImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.simTradeApi = simTradeApiProvider.get();
    // Replaces the mapper that the field initializer created with the one from the provider.
    instance.mOrderMapper = mOrderMapperProvider.get();
  }

  public static MembersInjector<TradeHoldingRepositorySimImpl> create(Provider<SimTradeApi> simTradeApiProvider, Provider<OrderMapper> mOrderMapperProvider) {    
    return new TradeHoldingRepositorySimImpl_MembersInjector(simTradeApiProvider, mOrderMapperProvider);
  }

}
