/*
 * Builds SearchProvider objects for Dagger: every get() creates a new instance and has the members
 * injector fill it before returning it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class SearchProvider_Factory implements Factory<SearchProvider> {
  private final MembersInjector<SearchProvider> membersInjector;

  public SearchProvider_Factory(
      MembersInjector<SearchProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchProvider get() {
    SearchProvider instance = new SearchProvider();
    // Without this step the service field stays null and searchStocks fails.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchProvider> create(
      MembersInjector<SearchProvider> membersInjector) {
    return new SearchProvider_Factory(membersInjector);
  }
}
