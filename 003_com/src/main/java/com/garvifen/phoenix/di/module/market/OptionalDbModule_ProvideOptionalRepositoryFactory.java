package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.OptionalStore;
import com.garvifen.model.market.OptionalRealmStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OptionalStore from OptionalDbModule, made from the OptionalRealmStore that its provider gives; a null result fails.
 */
public final class OptionalDbModule_ProvideOptionalRepositoryFactory implements Factory<OptionalStore> {
  private final OptionalDbModule module;
  private final Provider<OptionalRealmStore> argProvider;

  public OptionalDbModule_ProvideOptionalRepositoryFactory(OptionalDbModule module, Provider<OptionalRealmStore> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public OptionalStore get() {
    OptionalStore provided = module.provideOptionalRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OptionalStore> create(OptionalDbModule module, Provider<OptionalRealmStore> argProvider) {
    return new OptionalDbModule_ProvideOptionalRepositoryFactory(module, argProvider);
  }
}
