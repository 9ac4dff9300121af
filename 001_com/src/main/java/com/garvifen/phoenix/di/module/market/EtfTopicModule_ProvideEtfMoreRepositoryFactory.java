/*
 * Dagger factory for EtfTopicModule's EtfMoreRepository binding. The constructor keeps the module
 * and an EtfMoreRepositoryImpl provider. get() takes an implementation from the provider, passes
 * it to provideEtfMoreRepository and returns it. A null result raises NullPointerException. create
 * wraps the constructor.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.market.EtfMoreRepository;
import com.garvifen.model.repository.market.EtfMoreRepositoryImpl;

public final class EtfTopicModule_ProvideEtfMoreRepositoryFactory implements Factory<EtfMoreRepository> {
  private final EtfTopicModule module;
  private final Provider<EtfMoreRepositoryImpl> etfMoreRepositoryImplProvider;

  public EtfTopicModule_ProvideEtfMoreRepositoryFactory(EtfTopicModule module, Provider<EtfMoreRepositoryImpl> etfMoreRepositoryImplProvider) {  
    // The check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert etfMoreRepositoryImplProvider != null;
    this.etfMoreRepositoryImplProvider = etfMoreRepositoryImplProvider;
  }

  @Override 
  public EtfMoreRepository get() {  
    // Provider and module are called on every get(); this class keeps no instance between calls.
    EtfMoreRepository result = module.provideEtfMoreRepository(etfMoreRepositoryImplProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<EtfMoreRepository> create(EtfTopicModule module, Provider<EtfMoreRepositoryImpl> etfMoreRepositoryImplProvider) {  
    return new EtfTopicModule_ProvideEtfMoreRepositoryFactory(module, etfMoreRepositoryImplProvider);
  }
}
