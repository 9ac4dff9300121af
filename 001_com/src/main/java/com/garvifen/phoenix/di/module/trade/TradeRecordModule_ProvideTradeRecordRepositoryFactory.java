/*
 * Supplies a TradeRecordRepository. Each get takes a TradeRecordRepositoryImpl from its provider
 * and passes it to TradeRecordModule.provideTradeRecordRepository, which returns it unchanged. The
 * factory keeps no instance, so reuse across calls depends on the provider.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.model.repository.trade.TradeRecordRepositoryImpl;

public final class TradeRecordModule_ProvideTradeRecordRepositoryFactory
        implements Factory<TradeRecordRepository> {
    private final TradeRecordModule module;
    private final Provider<TradeRecordRepositoryImpl> repositoryProvider;

    public TradeRecordModule_ProvideTradeRecordRepositoryFactory(
            TradeRecordModule module,
            Provider<TradeRecordRepositoryImpl> repositoryProvider) {
        // These asserts take effect only with assertions enabled; otherwise a null module or
        // provider fails on the first get.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TradeRecordRepository get() {
        TradeRecordRepository result = module.provideTradeRecordRepository(repositoryProvider.get());
        // The module method returns its argument as is, so this NullPointerException fires only
        // when the provider yields null.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<TradeRecordRepository> create(
            TradeRecordModule module,
            Provider<TradeRecordRepositoryImpl> repositoryProvider) {
        return new TradeRecordModule_ProvideTradeRecordRepositoryFactory(module, repositoryProvider);
    }
}
