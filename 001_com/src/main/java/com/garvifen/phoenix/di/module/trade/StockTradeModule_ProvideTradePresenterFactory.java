/*
 * Supplies an ITradePresenter. Each get fetches a TradePresenterImpl from the presenter provider
 * and passes it through StockTradeModule.provideTradePresenter, exposing only the interface.
 * Nothing is cached here, so reuse of a presenter depends on the provider and the module method.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl;

public final class StockTradeModule_ProvideTradePresenterFactory
        implements Factory<ITradePresenter> {
    private final StockTradeModule module;
    private final Provider<TradePresenterImpl> presenterProvider;

    public StockTradeModule_ProvideTradePresenterFactory(
            StockTradeModule module,
            Provider<TradePresenterImpl> presenterProvider) {
        // This assert is enforced only with assertions enabled. Without them, a null argument is
        // stored and fails later, inside get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ITradePresenter get() {
        ITradePresenter result = module.provideTradePresenter(presenterProvider.get());
        // A null from the module method becomes a NullPointerException here rather than an
        // injected null presenter.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<ITradePresenter> create(
            StockTradeModule module,
            Provider<TradePresenterImpl> presenterProvider) {
        return new StockTradeModule_ProvideTradePresenterFactory(module, presenterProvider);
    }
}
