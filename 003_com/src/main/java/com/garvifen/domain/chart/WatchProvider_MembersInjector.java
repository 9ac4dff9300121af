/*
 * Fills the fields of a WatchProvider. A null target throws a NullPointerException; otherwise
 * inherited members are injected first and then service is set from serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.WatchService;
import javax.inject.Provider;

public final class WatchProvider_MembersInjector implements MembersInjector<WatchProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<WatchService> serviceProvider;

  public WatchProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<WatchService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(WatchProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The provider is asked once per injected instance, so whether they share one WatchService
    // depends on how serviceProvider is scoped.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<WatchProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<WatchService> serviceProvider) {
    return new WatchProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
