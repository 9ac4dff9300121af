/*
 * Dagger factory that serves EtfTopicModule's provideEtfMorePresenter as a
 * Factory<IEtfMorePresenter>. The module and an EtfMorePresenterImpl provider are fixed at
 * construction. get() fetches a presenter from the provider, returns it through the module method
 * and refuses null with NullPointerException.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl;

public final class EtfTopicModule_ProvideEtfMorePresenterFactory implements Factory<IEtfMorePresenter> {
  private final EtfTopicModule module;
  private final Provider<EtfMorePresenterImpl> etfMorePresenterImplProvider;

  public EtfTopicModule_ProvideEtfMorePresenterFactory(EtfTopicModule module, Provider<EtfMorePresenterImpl> etfMorePresenterImplProvider) {  
    // These asserts only fire when assertions are enabled; otherwise null inputs fail at get().
    assert module != null;
    this.module = module;
    assert etfMorePresenterImplProvider != null;
    this.etfMorePresenterImplProvider = etfMorePresenterImplProvider;
  }

  @Override 
  public IEtfMorePresenter get() {  
    // Nothing is cached, so each call asks the provider again.
    IEtfMorePresenter result = module.provideEtfMorePresenter(etfMorePresenterImplProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IEtfMorePresenter> create(EtfTopicModule module, Provider<EtfMorePresenterImpl> etfMorePresenterImplProvider) {  
    return new EtfTopicModule_ProvideEtfMorePresenterFactory(module, etfMorePresenterImplProvider);
  }
}
