/*
 * Produces the api-package TradeAccountService. On every get() it pulls a TradeAccountServiceImpl
 * from interactorProvider and routes it through StockTradeModule.provideTradeInteractor, which
 * returns it unchanged. The fully qualified type name keeps it apart from the other
 * TradeAccountService in com.garvifen.domain.trade.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.domain.trade.impl.TradeAccountServiceImpl;

public final class StockTradeModule_ProvideTradeInteractorFactory implements Factory<com.garvifen.domain.trade.api.TradeAccountService> {
    private final StockTradeModule module;
    private final Provider<TradeAccountServiceImpl> interactorProvider;

    public StockTradeModule_ProvideTradeInteractorFactory(StockTradeModule stockTradeModule, Provider<TradeAccountServiceImpl> provider) {
        assert stockTradeModule != null;
        this.module = stockTradeModule;
        assert provider != null;
        this.interactorProvider = provider;
    }

    public static Factory<com.garvifen.domain.trade.api.TradeAccountService> create(StockTradeModule stockTradeModule, Provider<TradeAccountServiceImpl> provider) {
        return new StockTradeModule_ProvideTradeInteractorFactory(stockTradeModule, provider);
    }

    @Override
    public com.garvifen.domain.trade.api.TradeAccountService get() {
        com.garvifen.domain.trade.api.TradeAccountService provideTradeInteractor = this.module.provideTradeInteractor(this.interactorProvider.get());
        if (provideTradeInteractor != null) {
            return provideTradeInteractor;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
