package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.SimpleOrderServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.garvifen.domain.trade.api.OrderService from SimEntrustModule, made from the SimpleOrderServiceImpl that its provider gives; a null result fails.
 */
public final class SimEntrustModule_ProvideEntrustInteractorFactory implements Factory<com.garvifen.domain.trade.api.OrderService> {
  private final SimEntrustModule module;
  private final Provider<SimpleOrderServiceImpl> argProvider;

  public SimEntrustModule_ProvideEntrustInteractorFactory(SimEntrustModule module, Provider<SimpleOrderServiceImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public com.garvifen.domain.trade.api.OrderService get() {
    com.garvifen.domain.trade.api.OrderService provided = module.provideEntrustInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.garvifen.domain.trade.api.OrderService> create(SimEntrustModule module, Provider<SimpleOrderServiceImpl> argProvider) {
    return new SimEntrustModule_ProvideEntrustInteractorFactory(module, argProvider);
  }
}
