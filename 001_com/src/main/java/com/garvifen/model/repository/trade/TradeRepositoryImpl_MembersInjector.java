/*
 * Sets mModel and mTradeAccountMapper on a TradeRepositoryImpl from two providers held for the
 * injector's lifetime. injectMembers is the second step of the factory's get, after the
 * constructor, and both repository methods depend on these fields.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.model.trade.IOrderModel;

public final class TradeRepositoryImpl_MembersInjector implements MembersInjector<TradeRepositoryImpl> {
  private final Provider<IOrderModel> mModelProvider;

  private final Provider<TradeAccountMapper> mTradeAccountMapperProvider;

  public TradeRepositoryImpl_MembersInjector(Provider<IOrderModel> mModelProvider, Provider<TradeAccountMapper> mTradeAccountMapperProvider) {  
    // Assertions may be disabled. In that case a null provider is stored and fails only when
    // injectMembers calls get on it.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mTradeAccountMapperProvider != null;
    this.mTradeAccountMapperProvider = mTradeAccountMapperProvider;
  }

  @Override
  public void injectMembers(TradeRepositoryImpl instance) {  
    // A null target fails fast with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
    instance.mTradeAccountMapper = mTradeAccountMapperProvider.get();
  }

  public static MembersInjector<TradeRepositoryImpl> create(Provider<IOrderModel> mModelProvider, Provider<TradeAccountMapper> mTradeAccountMapperProvider) {    
    return new TradeRepositoryImpl_MembersInjector(mModelProvider, mTradeAccountMapperProvider);
  }

}
