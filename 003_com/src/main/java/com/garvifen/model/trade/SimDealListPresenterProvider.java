package com.garvifen.model.trade;

/**
 * Each get() builds a new SimDealListPresenter and injects it before returning.
 */
public final class SimDealListPresenterProvider implements b.a.a_2<SimDealListPresenter> {
  private final b.a_2<SimDealListPresenter> membersInjector;

  public SimDealListPresenterProvider(b.a_2<SimDealListPresenter> membersInjector) {  
    // This check runs only with assertions enabled; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<SimDealListPresenter> create(b.a_2<SimDealListPresenter> membersInjector) {    
    return new SimDealListPresenterProvider(membersInjector);
  }

  @Override
  public SimDealListPresenter get() {    
    SimDealListPresenter instance = new SimDealListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
