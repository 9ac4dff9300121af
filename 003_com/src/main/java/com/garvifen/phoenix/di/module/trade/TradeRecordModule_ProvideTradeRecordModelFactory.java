/*
 * Produces ITradeRecordModel for the trade record graph. It calls
 * TradeRecordModule.provideTradeRecordModel on each get(), and that method in turn asks
 * ModelFactory for an instance.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public final class TradeRecordModule_ProvideTradeRecordModelFactory implements Factory<ITradeRecordModel> {
    private final TradeRecordModule module;

    public TradeRecordModule_ProvideTradeRecordModelFactory(TradeRecordModule tradeRecordModule) {
        assert tradeRecordModule != null;
        this.module = tradeRecordModule;
    }

    /**
     * Only the module is needed, because the module method takes no parameters.
     */
    public static Factory<ITradeRecordModel> create(TradeRecordModule tradeRecordModule) {
        return new TradeRecordModule_ProvideTradeRecordModelFactory(tradeRecordModule);
    }

    @Override
    public ITradeRecordModel get() {
        ITradeRecordModel provideTradeRecordModel = this.module.provideTradeRecordModel();
        if (provideTradeRecordModel != null) {
            return provideTradeRecordModel;
        }
        // Raised when ModelFactory returned null, so callers never see a null model.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
