package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.WatchService;
import com.garvifen.model.market.OptionalPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies WatchService from OptionalControlModule, made from the OptionalPresenter that its provider gives; a null result fails.
 */
public final class OptionalControlModule_ProvideOptionalControlRepositoryFactory implements Factory<WatchService> {
  private final OptionalControlModule module;
  private final Provider<OptionalPresenter> argProvider;

  public OptionalControlModule_ProvideOptionalControlRepositoryFactory(OptionalControlModule module, Provider<OptionalPresenter> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public WatchService get() {
    WatchService provided = module.provideOptionalControlRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WatchService> create(OptionalControlModule module, Provider<OptionalPresenter> argProvider) {
    return new OptionalControlModule_ProvideOptionalControlRepositoryFactory(module, argProvider);
  }
}
