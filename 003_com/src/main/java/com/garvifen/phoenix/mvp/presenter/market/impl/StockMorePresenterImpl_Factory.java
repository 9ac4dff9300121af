/*
 * Produces StockMorePresenterImpl instances for Dagger: get() constructs the presenter with no
 * arguments and then runs the members injector on it, so callers always receive an instance with
 * mInteractor set.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMorePresenterImpl_Factory implements Factory<StockMorePresenterImpl> {
  private final MembersInjector<StockMorePresenterImpl> membersInjector;

  public StockMorePresenterImpl_Factory(MembersInjector<StockMorePresenterImpl> membersInjector) {  
    // Enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockMorePresenterImpl get() {  
    StockMorePresenterImpl instance = new StockMorePresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockMorePresenterImpl> create(MembersInjector<StockMorePresenterImpl> membersInjector) {    
    return new StockMorePresenterImpl_Factory(membersInjector);
  }
}
