/*
 * Fills the fields of an OptionalProvider. After rejecting a null target it runs the
 * BaseRepository injector for inherited members, then sets service to the OptionalStore from
 * serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.OptionalStore;
import javax.inject.Provider;

public final class OptionalProvider_MembersInjector implements MembersInjector<OptionalProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<OptionalStore> serviceProvider;

  public OptionalProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<OptionalStore> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(OptionalProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // Called once per instance; whether all providers work on one OptionalStore depends on the
    // scope of serviceProvider.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<OptionalProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<OptionalStore> serviceProvider) {
    return new OptionalProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
