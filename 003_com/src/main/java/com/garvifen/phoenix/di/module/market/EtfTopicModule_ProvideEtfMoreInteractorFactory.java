/*
 * Produces an EtfApi. get() obtains an EtfMoreProvider from interactorProvider and passes it
 * through EtfTopicModule.provideEtfMoreInteractor, which returns the same object. Both fields are
 * set once in the constructor, and the provider is called anew on every get().
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.domain.api.market.EtfApi;
import com.garvifen.domain.chart.EtfMoreProvider;

public final class EtfTopicModule_ProvideEtfMoreInteractorFactory
    implements Factory<EtfApi> {
  private final EtfTopicModule module;

  private final Provider<EtfMoreProvider> interactorProvider;

  public EtfTopicModule_ProvideEtfMoreInteractorFactory(
      EtfTopicModule module, Provider<EtfMoreProvider> interactorProvider) {
    // These null checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EtfApi get() {
    EtfApi api = module.provideEtfMoreInteractor(interactorProvider.get());
    // A null API is rejected here instead of being returned.
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<EtfApi> create(
      EtfTopicModule module, Provider<EtfMoreProvider> interactorProvider) {
    return new EtfTopicModule_ProvideEtfMoreInteractorFactory(module, interactorProvider);
  }
}
