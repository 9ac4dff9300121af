package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.market.IStockMarketRepository;
import com.garvifen.model.repository.market.StockMarketRepositoryImpl;

/**
 * Supplies IStockMarketRepository by passing repositoryProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockMarketModule_ProvideStockMarketRepositoryFactory
        implements Factory<IStockMarketRepository> {
    private final StockMarketModule module;
    private final Provider<StockMarketRepositoryImpl> repositoryProvider;

    public StockMarketModule_ProvideStockMarketRepositoryFactory(
            StockMarketModule module,
            Provider<StockMarketRepositoryImpl> repositoryProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public IStockMarketRepository get() {
        IStockMarketRepository repository = module.provideStockMarketRepository(repositoryProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (repository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return repository;
    }

    public static Factory<IStockMarketRepository> create(
            StockMarketModule module,
            Provider<StockMarketRepositoryImpl> repositoryProvider) {
        return new StockMarketModule_ProvideStockMarketRepositoryFactory(module, repositoryProvider);
    }
}
