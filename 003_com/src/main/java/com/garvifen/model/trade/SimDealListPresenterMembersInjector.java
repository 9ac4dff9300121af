/*
 * Injects simTradeApi and orderMapper into a SimDealListPresenter, overwriting the OrderMapper the
 * presenter creates in its field initializer.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

public final class SimDealListPresenterMembersInjector implements dagger.MembersInjector<SimDealListPresenter> {
  private final javax.inject.Provider<SimTradeApi> simTradeApiProvider;
  private final javax.inject.Provider<OrderMapper> orderMapperProvider;

  public SimDealListPresenterMembersInjector(javax.inject.Provider<SimTradeApi> simTradeApiProvider, javax.inject.Provider<OrderMapper> orderMapperProvider) {  
    // Assertion-only checks: with assertions off a null provider is stored and the failure moves
    // to injectMembers.
    assert simTradeApiProvider != null;
    this.simTradeApiProvider = simTradeApiProvider;
    assert orderMapperProvider != null;
    this.orderMapperProvider = orderMapperProvider;
  }

  public static dagger.MembersInjector<SimDealListPresenter> create(javax.inject.Provider<SimTradeApi> simTradeApiProvider, javax.inject.Provider<OrderMapper> orderMapperProvider) {    
    return new SimDealListPresenterMembersInjector(simTradeApiProvider, orderMapperProvider);
  }

  @Override
  public void injectMembers(SimDealListPresenter instance) {    
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.simTradeApi = simTradeApiProvider.get();
    // Runs after the field initializer, so the provided mapper takes the place of the default one.
    instance.orderMapper = orderMapperProvider.get();
  }
}
