/*
 * Gives out ITradeRecordPresenter for the trade record graph. get() obtains a
 * TradeRecordPresenterImpl from presenterProvider and returns it through
 * TradeRecordModule.provideTradeRecordPresenter, which performs no conversion beyond the interface
 * type. The module and provider are stored once at construction and reused for every call.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

public final class TradeRecordModule_ProvideTradeRecordPresenterFactory implements Factory<ITradeRecordPresenter> {
    private final TradeRecordModule module;
    private final Provider<TradeRecordPresenterImpl> presenterProvider;

    public TradeRecordModule_ProvideTradeRecordPresenterFactory(TradeRecordModule tradeRecordModule, Provider<TradeRecordPresenterImpl> provider) {
        assert tradeRecordModule != null;
        this.module = tradeRecordModule;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static Factory<ITradeRecordPresenter> create(TradeRecordModule tradeRecordModule, Provider<TradeRecordPresenterImpl> provider) {
        return new TradeRecordModule_ProvideTradeRecordPresenterFactory(tradeRecordModule, provider);
    }

    @Override
    public ITradeRecordPresenter get() {
        // Each call queries the provider anew. This class keeps no presenter, so any reuse of an
        // instance is left to presenterProvider.
        ITradeRecordPresenter provideTradeRecordPresenter = this.module.provideTradeRecordPresenter(this.presenterProvider.get());
        if (provideTradeRecordPresenter != null) {
            return provideTradeRecordPresenter;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
