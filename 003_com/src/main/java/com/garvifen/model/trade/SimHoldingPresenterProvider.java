/*
 * Dagger factory returning a fresh SimHoldingPresenter per get: construction runs the field
 * initializers, including the default OrderMapper, then the members injector runs on the new
 * instance.
 */
package com.garvifen.model.trade;

public final class SimHoldingPresenterProvider implements dagger.internal.Factory<SimHoldingPresenter> {
  private final dagger.MembersInjector<SimHoldingPresenter> membersInjector;

  public SimHoldingPresenterProvider(dagger.MembersInjector<SimHoldingPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<SimHoldingPresenter> create(dagger.MembersInjector<SimHoldingPresenter> membersInjector) {    
    return new SimHoldingPresenterProvider(membersInjector);
  }

  @Override
  public SimHoldingPresenter get() {    
    SimHoldingPresenter instance = new SimHoldingPresenter();
    // simTradeApi has no default, so without this step queryOrder throws NullPointerException.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
