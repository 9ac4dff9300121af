/*
 * Dagger members injector that sets the model and mapper fields of a TradeHoldingRepositoryImpl
 * from two providers.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public final class TradeHoldingRepositoryImpl_MembersInjector implements MembersInjector<TradeHoldingRepositoryImpl> {
  private final Provider<ITradeRecordModel> mModelProvider;
  private final Provider<OrderMapper> mOrderMapperProvider;

  public TradeHoldingRepositoryImpl_MembersInjector(Provider<ITradeRecordModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null provider shows up later, in
    // injectMembers.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
  }

  @Override
  public void injectMembers(TradeHoldingRepositoryImpl instance) {  
    // A null target is rejected with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on each injection, so whether the model or mapper is shared
    // depends on their bindings.
    instance.mModel = mModelProvider.get();
    instance.mOrderMapper = mOrderMapperProvider.get();
  }

  public static MembersInjector<TradeHoldingRepositoryImpl> create(Provider<ITradeRecordModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    return new TradeHoldingRepositoryImpl_MembersInjector(mModelProvider, mOrderMapperProvider);
  }
}
