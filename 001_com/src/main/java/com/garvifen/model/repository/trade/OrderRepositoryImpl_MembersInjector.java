/*
 * Dagger members injector that fills the four @Inject fields of an existing OrderRepositoryImpl
 * from the providers it was built with. OrderRepositoryImpl_Factory calls it right after
 * construction.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.model.trade.IOrderModel;

public final class OrderRepositoryImpl_MembersInjector implements MembersInjector<OrderRepositoryImpl> {
  private final Provider<IOrderModel> mModelProvider;
  private final Provider<OrderMapper> mOrderMapperProvider;
  private final Provider<StockMapper> mStockMapperProvider;
  private final Provider<TradeAccountMapper> mTradeAccountMapperProvider;

  public OrderRepositoryImpl_MembersInjector(Provider<IOrderModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider, Provider<StockMapper> mStockMapperProvider, Provider<TradeAccountMapper> mTradeAccountMapperProvider) {  
    // These assert statements run only when the JVM has assertions enabled. Otherwise a null
    // provider is stored and fails later in injectMembers with a NullPointerException.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
    assert mStockMapperProvider != null;
    this.mStockMapperProvider = mStockMapperProvider;
    assert mTradeAccountMapperProvider != null;
    this.mTradeAccountMapperProvider = mTradeAccountMapperProvider;
  }

  @Override
  public void injectMembers(OrderRepositoryImpl instance) {  
    // A null target is rejected at once with a clear message, instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, so whether two repositories share a model
    // or mapper depends on how those providers were bound.
    instance.mModel = mModelProvider.get();
    instance.mOrderMapper = mOrderMapperProvider.get();
    instance.mStockMapper = mStockMapperProvider.get();
    instance.mTradeAccountMapper = mTradeAccountMapperProvider.get();
  }

  /**
   * Static entry point that only passes the four providers on to the constructor.
   */
  public static MembersInjector<OrderRepositoryImpl> create(Provider<IOrderModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider, Provider<StockMapper> mStockMapperProvider, Provider<TradeAccountMapper> mTradeAccountMapperProvider) {  
    return new OrderRepositoryImpl_MembersInjector(mModelProvider, mOrderMapperProvider, mStockMapperProvider, mTradeAccountMapperProvider);
  }
}
