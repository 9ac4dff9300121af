/*
 * Supplies new StockMorePresenterImpl objects. get constructs one, runs the stored members
 * injector to set its interactor and base fields, and returns it. The caller must still call init
 * on the presenter, because startLoop does nothing until init has created the handler and the loop
 * runnable.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StockMorePresenterImpl_Factory implements Factory<StockMorePresenterImpl> {
  private final MembersInjector<StockMorePresenterImpl> membersInjector;

  public StockMorePresenterImpl_Factory(MembersInjector<StockMorePresenterImpl> membersInjector) {  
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
