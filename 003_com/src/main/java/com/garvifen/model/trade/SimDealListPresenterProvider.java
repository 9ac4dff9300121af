/*
 * Dagger factory returning a fresh SimDealListPresenter per get: the constructor runs the field
 * initializers, including the default OrderMapper, and then the members injector runs on the new
 * instance.
 */
package com.garvifen.model.trade;

public final class SimDealListPresenterProvider implements dagger.internal.Factory<SimDealListPresenter> {
  private final dagger.MembersInjector<SimDealListPresenter> membersInjector;

  public SimDealListPresenterProvider(dagger.MembersInjector<SimDealListPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<SimDealListPresenter> create(dagger.MembersInjector<SimDealListPresenter> membersInjector) {    
    return new SimDealListPresenterProvider(membersInjector);
  }

  @Override
  public SimDealListPresenter get() {    
    SimDealListPresenter instance = new SimDealListPresenter();
    // simTradeApi has no default, so without this step queryOrder throws NullPointerException.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
