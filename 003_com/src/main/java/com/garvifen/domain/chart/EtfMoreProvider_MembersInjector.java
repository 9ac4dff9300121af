/*
 * Fills the fields of an EtfMoreProvider. A null target throws a NullPointerException; otherwise
 * the BaseRepository injector runs first for inherited members and the service field is then set
 * from serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.EtfService;
import javax.inject.Provider;

public final class EtfMoreProvider_MembersInjector implements MembersInjector<EtfMoreProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<EtfService> serviceProvider;

  public EtfMoreProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<EtfService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(EtfMoreProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // A new get() on the provider happens for each injected instance, so whether they share one
    // EtfService depends on its scope.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<EtfMoreProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<EtfService> serviceProvider) {
    return new EtfMoreProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
