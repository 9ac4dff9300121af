/*
 * Supplies an ITradeRecordModel. Each get calls TradeHoldingModule.provideTradeRecordModel, which
 * calls NetEngine.create again. A null result becomes a NullPointerException.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public final class TradeHoldingModule_ProvideTradeRecordModelFactory
        implements Factory<ITradeRecordModel> {
    private final TradeHoldingModule module;

    public TradeHoldingModule_ProvideTradeRecordModelFactory(TradeHoldingModule module) {
        // This assert is checked only when assertions are enabled; otherwise a null module fails
        // later, inside get.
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

    public static Factory<ITradeRecordModel> create(TradeHoldingModule module) {
        return new TradeHoldingModule_ProvideTradeRecordModelFactory(module);
    }
}
