package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl;

/**
 * Supplies IStockMarketPresenter by passing presenterProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockMarketModule_ProvideStockMarketPresenterFactory
        implements Factory<IStockMarketPresenter> {
    private final StockMarketModule module;
    private final Provider<StockMarketPresenterImpl> presenterProvider;

    public StockMarketModule_ProvideStockMarketPresenterFactory(
            StockMarketModule module,
            Provider<StockMarketPresenterImpl> presenterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IStockMarketPresenter get() {
        IStockMarketPresenter presenter = module.provideStockMarketPresenter(presenterProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<IStockMarketPresenter> create(
            StockMarketModule module,
            Provider<StockMarketPresenterImpl> presenterProvider) {
        return new StockMarketModule_ProvideStockMarketPresenterFactory(module, presenterProvider);
    }
}
