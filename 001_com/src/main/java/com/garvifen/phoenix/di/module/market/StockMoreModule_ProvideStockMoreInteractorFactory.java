package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.impl.StockMoreInteractorImpl;
import com.garvifen.domain.interactor.market.IStockMoreInteractor;

/**
 * Supplies IStockMoreInteractor by passing interactorProvider's instance through the module. The
 * factory keeps no cache, so each get() calls both again.
 */
public final class StockMoreModule_ProvideStockMoreInteractorFactory
        implements Factory<IStockMoreInteractor> {
    private final StockMoreModule module;
    private final Provider<StockMoreInteractorImpl> interactorProvider;

    public StockMoreModule_ProvideStockMoreInteractorFactory(
            StockMoreModule module,
            Provider<StockMoreInteractorImpl> interactorProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get().
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public IStockMoreInteractor get() {
        IStockMoreInteractor interactor = module.provideStockMoreInteractor(interactorProvider.get());
        // The provides method is not marked nullable, so a null result fails here.
        if (interactor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return interactor;
    }

    public static Factory<IStockMoreInteractor> create(
            StockMoreModule module,
            Provider<StockMoreInteractorImpl> interactorProvider) {
        return new StockMoreModule_ProvideStockMoreInteractorFactory(module, interactorProvider);
    }
}
