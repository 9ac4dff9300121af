package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.BannerService;
import com.garvifen.model.market.OptionalPresenter2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies BannerService from OptionalModule, made from the OptionalPresenter2 that its provider gives; a null result fails.
 */
public final class OptionalModule_ProvideOptionalRepositoryFactory implements Factory<BannerService> {
  private final OptionalModule module;
  private final Provider<OptionalPresenter2> argProvider;

  public OptionalModule_ProvideOptionalRepositoryFactory(OptionalModule module, Provider<OptionalPresenter2> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public BannerService get() {
    BannerService provided = module.provideOptionalRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BannerService> create(OptionalModule module, Provider<OptionalPresenter2> argProvider) {
    return new OptionalModule_ProvideOptionalRepositoryFactory(module, argProvider);
  }
}
