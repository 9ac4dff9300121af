package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.garvifen.domain.trade.OrderService from EntrustModule, made from the com.garvifen.model.trade.EntrustPresenter that its provider gives; a null result fails.
 */
public final class EntrustModule_ProvideEntrustRepositoryFactory implements Factory<com.garvifen.domain.trade.OrderService> {
  private final EntrustModule module;
  private final Provider<com.garvifen.model.trade.EntrustPresenter> argProvider;

  public EntrustModule_ProvideEntrustRepositoryFactory(EntrustModule module, Provider<com.garvifen.model.trade.EntrustPresenter> argProvider) {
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

  public static Factory<com.garvifen.domain.trade.OrderService> create(EntrustModule module, Provider<com.garvifen.model.trade.EntrustPresenter> argProvider) {
    return new EntrustModule_ProvideEntrustRepositoryFactory(module, argProvider);
  }
}
