/*
 * Supplies ILoginModel values by calling LoginModule.provideLoginModel on each get, with no other
 * dependency.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.user.ILoginModel;

/**
 * A {@link Factory} for
 * {@link com.garvifen.phoenix.di.module.user.LoginModule#provideLoginModel()}.
 */
public final class LoginModule_ProvideLoginModelFactory implements Factory<ILoginModel> {

  private final LoginModule module;

  public LoginModule_ProvideLoginModelFactory(LoginModule module) {
    // This check runs only when assertions are enabled.
    assert (module != null);
    this.module = module;
  }

  @Override
  public ILoginModel get() {
    // A null from the module method becomes a NullPointerException with a fixed message, so get
    // never returns null.
    ILoginModel result = module.provideLoginModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Creates a factory for {@code ILoginModel} instances.
   */
  public static Factory<ILoginModel> create(LoginModule module) {
    return new LoginModule_ProvideLoginModelFactory(module);
  }
}
