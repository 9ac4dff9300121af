/*
 * Fills the fields of a BannerOptionalProvider. injectMembers rejects a null target, runs the
 * BaseRepository injector for the inherited members, then sets service from serviceProvider. The
 * factory calls it right after construction, and it can also fill an instance built elsewhere.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.BannerService;
import javax.inject.Provider;

public final class BannerOptionalProvider_MembersInjector implements MembersInjector<BannerOptionalProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<BannerService> serviceProvider;

  public BannerOptionalProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<BannerService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(BannerOptionalProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The provider is asked again on every call, so whether two providers share one BannerService
    // depends on how serviceProvider is scoped.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<BannerOptionalProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<BannerService> serviceProvider) {
    return new BannerOptionalProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
