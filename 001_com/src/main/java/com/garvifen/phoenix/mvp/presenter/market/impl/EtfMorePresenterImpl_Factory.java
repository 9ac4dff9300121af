/*
 * Dagger factory that builds EtfMorePresenterImpl with its no-argument constructor, runs the
 * members injector on it, and returns it; create wraps an injector in a new factory.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class EtfMorePresenterImpl_Factory implements Factory<EtfMorePresenterImpl> {
  private final MembersInjector<EtfMorePresenterImpl> etfMorePresenterImplMembersInjector;

  public EtfMorePresenterImpl_Factory(
      MembersInjector<EtfMorePresenterImpl> etfMorePresenterImplMembersInjector) {
    // The assertion is checked only with Java assertions enabled; otherwise a null injector is
    // stored as is.
    assert etfMorePresenterImplMembersInjector != null;
    this.etfMorePresenterImplMembersInjector = etfMorePresenterImplMembersInjector;
  }

  @Override
  public EtfMorePresenterImpl get() {
    EtfMorePresenterImpl instance = new EtfMorePresenterImpl();
    // Injection finishes before return, so iEtfMoreInteractor is already set when callers get the
    // presenter.
    etfMorePresenterImplMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EtfMorePresenterImpl> create(
      MembersInjector<EtfMorePresenterImpl> etfMorePresenterImplMembersInjector) {
    return new EtfMorePresenterImpl_Factory(etfMorePresenterImplMembersInjector);
  }
}
