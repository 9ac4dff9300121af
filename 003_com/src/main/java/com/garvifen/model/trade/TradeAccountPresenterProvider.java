package com.garvifen.model.trade;

/**
 * Each get() builds a new TradeAccountPresenter and injects it, so no instance is shared between
 * callers.
 */
public final class TradeAccountPresenterProvider implements b.a.a_2<TradeAccountPresenter> {
  private final b.a_2<TradeAccountPresenter> membersInjector;

  public TradeAccountPresenterProvider(b.a_2<TradeAccountPresenter> membersInjector) {  
    // This check runs only with assertions enabled; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<TradeAccountPresenter> create(b.a_2<TradeAccountPresenter> membersInjector) {    
    return new TradeAccountPresenterProvider(membersInjector);
  }

  @Override
  public TradeAccountPresenter get() {    
    TradeAccountPresenter instance = new TradeAccountPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
