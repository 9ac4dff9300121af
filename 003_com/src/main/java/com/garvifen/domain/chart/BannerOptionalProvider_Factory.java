/*
 * Builds BannerOptionalProvider objects for Dagger. Each get() makes a new instance with the
 * no-argument constructor, then hands it to the members injector so both its inherited and its own
 * fields are set before it is returned.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class BannerOptionalProvider_Factory implements Factory<BannerOptionalProvider> {
  private final MembersInjector<BannerOptionalProvider> membersInjector;

  public BannerOptionalProvider_Factory(
      MembersInjector<BannerOptionalProvider> membersInjector) {
    // The assert checks only when assertions are enabled; otherwise a null injector is stored and
    // get() fails with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BannerOptionalProvider get() {
    BannerOptionalProvider instance = new BannerOptionalProvider();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BannerOptionalProvider> create(
      MembersInjector<BannerOptionalProvider> membersInjector) {
    return new BannerOptionalProvider_Factory(membersInjector);
  }
}
