package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.market.IStockMoreRepository;
import com.garvifen.model.repository.market.StockMoreRepositoryImpl;

/**
 * Supplies IStockMoreRepository by passing repositoryProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockMoreModule_ProvideStockMoreRepositoryFactory
        implements Factory<IStockMoreRepository> {
    private final StockMoreModule module;
    private final Provider<StockMoreRepositoryImpl> repositoryProvider;

    public StockMoreModule_ProvideStockMoreRepositoryFactory(
            StockMoreModule module,
            Provider<StockMoreRepositoryImpl> repositoryProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public IStockMoreRepository get() {
        IStockMoreRepository repository = module.provideStockMoreRepository(repositoryProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (repository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return repository;
    }

    public static Factory<IStockMoreRepository> create(
            StockMoreModule module,
            Provider<StockMoreRepositoryImpl> repositoryProvider) {
        return new StockMoreModule_ProvideStockMoreRepositoryFactory(module, repositoryProvider);
    }
}
