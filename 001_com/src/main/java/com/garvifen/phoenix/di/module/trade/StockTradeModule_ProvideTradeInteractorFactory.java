/*
 * Supplies a TradeInteractor. Each get first asks the interactor provider for a
 * TradeInteractorImpl, then passes it to StockTradeModule.provideTradeInteractor, so consumers see
 * only the interface. The factory stores no instance of its own, so whether calls share an object
 * depends on the provider and the module method.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.TradeInteractor;
import com.garvifen.domain.interactor.trade.impl.TradeInteractorImpl;

public final class StockTradeModule_ProvideTradeInteractorFactory
        implements Factory<TradeInteractor> {
    private final StockTradeModule module;
    private final Provider<TradeInteractorImpl> interactorProvider;

    public StockTradeModule_ProvideTradeInteractorFactory(
            StockTradeModule module,
            Provider<TradeInteractorImpl> interactorProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null module or
        // provider is stored here and fails later, inside get.
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public TradeInteractor get() {
        TradeInteractor result = module.provideTradeInteractor(interactorProvider.get());
        // A null from the module method stops here with a NullPointerException and never reaches
        // the consumer.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<TradeInteractor> create(
            StockTradeModule module,
            Provider<TradeInteractorImpl> interactorProvider) {
        return new StockTradeModule_ProvideTradeInteractorFactory(module, interactorProvider);
    }
}
