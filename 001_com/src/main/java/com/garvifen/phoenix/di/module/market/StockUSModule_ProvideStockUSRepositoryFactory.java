package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.market.IStockUSRepository;
import com.garvifen.model.repository.market.StockUSRepositoryImpl;

/**
 * Supplies IStockUSRepository by passing repositoryProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockUSModule_ProvideStockUSRepositoryFactory
        implements Factory<IStockUSRepository> {
    private final StockUSModule module;
    private final Provider<StockUSRepositoryImpl> repositoryProvider;

    public StockUSModule_ProvideStockUSRepositoryFactory(
            StockUSModule module,
            Provider<StockUSRepositoryImpl> repositoryProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public IStockUSRepository get() {
        IStockUSRepository repository = module.provideStockUSRepository(repositoryProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (repository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return repository;
    }

    public static Factory<IStockUSRepository> create(
            StockUSModule module,
            Provider<StockUSRepositoryImpl> repositoryProvider) {
        return new StockUSModule_ProvideStockUSRepositoryFactory(module, repositoryProvider);
    }
}
