/*
 * Supplies an ITradeRecordModel. Each get calls TradeRecordModule.provideTradeRecordModel, and so
 * NetEngine.create, again. A null result is turned into a NullPointerException.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public final class TradeRecordModule_ProvideTradeRecordModelFactory
        implements Factory<ITradeRecordModel> {
    private final TradeRecordModule module;

    public TradeRecordModule_ProvideTradeRecordModelFactory(TradeRecordModule module) {
        // This assert is checked only with assertions enabled; otherwise a null module first fails
        // in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ITradeRecordModel get() {
        ITradeRecordModel result = module.provideTradeRecordModel();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<ITradeRecordModel> create(TradeRecordModule module) {
        return new TradeRecordModule_ProvideTradeRecordModelFactory(module);
    }
}
