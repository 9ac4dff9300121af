package com.garvifen.model.trade;

/**
 * Each get() builds a new HoldingListPresenter and injects it before returning.
 */
public final class HoldingListPresenterProvider implements b.a.a_2<HoldingListPresenter> {
  private final b.a_2<HoldingListPresenter> membersInjector;

  public HoldingListPresenterProvider(b.a_2<HoldingListPresenter> membersInjector) {  
    // This check runs only with assertions enabled; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<HoldingListPresenter> create(b.a_2<HoldingListPresenter> membersInjector) {    
    return new HoldingListPresenterProvider(membersInjector);
  }

  @Override
  public HoldingListPresenter get() {    
    HoldingListPresenter instance = new HoldingListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
