/*
 * Provides OrderListService for the holdings graph. On each get() it obtains an
 * OrderListServiceImpl from interactorProvider and returns what
 * TradeHoldingModule.provideTradeRecordInteractor gives back, which is that same object typed as
 * the interface.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.impl.OrderListServiceImpl;

public final class TradeHoldingModule_ProvideTradeRecordInteractorFactory implements Factory<OrderListService> {
    private final TradeHoldingModule module;
    private final Provider<OrderListServiceImpl> interactorProvider;

    public TradeHoldingModule_ProvideTradeRecordInteractorFactory(TradeHoldingModule tradeHoldingModule, Provider<OrderListServiceImpl> provider) {
        assert tradeHoldingModule != null;
        this.module = tradeHoldingModule;
        assert provider != null;
        this.interactorProvider = provider;
    }

    /**
     * Static entry point equivalent to the constructor, so it applies the same assert checks to
     * both arguments.
     */
    public static Factory<OrderListService> create(TradeHoldingModule tradeHoldingModule, Provider<OrderListServiceImpl> provider) {
        return new TradeHoldingModule_ProvideTradeRecordInteractorFactory(tradeHoldingModule, provider);
    }

    @Override
    public OrderListService get() {
        OrderListService provideTradeRecordInteractor = this.module.provideTradeRecordInteractor(this.interactorProvider.get());
        if (provideTradeRecordInteractor != null) {
            return provideTradeRecordInteractor;
        }
        // Only reached when the module method yields null, which is turned into an immediate
        // NullPointerException.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
