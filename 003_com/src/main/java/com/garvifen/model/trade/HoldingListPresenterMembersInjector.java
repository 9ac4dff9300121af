/*
 * Sets tradeRecordModel and orderMapper on a HoldingListPresenter from two providers, in that
 * order, calling each provider's get once per injection.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public final class HoldingListPresenterMembersInjector implements dagger.MembersInjector<HoldingListPresenter> {
  private final javax.inject.Provider<ITradeRecordModel> tradeRecordModelProvider;
  private final javax.inject.Provider<OrderMapper> orderMapperProvider;

  public HoldingListPresenterMembersInjector(javax.inject.Provider<ITradeRecordModel> tradeRecordModelProvider, javax.inject.Provider<OrderMapper> orderMapperProvider) {  
    // These asserts check nothing unless assertions are enabled; a null provider then fails with
    // NullPointerException at injection time.
    assert tradeRecordModelProvider != null;
    this.tradeRecordModelProvider = tradeRecordModelProvider;
    assert orderMapperProvider != null;
    this.orderMapperProvider = orderMapperProvider;
  }

  public static dagger.MembersInjector<HoldingListPresenter> create(javax.inject.Provider<ITradeRecordModel> tradeRecordModelProvider, javax.inject.Provider<OrderMapper> orderMapperProvider) {    
    return new HoldingListPresenterMembersInjector(tradeRecordModelProvider, orderMapperProvider);
  }

  @Override
  public void injectMembers(HoldingListPresenter instance) {    
    // Rejects a null target up front, before either provider is asked for a value.
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    // A failure in this get leaves both fields unset; a failure in the next one leaves only
    // orderMapper unset.
    instance.tradeRecordModel = tradeRecordModelProvider.get();
    instance.orderMapper = orderMapperProvider.get();
  }
}
