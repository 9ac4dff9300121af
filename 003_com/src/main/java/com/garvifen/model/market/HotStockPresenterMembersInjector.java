package com.garvifen.model.market;

import com.garvifen.model.rest.model.market.IStockHotModel;

/**
 * hotStockModel is package-private, so this class must stay in HotStockPresenter's package.
 */
public final class HotStockPresenterMembersInjector implements b.a_2<HotStockPresenter> {
  private final c.a.a_2<IStockHotModel> hotStockModelProvider;

  public HotStockPresenterMembersInjector(c.a.a_2<IStockHotModel> hotStockModelProvider) {  
    assert hotStockModelProvider != null;
    this.hotStockModelProvider = hotStockModelProvider;
  }

  public static b.a_2<HotStockPresenter> create(c.a.a_2<IStockHotModel> hotStockModelProvider) {    
    return new HotStockPresenterMembersInjector(hotStockModelProvider);
  }

  @Override
  public void injectMembers(HotStockPresenter instance) {    
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    // A model is fetched from the provider on each injection.
    instance.hotStockModel = hotStockModelProvider.get();
  }
}
