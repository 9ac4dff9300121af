/*
 * Supplies an OrderQueryService backed by holding data. Each get() takes a HoldingListPresenter
 * from repositoryProvider, passes it to TradeHoldingModule.provideTradeHoldingRepository, and
 * returns that object after rejecting null. The factory keeps only the module and provider given
 * to its constructor or to create().
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.trade.HoldingListPresenter;

public final class TradeHoldingModule_ProvideTradeHoldingRepositoryFactory implements Factory<OrderQueryService> {
    private final TradeHoldingModule module;
    private final Provider<HoldingListPresenter> repositoryProvider;

    public TradeHoldingModule_ProvideTradeHoldingRepositoryFactory(TradeHoldingModule tradeHoldingModule, Provider<HoldingListPresenter> provider) {
        assert tradeHoldingModule != null;
        this.module = tradeHoldingModule;
        assert provider != null;
        this.repositoryProvider = provider;
    }

    public static Factory<OrderQueryService> create(TradeHoldingModule tradeHoldingModule, Provider<HoldingListPresenter> provider) {
        return new TradeHoldingModule_ProvideTradeHoldingRepositoryFactory(tradeHoldingModule, provider);
    }

    @Override
    public OrderQueryService get() {
        // The presenter is fetched before the module is invoked, so a failure inside the provider
        // propagates out of get() unchanged.
        OrderQueryService provideTradeHoldingRepository = this.module.provideTradeHoldingRepository(this.repositoryProvider.get());
        if (provideTradeHoldingRepository != null) {
            return provideTradeHoldingRepository;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
