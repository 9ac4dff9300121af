/*
 * Dagger factory for HotStockPresenter: get builds a new instance with the no-arg constructor and
 * hands it to the members injector, so callers receive a presenter whose model is already set.
 */
package com.garvifen.model.market;

public final class HotStockPresenterProvider implements dagger.internal.Factory<HotStockPresenter> {
  private final dagger.MembersInjector<HotStockPresenter> membersInjector;

  public HotStockPresenterProvider(dagger.MembersInjector<HotStockPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<HotStockPresenter> create(dagger.MembersInjector<HotStockPresenter> membersInjector) {    
    return new HotStockPresenterProvider(membersInjector);
  }

  @Override
  public HotStockPresenter get() {    
    HotStockPresenter instance = new HotStockPresenter();
    // Skipping this step would leave hotStockModel null and make getHotStocks throw.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
