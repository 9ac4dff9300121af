/*
 * Dagger factory giving a new DealListPresenter per get call, constructed with no arguments and
 * then passed through the members injector so its model and mapper are set.
 */
package com.garvifen.model.trade;

public final class DealListPresenterProvider implements dagger.internal.Factory<DealListPresenter> {
  private final dagger.MembersInjector<DealListPresenter> membersInjector;

  public DealListPresenterProvider(dagger.MembersInjector<DealListPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<DealListPresenter> create(dagger.MembersInjector<DealListPresenter> membersInjector) {    
    return new DealListPresenterProvider(membersInjector);
  }

  @Override
  public DealListPresenter get() {    
    DealListPresenter instance = new DealListPresenter();
    // Returning before injection would leave both fields null.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
