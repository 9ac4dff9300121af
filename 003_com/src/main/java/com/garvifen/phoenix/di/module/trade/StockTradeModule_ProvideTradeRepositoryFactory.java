/*
 * Turns the TradeAccountPresenter model into the com.garvifen.domain.trade TradeAccountService
 * that consumers ask for, by routing it through StockTradeModule.provideTradeRepository. The
 * module acts only as a pass-through, and the presenter's lifetime is set by repositoryProvider.
 */
package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.TradeAccountService;
import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.model.trade.TradeAccountPresenter;

/**
 * Each get() pulls a TradeAccountPresenter from repositoryProvider and returns it typed as
 * TradeAccountService. No instance is kept between calls.
 */
public final class StockTradeModule_ProvideTradeRepositoryFactory implements Factory<TradeAccountService> {
    private final StockTradeModule module;
    private final Provider<TradeAccountPresenter> repositoryProvider;

    /**
     * With assertions disabled these null checks vanish, and a null provider would surface as a
     * NullPointerException at the first get().
     */
    public StockTradeModule_ProvideTradeRepositoryFactory(StockTradeModule stockTradeModule, Provider<TradeAccountPresenter> provider) {
        assert stockTradeModule != null;
        this.module = stockTradeModule;
        assert provider != null;
        this.repositoryProvider = provider;
    }

    public static Factory<TradeAccountService> create(StockTradeModule stockTradeModule, Provider<TradeAccountPresenter> provider) {
        return new StockTradeModule_ProvideTradeRepositoryFactory(stockTradeModule, provider);
    }

    @Override
    public TradeAccountService get() {
        TradeAccountService provideTradeRepository = this.module.provideTradeRepository(this.repositoryProvider.get());
        if (provideTradeRepository != null) {
            return provideTradeRepository;
        }
        // Reached only if the module method returns null. The message names the contract rather
        // than the presenter type.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
