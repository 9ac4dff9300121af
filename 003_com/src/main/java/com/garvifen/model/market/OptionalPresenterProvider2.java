/*
 * Dagger factory for OptionalPresenter2: each get call makes a fresh presenter with the no-arg
 * constructor and runs the members injector on it before returning it.
 */
package com.garvifen.model.market;

public final class OptionalPresenterProvider2 implements dagger.internal.Factory<OptionalPresenter2> {
  private final dagger.MembersInjector<OptionalPresenter2> membersInjector;

  public OptionalPresenterProvider2(dagger.MembersInjector<OptionalPresenter2> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<OptionalPresenter2> create(dagger.MembersInjector<OptionalPresenter2> membersInjector) {    
    return new OptionalPresenterProvider2(membersInjector);
  }

  @Override
  public OptionalPresenter2 get() {    
    OptionalPresenter2 instance = new OptionalPresenter2();
    // Runs before the return, so the caller receives the presenter with optionalModel already set.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
