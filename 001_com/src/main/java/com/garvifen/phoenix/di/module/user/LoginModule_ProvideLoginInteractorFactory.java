/*
 * Supplies LoginInteractor values. Each get call pulls a LoginInteractorImpl from the stored
 * provider and passes it through LoginModule.provideLoginInteractor. The module and provider are
 * fixed at construction, and get asks the provider again on every call, so any reuse of instances
 * depends on that provider.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.user.LoginInteractor;
import com.garvifen.domain.interactor.user.impl.LoginInteractorImpl;

/**
 * A {@link Factory} for
 * {@link com.garvifen.phoenix.di.module.user.LoginModule#provideLoginInteractor(LoginInteractorImpl)}.
 */
public final class LoginModule_ProvideLoginInteractorFactory implements
    Factory<LoginInteractor> {

  private final LoginModule module;
  private final Provider<LoginInteractorImpl> interactorProvider;

  public LoginModule_ProvideLoginInteractorFactory(LoginModule module,
      Provider<LoginInteractorImpl> interactorProvider) {
    // These null checks run only when the JVM has assertions enabled. Without them, a null module
    // or provider is stored here and fails at its first use in get.
    assert (module != null);
    this.module = module;
    assert (interactorProvider != null);
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginInteractor get() {
    LoginInteractor result = module.provideLoginInteractor(interactorProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Creates a factory for {@code LoginInteractor} instances.
   */
  public static Factory<LoginInteractor> create(LoginModule module,
      Provider<LoginInteractorImpl> interactorProvider) {
    return new LoginModule_ProvideLoginInteractorFactory(module, interactorProvider);
  }
}
