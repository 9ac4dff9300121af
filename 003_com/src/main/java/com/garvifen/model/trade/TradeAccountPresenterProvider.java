/*
 * Dagger factory that creates a new TradeAccountPresenter on each get and runs the supplied
 * members injector on it, which must set orderModel and tradeAccountMapper before
 * getTradeAccountInfo is used.
 */
package com.garvifen.model.trade;

public final class TradeAccountPresenterProvider implements dagger.internal.Factory<TradeAccountPresenter> {
  private final dagger.MembersInjector<TradeAccountPresenter> membersInjector;

  public TradeAccountPresenterProvider(dagger.MembersInjector<TradeAccountPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<TradeAccountPresenter> create(dagger.MembersInjector<TradeAccountPresenter> membersInjector) {    
    return new TradeAccountPresenterProvider(membersInjector);
  }

  @Override
  public TradeAccountPresenter get() {    
    TradeAccountPresenter instance = new TradeAccountPresenter();
    // Runs before the return, so callers receive the presenter with its fields already injected.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
