/*
 * Supplies a TradeRecordRepository. It takes a TradeHoldingRepositoryImpl from its provider and
 * passes it to TradeHoldingModule.provideTradeHoldingRepository, which returns the argument
 * unchanged. Each get repeats both steps and holds no instance, so a shared repository depends on
 * the provider.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.model.repository.trade.TradeHoldingRepositoryImpl;

public final class TradeHoldingModule_ProvideTradeHoldingRepositoryFactory
        implements Factory<TradeRecordRepository> {
    private final TradeHoldingModule module;
    private final Provider<TradeHoldingRepositoryImpl> repositoryProvider;

    public TradeHoldingModule_ProvideTradeHoldingRepositoryFactory(
            TradeHoldingModule module,
            Provider<TradeHoldingRepositoryImpl> repositoryProvider) {
        // This assert runs only with assertions enabled; otherwise a null module or provider fails
        // on the first get.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TradeRecordRepository get() {
        TradeRecordRepository result = module.provideTradeHoldingRepository(repositoryProvider.get());
        // The module method returns its argument unchanged, so this check fires only when the
        // provider itself yields null.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<TradeRecordRepository> create(
            TradeHoldingModule module,
            Provider<TradeHoldingRepositoryImpl> repositoryProvider) {
        return new TradeHoldingModule_ProvideTradeHoldingRepositoryFactory(module, repositoryProvider);
    }
}
