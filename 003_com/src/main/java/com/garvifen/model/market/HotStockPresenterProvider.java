package com.garvifen.model.market;

/**
 * Each get() builds a new HotStockPresenter and injects it before returning.
 */
public final class HotStockPresenterProvider implements b.a.a_2<HotStockPresenter> {
  private final b.a_2<HotStockPresenter> membersInjector;

  public HotStockPresenterProvider(b.a_2<HotStockPresenter> membersInjector) {  
    // This check runs only with assertions enabled; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<HotStockPresenter> create(b.a_2<HotStockPresenter> membersInjector) {    
    return new HotStockPresenterProvider(membersInjector);
  }

  @Override
  public HotStockPresenter get() {    
    HotStockPresenter instance = new HotStockPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
