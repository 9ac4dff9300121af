package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.market.IStockMoreModel;

/**
 * Supplies IStockMoreModel straight from the module. No provider is held because the module builds
 * the model itself.
 */
public final class StockMoreModule_ProvideStockMoreModelFactory
        implements Factory<IStockMoreModel> {
    private final StockMoreModule module;

    public StockMoreModule_ProvideStockMoreModelFactory(StockMoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IStockMoreModel get() {
        IStockMoreModel model = module.provideStockMoreModel();
        // A null from NetEngine.create is rejected here rather than injected.
        if (model == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return model;
    }

    public static Factory<IStockMoreModel> create(StockMoreModule module) {
        return new StockMoreModule_ProvideStockMoreModelFactory(module);
    }
}
