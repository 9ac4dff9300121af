/*
 * Provides an EtfService backed by the model-package EtfMorePresenter. get() takes one from
 * repositoryProvider and routes it through EtfTopicModule.provideEtfMoreRepository, which returns
 * it unchanged.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.domain.market.EtfService;
import com.garvifen.model.market.EtfMorePresenter;

public final class EtfTopicModule_ProvideEtfMoreRepositoryFactory
    implements Factory<EtfService> {
  private final EtfTopicModule module;

  private final Provider<EtfMorePresenter> repositoryProvider;

  public EtfTopicModule_ProvideEtfMoreRepositoryFactory(
      EtfTopicModule module, Provider<EtfMorePresenter> repositoryProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EtfService get() {
    EtfService service = module.provideEtfMoreRepository(repositoryProvider.get());
    // A null service becomes a NullPointerException with the fixed message.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<EtfService> create(
      EtfTopicModule module, Provider<EtfMorePresenter> repositoryProvider) {
    return new EtfTopicModule_ProvideEtfMoreRepositoryFactory(module, repositoryProvider);
  }
}
