/*
 * Provides OrderListService for the trade record graph. Every get() takes an OrderListServiceImpl
 * from interactorProvider, hands it to TradeRecordModule.provideTradeRecordInteractor, and returns
 * the same object typed as the interface.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.impl.OrderListServiceImpl;

public final class TradeRecordModule_ProvideTradeRecordInteractorFactory implements Factory<OrderListService> {
    private final TradeRecordModule module;
    private final Provider<OrderListServiceImpl> interactorProvider;

    /**
     * The arguments are checked by assert, which is skipped unless assertions are enabled. A null
     * here would only show up when get() dereferences it.
     */
    public TradeRecordModule_ProvideTradeRecordInteractorFactory(TradeRecordModule tradeRecordModule, Provider<OrderListServiceImpl> provider) {
        assert tradeRecordModule != null;
        this.module = tradeRecordModule;
        assert provider != null;
        this.interactorProvider = provider;
    }

    public static Factory<OrderListService> create(TradeRecordModule tradeRecordModule, Provider<OrderListServiceImpl> provider) {
        return new TradeRecordModule_ProvideTradeRecordInteractorFactory(tradeRecordModule, provider);
    }

    @Override
    public OrderListService get() {
        // The provider is asked before the module, so the provider's own failures surface first.
        OrderListService provideTradeRecordInteractor = this.module.provideTradeRecordInteractor(this.interactorProvider.get());
        if (provideTradeRecordInteractor != null) {
            return provideTradeRecordInteractor;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
