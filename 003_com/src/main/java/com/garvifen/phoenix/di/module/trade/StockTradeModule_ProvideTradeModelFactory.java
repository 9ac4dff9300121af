/*
 * Hands out an IOrderModel by calling StockTradeModule.provideTradeModel on each get(). It depends
 * on nothing but the module, so create() takes no provider.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.trade.IOrderModel;

public final class StockTradeModule_ProvideTradeModelFactory implements Factory<IOrderModel> {
    private final StockTradeModule module;

    public StockTradeModule_ProvideTradeModelFactory(StockTradeModule stockTradeModule) {
        assert stockTradeModule != null;
        this.module = stockTradeModule;
    }

    public static Factory<IOrderModel> create(StockTradeModule stockTradeModule) {
        return new StockTradeModule_ProvideTradeModelFactory(stockTradeModule);
    }

    @Override
    public IOrderModel get() {
        // Each call reaches ModelFactory.create again, and this class does not cache the returned
        // model. A null result raises NullPointerException below.
        IOrderModel provideTradeModel = this.module.provideTradeModel();
        if (provideTradeModel != null) {
            return provideTradeModel;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
