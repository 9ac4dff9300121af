/*
 * Fills the fields of a CompanyInfoProvider. It first throws on a null target, then lets the
 * BaseRepository injector set the inherited members, and only then assigns service from
 * serviceProvider, so the superclass part is ready before the subclass field.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.CompanyInfoService;
import javax.inject.Provider;

public final class CompanyInfoProvider_MembersInjector implements MembersInjector<CompanyInfoProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<CompanyInfoService> serviceProvider;

  public CompanyInfoProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<CompanyInfoService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(CompanyInfoProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // serviceProvider.get() is called per injection, so sharing of one CompanyInfoService across
    // instances depends on the provider's scope, not on this class.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<CompanyInfoProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<CompanyInfoService> serviceProvider) {
    return new CompanyInfoProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
