package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.OptionalStore;
import dagger.internal.Factory;

/**
 * Supplies OptionalStore from OptionalDbModule; a null result fails.
 */
public final class OptionalDbModule_ProvideOptionalRepositoryFactory implements Factory<OptionalStore> {
  private final OptionalDbModule module;

  public OptionalDbModule_ProvideOptionalRepositoryFactory(OptionalDbModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OptionalStore get() {
    OptionalStore provided = module.provideOptionalRepository();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OptionalStore> create(OptionalDbModule module) {
    return new OptionalDbModule_ProvideOptionalRepositoryFactory(module);
  }
}
