package com.garvifen.model.trade;

/**
 * Each get() builds a new DealListPresenter and injects it before returning.
 */
public final class DealListPresenterProvider implements b.a.a_2<DealListPresenter> {
  private final b.a_2<DealListPresenter> membersInjector;

  public DealListPresenterProvider(b.a_2<DealListPresenter> membersInjector) {  
    // This check runs only with assertions enabled; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<DealListPresenter> create(b.a_2<DealListPresenter> membersInjector) {    
    return new DealListPresenterProvider(membersInjector);
  }

  @Override
  public DealListPresenter get() {    
    DealListPresenter instance = new DealListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
