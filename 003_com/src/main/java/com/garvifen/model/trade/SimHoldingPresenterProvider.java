package com.garvifen.model.trade;

/**
 * Each get() builds a new SimHoldingPresenter and injects it before returning.
 */
public final class SimHoldingPresenterProvider implements b.a.a_2<SimHoldingPresenter> {
  private final b.a_2<SimHoldingPresenter> membersInjector;

  public SimHoldingPresenterProvider(b.a_2<SimHoldingPresenter> membersInjector) {  
    // This check runs only with assertions enabled; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<SimHoldingPresenter> create(b.a_2<SimHoldingPresenter> membersInjector) {    
    return new SimHoldingPresenterProvider(membersInjector);
  }

  @Override
  public SimHoldingPresenter get() {    
    SimHoldingPresenter instance = new SimHoldingPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
