package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.impl.StockUSInteractorImpl;
import com.garvifen.domain.interactor.market.IStockUSInteractor;

/**
 * Supplies IStockUSInteractor by passing interactorProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockUSModule_ProvideStockUSInteractorFactory
        implements Factory<IStockUSInteractor> {
    private final StockUSModule module;
    private final Provider<StockUSInteractorImpl> interactorProvider;

    public StockUSModule_ProvideStockUSInteractorFactory(
            StockUSModule module,
            Provider<StockUSInteractorImpl> interactorProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public IStockUSInteractor get() {
        IStockUSInteractor interactor = module.provideStockUSInteractor(interactorProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (interactor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return interactor;
    }

    public static Factory<IStockUSInteractor> create(
            StockUSModule module,
            Provider<StockUSInteractorImpl> interactorProvider) {
        return new StockUSModule_ProvideStockUSInteractorFactory(module, interactorProvider);
    }
}
