/*
 * Fills the fields of a SearchProvider. A null target throws a NullPointerException; otherwise
 * inherited members are injected first, then service is set from serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.SearchService;
import javax.inject.Provider;

public final class SearchProvider_MembersInjector implements MembersInjector<SearchProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<SearchService> serviceProvider;

  public SearchProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<SearchService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(SearchProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The provider is asked again on each injection, so instances share one SearchService only if
    // the provider is scoped that way.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<SearchProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<SearchService> serviceProvider) {
    return new SearchProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
