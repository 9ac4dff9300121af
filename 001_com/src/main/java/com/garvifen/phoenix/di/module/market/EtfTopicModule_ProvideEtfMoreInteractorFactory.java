/*
 * Dagger factory for EtfTopicModule's EtfMoreInteractor binding. It holds the module and an
 * EtfMoreInteractorImpl provider. Each get() takes an implementation from the provider, passes it
 * through provideEtfMoreInteractor and returns it. A null result raises NullPointerException.
 * create builds the factory.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.EtfMoreInteractor;
import com.garvifen.domain.interactor.market.impl.EtfMoreInteractorImpl;

public final class EtfTopicModule_ProvideEtfMoreInteractorFactory implements Factory<EtfMoreInteractor> {
  private final EtfTopicModule module;
  private final Provider<EtfMoreInteractorImpl> etfInteractorImplProvider;

  public EtfTopicModule_ProvideEtfMoreInteractorFactory(EtfTopicModule module, Provider<EtfMoreInteractorImpl> etfInteractorImplProvider) {  
    // This check runs only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert etfInteractorImplProvider != null;
    this.etfInteractorImplProvider = etfInteractorImplProvider;
  }

  @Override 
  public EtfMoreInteractor get() {  
    // The provider is asked on every call and the result is not kept, so reuse within a scope is
    // left to the provider or a wrapper.
    EtfMoreInteractor result = module.provideEtfMoreInteractor(etfInteractorImplProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<EtfMoreInteractor> create(EtfTopicModule module, Provider<EtfMoreInteractorImpl> etfInteractorImplProvider) {  
    return new EtfTopicModule_ProvideEtfMoreInteractorFactory(module, etfInteractorImplProvider);
  }
}
