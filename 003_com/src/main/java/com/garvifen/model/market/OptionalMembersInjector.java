/*
 * Injects the optionalControlModel field of an OptionalPresenter, getting a value from the
 * provider each time injectMembers runs. OptionalPresenterProvider calls it on every new
 * presenter.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.model.rest.model.market.IOptionalControlModel;

public final class OptionalMembersInjector implements MembersInjector<OptionalPresenter> {
  private final Provider<IOptionalControlModel> optionalControlModelProvider;

  public OptionalMembersInjector(Provider<IOptionalControlModel> optionalControlModelProvider) {
    // The assert only checks for null when assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException at injection.
    assert optionalControlModelProvider != null;
    this.optionalControlModelProvider = optionalControlModelProvider;
  }

  public static MembersInjector<OptionalPresenter> create(
      Provider<IOptionalControlModel> optionalControlModelProvider) {
    return new OptionalMembersInjector(optionalControlModelProvider);
  }

  @Override
  public void injectMembers(OptionalPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.optionalControlModel = optionalControlModelProvider.get();
  }
}
