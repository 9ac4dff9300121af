/*
 * Supplies an IOrderModel by calling StockTradeModule.provideTradeModel on every get, with no
 * other dependency. A null result is rejected with a NullPointerException.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.trade.IOrderModel;

public final class StockTradeModule_ProvideTradeModelFactory
        implements Factory<IOrderModel> {
    private final StockTradeModule module;

    public StockTradeModule_ProvideTradeModelFactory(StockTradeModule module) {
        // This assert is checked only when assertions are enabled; otherwise a null module first
        // fails when get is called.
        assert module != null;
        this.module = module;
    }

    @Override
    public IOrderModel get() {
        IOrderModel result = module.provideTradeModel();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<IOrderModel> create(StockTradeModule module) {
        return new StockTradeModule_ProvideTradeModelFactory(module);
    }
}
