package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.chart.OptionalProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OptionalApi from OptionalDbModule, made from the OptionalProvider that its provider gives; a null result fails.
 */
public final class OptionalDbModule_ProvideOptionalInteractorFactory implements Factory<OptionalApi> {
  private final OptionalDbModule module;
  private final Provider<OptionalProvider> argProvider;

  public OptionalDbModule_ProvideOptionalInteractorFactory(OptionalDbModule module, Provider<OptionalProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public OptionalApi get() {
    OptionalApi provided = module.provideOptionalInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OptionalApi> create(OptionalDbModule module, Provider<OptionalProvider> argProvider) {
    return new OptionalDbModule_ProvideOptionalInteractorFactory(module, argProvider);
  }
}
