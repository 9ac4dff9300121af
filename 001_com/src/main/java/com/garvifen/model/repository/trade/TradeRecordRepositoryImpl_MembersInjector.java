/*
 * Assigns mModel and mOrderMapper on a TradeRecordRepositoryImpl from two providers captured at
 * construction. Each injectMembers call asks both providers again, so whether instances are shared
 * depends on how those providers are bound.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public final class TradeRecordRepositoryImpl_MembersInjector implements MembersInjector<TradeRecordRepositoryImpl> {
  private final Provider<ITradeRecordModel> mModelProvider;

  private final Provider<OrderMapper> mOrderMapperProvider;

  public TradeRecordRepositoryImpl_MembersInjector(Provider<ITradeRecordModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    // This runs only with assertions enabled. With them disabled, a null provider is stored and
    // fails later.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
  }

  @Override
  public void injectMembers(TradeRecordRepositoryImpl instance) {  
    // A null target is rejected explicitly before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
    instance.mOrderMapper = mOrderMapperProvider.get();
  }

  public static MembersInjector<TradeRecordRepositoryImpl> create(Provider<ITradeRecordModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider) {    
    return new TradeRecordRepositoryImpl_MembersInjector(mModelProvider, mOrderMapperProvider);
  }

}
