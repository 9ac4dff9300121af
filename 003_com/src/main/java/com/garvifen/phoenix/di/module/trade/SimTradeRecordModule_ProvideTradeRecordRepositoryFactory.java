/*
 * Supplies an OrderQueryService on demand. Each get() fetches a SimDealListPresenter from the
 * injected provider, passes it through the module's provideTradeRecordRepository, and returns the
 * result after a null check. The module and the provider are fixed at construction, and the
 * factory holds no other state.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.trade.SimDealListPresenter;

public final class SimTradeRecordModule_ProvideTradeRecordRepositoryFactory implements Factory<OrderQueryService> {
    private final SimTradeRecordModule module;
    private final Provider<SimDealListPresenter> repositoryProvider;

    /**
     * The asserts only run when the JVM has assertions enabled. Without them a null module or
     * provider is stored anyway and fails later inside get().
     */
    public SimTradeRecordModule_ProvideTradeRecordRepositoryFactory(SimTradeRecordModule simTradeRecordModule, Provider<SimDealListPresenter> provider) {
        assert simTradeRecordModule != null;
        this.module = simTradeRecordModule;
        assert provider != null;
        this.repositoryProvider = provider;
    }

    public static Factory<OrderQueryService> create(SimTradeRecordModule simTradeRecordModule, Provider<SimDealListPresenter> provider) {
        return new SimTradeRecordModule_ProvideTradeRecordRepositoryFactory(simTradeRecordModule, provider);
    }

    @Override
    public OrderQueryService get() {
        OrderQueryService provideTradeRecordRepository = this.module.provideTradeRecordRepository(this.repositoryProvider.get());
        if (provideTradeRecordRepository != null) {
            return provideTradeRecordRepository;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
