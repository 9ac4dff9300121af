package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.market.IStockUSModel;

/**
 * Supplies IStockUSModel straight from the module. No provider is held because the module builds
 * the model itself.
 */
public final class StockUSModule_ProvideStockUSModelFactory
        implements Factory<IStockUSModel> {
    private final StockUSModule module;

    public StockUSModule_ProvideStockUSModelFactory(StockUSModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IStockUSModel get() {
        IStockUSModel model = module.provideStockUSModel();
        // A null from NetEngine.create is rejected here rather than injected.
        if (model == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return model;
    }

    public static Factory<IStockUSModel> create(StockUSModule module) {
        return new StockUSModule_ProvideStockUSModelFactory(module);
    }
}
