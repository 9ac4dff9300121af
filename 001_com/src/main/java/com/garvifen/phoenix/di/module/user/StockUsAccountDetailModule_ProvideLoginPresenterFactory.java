/*
 * Supplies IStockUsAccountDetailPresenter values. On each get it takes a
 * StockUsAccountDetailPresenterImpl from the stored provider and passes it through
 * StockUsAccountDetailModule.provideLoginPresenter. The module and provider are set once in the
 * constructor and never change, and get throws rather than returning null.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.user.IStockUsAccountDetailPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.StockUsAccountDetailPresenterImpl;

/**
 * A {@link Factory} for
 * {@link StockUsAccountDetailModule#provideLoginPresenter(StockUsAccountDetailPresenterImpl)}.
 */
public final class StockUsAccountDetailModule_ProvideLoginPresenterFactory implements
    Factory<IStockUsAccountDetailPresenter> {

  private final StockUsAccountDetailModule module;
  private final Provider<StockUsAccountDetailPresenterImpl> presenterProvider;

  public StockUsAccountDetailModule_ProvideLoginPresenterFactory(StockUsAccountDetailModule module,
      Provider<StockUsAccountDetailPresenterImpl> presenterProvider) {
    // These asserts run only with assertions enabled. Without them, a null module or provider is
    // kept, and the failure moves to the first get call.
    assert (module != null);
    this.module = module;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IStockUsAccountDetailPresenter get() {
    IStockUsAccountDetailPresenter result = module.provideLoginPresenter(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Creates a factory for {@code IStockUsAccountDetailPresenter} instances.
   */
  public static Factory<IStockUsAccountDetailPresenter> create(StockUsAccountDetailModule module,
      Provider<StockUsAccountDetailPresenterImpl> presenterProvider) {
    // Same as calling the constructor with these two arguments.
    return new StockUsAccountDetailModule_ProvideLoginPresenterFactory(module, presenterProvider);
  }
}
