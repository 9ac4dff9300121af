package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.rest.model.trade.ILoginModel;
import dagger.internal.Factory;

/**
 * Supplies ILoginModel from LoginModule; a null result fails.
 */
public final class LoginModule_ProvideLoginModelFactory implements Factory<ILoginModel> {
  private final LoginModule module;

  public LoginModule_ProvideLoginModelFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginModel get() {
    ILoginModel provided = module.provideLoginModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILoginModel> create(LoginModule module) {
    return new LoginModule_ProvideLoginModelFactory(module);
  }
}
