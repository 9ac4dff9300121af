package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

/**
 * Sets both package-private fields and overwrites the OrderMapper the presenter creates for
 * itself.
 */
public final class SimDealListPresenterMembersInjector implements b.a_2<SimDealListPresenter> {
  private final c.a.a_2<SimTradeApi> simTradeApiProvider;
  private final c.a.a_2<OrderMapper> orderMapperProvider;

  /**
   * These checks run only with assertions enabled; a null provider otherwise fails inside
   * injectMembers.
   */
  public SimDealListPresenterMembersInjector(c.a.a_2<SimTradeApi> simTradeApiProvider, c.a.a_2<OrderMapper> orderMapperProvider) {  
    assert simTradeApiProvider != null;
    this.simTradeApiProvider = simTradeApiProvider;
    assert orderMapperProvider != null;
    this.orderMapperProvider = orderMapperProvider;
  }

  public static b.a_2<SimDealListPresenter> create(c.a.a_2<SimTradeApi> simTradeApiProvider, c.a.a_2<OrderMapper> orderMapperProvider) {    
    return new SimDealListPresenterMembersInjector(simTradeApiProvider, orderMapperProvider);
  }

  @Override
  public void injectMembers(SimDealListPresenter instance) {    
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.simTradeApi = simTradeApiProvider.get();
    instance.orderMapper = orderMapperProvider.get();
  }
}
