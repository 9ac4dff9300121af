/*
 * Supplies LoginRepository values. On each get it takes a LoginRepositoryImpl from the stored
 * provider and returns it through LoginModule.provideLoginRepository, which passes it back
 * unchanged as the interface type.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.user.LoginRepository;
import com.garvifen.model.repository.user.LoginRepositoryImpl;

/**
 * A {@link Factory} for
 * {@link com.garvifen.phoenix.di.module.user.LoginModule#provideLoginRepository(LoginRepositoryImpl)}.
 */
public final class LoginModule_ProvideLoginRepositoryFactory implements
    Factory<LoginRepository> {

  private final LoginModule module;
  private final Provider<LoginRepositoryImpl> repositoryProvider;

  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module,
      Provider<LoginRepositoryImpl> repositoryProvider) {
    // Both asserts work only with assertions enabled, so in normal runs null arguments are
    // accepted and stored here.
    assert (module != null);
    this.module = module;
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginRepository get() {
    LoginRepository result = module.provideLoginRepository(repositoryProvider.get());
    // Rejects null with a NullPointerException, which keeps the non-null contract of the provides
    // method for every caller of get.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Creates a factory for {@code LoginRepository} instances.
   */
  public static Factory<LoginRepository> create(LoginModule module,
      Provider<LoginRepositoryImpl> repositoryProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(module, repositoryProvider);
  }
}
