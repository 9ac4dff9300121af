package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.chart.WatchProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies WatchApi from OptionalControlModule, made from the WatchProvider that its provider gives; a null result fails.
 */
public final class OptionalControlModule_ProvideOptionalControlInteractorFactory implements Factory<WatchApi> {
  private final OptionalControlModule module;
  private final Provider<WatchProvider> argProvider;

  public OptionalControlModule_ProvideOptionalControlInteractorFactory(OptionalControlModule module, Provider<WatchProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public WatchApi get() {
    WatchApi provided = module.provideOptionalControlInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WatchApi> create(OptionalControlModule module, Provider<WatchProvider> argProvider) {
    return new OptionalControlModule_ProvideOptionalControlInteractorFactory(module, argProvider);
  }
}
