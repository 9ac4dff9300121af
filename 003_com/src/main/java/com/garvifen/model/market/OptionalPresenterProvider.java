/*
 * Makes a new OptionalPresenter on each get call and injects its members before returning it; get
 * simply calls newInstance.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OptionalPresenterProvider implements Factory<OptionalPresenter> {
  private final MembersInjector<OptionalPresenter> optionalPresenterInjector;

  public OptionalPresenterProvider(MembersInjector<OptionalPresenter> optionalPresenterInjector) {
    assert optionalPresenterInjector != null;
    this.optionalPresenterInjector = optionalPresenterInjector;
  }

  public static Factory<OptionalPresenter> create(
      MembersInjector<OptionalPresenter> optionalPresenterInjector) {
    return new OptionalPresenterProvider(optionalPresenterInjector);
  }

  @Override
  public OptionalPresenter get() {
    return newInstance();
  }

  public OptionalPresenter newInstance() {
    // The injector sets optionalControlModel here; the constructor leaves it null.
    OptionalPresenter instance = new OptionalPresenter();
    optionalPresenterInjector.injectMembers(instance);
    return instance;
  }
}
