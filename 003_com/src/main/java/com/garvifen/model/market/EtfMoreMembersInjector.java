/*
 * Sets the etfMoreModel field of an EtfMorePresenter, taking a value from the provider on each
 * injection. EtfMorePresenterProvider runs this on every presenter it creates.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.model.rest.model.market.IEtfMoreModel;

public final class EtfMoreMembersInjector implements MembersInjector<EtfMorePresenter> {
  private final Provider<IEtfMoreModel> etfMoreModelProvider;

  public EtfMoreMembersInjector(Provider<IEtfMoreModel> etfMoreModelProvider) {
    assert etfMoreModelProvider != null;
    this.etfMoreModelProvider = etfMoreModelProvider;
  }

  public static MembersInjector<EtfMorePresenter> create(
      Provider<IEtfMoreModel> etfMoreModelProvider) {
    return new EtfMoreMembersInjector(etfMoreModelProvider);
  }

  @Override
  public void injectMembers(EtfMorePresenter instance) {
    // Null instances are rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.etfMoreModel = etfMoreModelProvider.get();
  }
}
