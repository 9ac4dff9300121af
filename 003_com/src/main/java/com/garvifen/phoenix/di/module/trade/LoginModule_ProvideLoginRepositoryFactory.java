package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.trade.LoginRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies TradeTokenService from LoginModule, made from the com.garvifen.model.trade.LoginRepository that its provider gives; a null result fails.
 */
public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<com.garvifen.domain.trade.TradeTokenService> {
  private final LoginModule module;
  private final Provider<com.garvifen.model.trade.LoginRepository> argProvider;

  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module, Provider<com.garvifen.model.trade.LoginRepository> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public com.garvifen.domain.trade.TradeTokenService get() {
    com.garvifen.domain.trade.TradeTokenService provided = module.provideLoginRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.garvifen.domain.trade.TradeTokenService> create(LoginModule module, Provider<com.garvifen.model.trade.LoginRepository> argProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(module, argProvider);
  }
}
