/*
 * Supplies OrderQueryService for the trade record graph. On each get() it takes a
 * DealListPresenter from repositoryProvider and returns it through
 * TradeRecordModule.provideTradeRecordRepository. The SimTradeRecordModule and TradeHoldingModule
 * factories bind the same interface to SimDealListPresenter and HoldingListPresenter instead.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.trade.DealListPresenter;

public final class TradeRecordModule_ProvideTradeRecordRepositoryFactory implements Factory<OrderQueryService> {
    private final TradeRecordModule module;
    private final Provider<DealListPresenter> repositoryProvider;

    public TradeRecordModule_ProvideTradeRecordRepositoryFactory(TradeRecordModule tradeRecordModule, Provider<DealListPresenter> provider) {
        assert tradeRecordModule != null;
        this.module = tradeRecordModule;
        assert provider != null;
        this.repositoryProvider = provider;
    }

    public static Factory<OrderQueryService> create(TradeRecordModule tradeRecordModule, Provider<DealListPresenter> provider) {
        return new TradeRecordModule_ProvideTradeRecordRepositoryFactory(tradeRecordModule, provider);
    }

    @Override
    public OrderQueryService get() {
        // A null from the module method is not passed on, because the check below throws
        // NullPointerException instead.
        OrderQueryService provideTradeRecordRepository = this.module.provideTradeRecordRepository(this.repositoryProvider.get());
        if (provideTradeRecordRepository != null) {
            return provideTradeRecordRepository;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
