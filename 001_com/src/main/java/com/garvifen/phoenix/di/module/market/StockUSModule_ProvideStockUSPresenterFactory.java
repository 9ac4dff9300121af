package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;

/**
 * Supplies IStockUSPresenter by passing presenterProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockUSModule_ProvideStockUSPresenterFactory
        implements Factory<IStockUSPresenter> {
    private final StockUSModule module;
    private final Provider<StockUSPresenterImpl> presenterProvider;

    public StockUSModule_ProvideStockUSPresenterFactory(
            StockUSModule module,
            Provider<StockUSPresenterImpl> presenterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IStockUSPresenter get() {
        IStockUSPresenter presenter = module.provideStockUSPresenter(presenterProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<IStockUSPresenter> create(
            StockUSModule module,
            Provider<StockUSPresenterImpl> presenterProvider) {
        return new StockUSModule_ProvideStockUSPresenterFactory(module, presenterProvider);
    }
}
