package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.trade.EntrustOrderRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.garvifen.domain.trade.OrderService from SimEntrustModule, made from the EntrustOrderRepository that its provider gives; a null result fails.
 */
public final class SimEntrustModule_ProvideEntrustRepositoryFactory implements Factory<com.garvifen.domain.trade.OrderService> {
  private final SimEntrustModule module;
  private final Provider<EntrustOrderRepository> argProvider;

  public SimEntrustModule_ProvideEntrustRepositoryFactory(SimEntrustModule module, Provider<EntrustOrderRepository> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public com.garvifen.domain.trade.OrderService get() {
    com.garvifen.domain.trade.OrderService provided = module.provideEntrustRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.garvifen.domain.trade.OrderService> create(SimEntrustModule module, Provider<EntrustOrderRepository> argProvider) {
    return new SimEntrustModule_ProvideEntrustRepositoryFactory(module, argProvider);
  }
}
