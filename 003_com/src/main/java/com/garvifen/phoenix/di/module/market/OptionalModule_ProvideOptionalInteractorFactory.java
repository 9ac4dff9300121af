package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.impl.OptionalApiImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OptionalApi from OptionalModule, made from the OptionalApiImpl that its provider gives; a null result fails.
 */
public final class OptionalModule_ProvideOptionalInteractorFactory implements Factory<OptionalApi> {
  private final OptionalModule module;
  private final Provider<OptionalApiImpl> argProvider;

  public OptionalModule_ProvideOptionalInteractorFactory(OptionalModule module, Provider<OptionalApiImpl> argProvider) {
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

  public static Factory<OptionalApi> create(OptionalModule module, Provider<OptionalApiImpl> argProvider) {
    return new OptionalModule_ProvideOptionalInteractorFactory(module, argProvider);
  }
}
