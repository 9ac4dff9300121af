/*
 * Creates an EtfMorePresenter on each get call and injects its members before handing it out; get
 * and newInstance do the same work.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EtfMorePresenterProvider implements Factory<EtfMorePresenter> {
  private final MembersInjector<EtfMorePresenter> etfMoreInjector;

  public EtfMorePresenterProvider(MembersInjector<EtfMorePresenter> etfMoreInjector) {
    assert etfMoreInjector != null;
    this.etfMoreInjector = etfMoreInjector;
  }

  public static Factory<EtfMorePresenter> create(
      MembersInjector<EtfMorePresenter> etfMoreInjector) {
    return new EtfMorePresenterProvider(etfMoreInjector);
  }

  @Override
  public EtfMorePresenter get() {
    return newInstance();
  }

  public EtfMorePresenter newInstance() {
    // The constructor leaves etfMoreModel null; only the injector fills it.
    EtfMorePresenter instance = new EtfMorePresenter();
    etfMoreInjector.injectMembers(instance);
    return instance;
  }
}
