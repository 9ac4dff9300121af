package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.TradeTokenServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.garvifen.domain.trade.api.TradeTokenService from LoginModule, made from the TradeTokenServiceImpl that its provider gives; a null result fails.
 */
public final class LoginModule_ProvideLoginInteractorFactory implements Factory<com.garvifen.domain.trade.api.TradeTokenService> {
  private final LoginModule module;
  private final Provider<TradeTokenServiceImpl> argProvider;

  public LoginModule_ProvideLoginInteractorFactory(LoginModule module, Provider<TradeTokenServiceImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public com.garvifen.domain.trade.api.TradeTokenService get() {
    com.garvifen.domain.trade.api.TradeTokenService provided = module.provideLoginInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.garvifen.domain.trade.api.TradeTokenService> create(LoginModule module, Provider<TradeTokenServiceImpl> argProvider) {
    return new LoginModule_ProvideLoginInteractorFactory(module, argProvider);
  }
}
