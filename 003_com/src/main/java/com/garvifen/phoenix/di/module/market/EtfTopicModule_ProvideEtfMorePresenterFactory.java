/*
 * Supplies the IEtfMorePresenter. get() takes an EtfMorePresenterImpl from presenterProvider and
 * returns what EtfTopicModule.provideEtfMorePresenter hands back, which is that same instance. The
 * static create method builds the same factory as the constructor.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl;

public final class EtfTopicModule_ProvideEtfMorePresenterFactory
    implements Factory<IEtfMorePresenter> {
  private final EtfTopicModule module;

  private final Provider<EtfMorePresenterImpl> presenterProvider;

  public EtfTopicModule_ProvideEtfMorePresenterFactory(
      EtfTopicModule module, Provider<EtfMorePresenterImpl> presenterProvider) {
    // These null checks run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IEtfMorePresenter get() {
    // The provider is consulted on every call, so instance sharing is decided there, not in this
    // class.
    IEtfMorePresenter presenter = module.provideEtfMorePresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<IEtfMorePresenter> create(
      EtfTopicModule module, Provider<EtfMorePresenterImpl> presenterProvider) {
    return new EtfTopicModule_ProvideEtfMorePresenterFactory(module, presenterProvider);
  }
}
