/*
 * Populates tradeApi and mOrderMapper on a TradeRecordRepositorySimImpl using providers fixed at
 * construction. The factory relies on this to finish each instance, and getList calls through both
 * fields.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

public final class TradeRecordRepositorySimImpl_MembersInjector implements MembersInjector<TradeRecordRepositorySimImpl> {
  private final Provider<SimTradeApi> tradeApiProvider;

  private final Provider<OrderMapper> mOrderMapperProvider;

  public TradeRecordRepositorySimImpl_MembersInjector(Provider<SimTradeApi> tradeApiProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    // This takes effect only when assertions are enabled; otherwise a null provider fails at
    // injection time.
    assert tradeApiProvider != null;
    this.tradeApiProvider = tradeApiProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
  }

  @Override
  public void injectMembers(TradeRecordRepositorySimImpl instance) {  
    if (instance == null) {
      // Guards against injecting into null and throws before either provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tradeApi = tradeApiProvider.get();
    // Replaces the OrderMapper that the field initializer already created.
    instance.mOrderMapper = mOrderMapperProvider.get();
  }

  public static MembersInjector<TradeRecordRepositorySimImpl> create(Provider<SimTradeApi> tradeApiProvider, Provider<OrderMapper> mOrderMapperProvider) {    
    return new TradeRecordRepositorySimImpl_MembersInjector(tradeApiProvider, mOrderMapperProvider);
  }

}
