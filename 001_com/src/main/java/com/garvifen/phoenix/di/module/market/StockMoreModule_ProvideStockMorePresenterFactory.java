package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl;

/**
 * Supplies IStockMorePresenter by passing presenterProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockMoreModule_ProvideStockMorePresenterFactory
        implements Factory<IStockMorePresenter> {
    private final StockMoreModule module;
    private final Provider<StockMorePresenterImpl> presenterProvider;

    public StockMoreModule_ProvideStockMorePresenterFactory(
            StockMoreModule module,
            Provider<StockMorePresenterImpl> presenterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IStockMorePresenter get() {
        IStockMorePresenter presenter = module.provideStockMorePresenter(presenterProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<IStockMorePresenter> create(
            StockMoreModule module,
            Provider<StockMorePresenterImpl> presenterProvider) {
        return new StockMoreModule_ProvideStockMorePresenterFactory(module, presenterProvider);
    }
}
