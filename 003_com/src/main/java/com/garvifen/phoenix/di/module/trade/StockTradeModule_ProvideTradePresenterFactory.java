/*
 * Yields the trade presenter as ITradePresenter. get() obtains a TradePresenterImpl from
 * presenterProvider and passes it through StockTradeModule.provideTradePresenter, which only
 * widens the type. Construction stores the module and the provider after assert checks that apply
 * only when assertions are enabled.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl;

public final class StockTradeModule_ProvideTradePresenterFactory implements Factory<ITradePresenter> {
    private final StockTradeModule module;
    private final Provider<TradePresenterImpl> presenterProvider;

    public StockTradeModule_ProvideTradePresenterFactory(StockTradeModule stockTradeModule, Provider<TradePresenterImpl> provider) {
        assert stockTradeModule != null;
        this.module = stockTradeModule;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static Factory<ITradePresenter> create(StockTradeModule stockTradeModule, Provider<TradePresenterImpl> provider) {
        return new StockTradeModule_ProvideTradePresenterFactory(stockTradeModule, provider);
    }

    @Override
    public ITradePresenter get() {
        // The provider is queried on every call, so whether the same presenter comes back depends
        // on that provider, not on this factory.
        ITradePresenter provideTradePresenter = this.module.provideTradePresenter(this.presenterProvider.get());
        if (provideTradePresenter != null) {
            return provideTradePresenter;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
