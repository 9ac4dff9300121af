package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.OrderServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.garvifen.domain.trade.api.OrderService from EntrustModule, made from the OrderServiceImpl that its provider gives; a null result fails.
 */
public final class EntrustModule_ProvideEntrustInteractorFactory implements Factory<com.garvifen.domain.trade.api.OrderService> {
  private final EntrustModule module;
  private final Provider<OrderServiceImpl> argProvider;

  public EntrustModule_ProvideEntrustInteractorFactory(EntrustModule module, Provider<OrderServiceImpl> argProvider) {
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

  public static Factory<com.garvifen.domain.trade.api.OrderService> create(EntrustModule module, Provider<OrderServiceImpl> argProvider) {
    return new EntrustModule_ProvideEntrustInteractorFactory(module, argProvider);
  }
}
