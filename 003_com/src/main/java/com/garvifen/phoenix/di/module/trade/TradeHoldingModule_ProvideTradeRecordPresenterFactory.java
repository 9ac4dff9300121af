/*
 * Delivers ITradeRecordPresenter for the holdings graph. get() draws a TradeRecordPresenterImpl
 * from presenterProvider and returns it through TradeHoldingModule.provideTradeRecordPresenter.
 * TradeRecordModule has a factory of the same shape for the same presenter type, so the two differ
 * only in the module instance supplied here.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

public final class TradeHoldingModule_ProvideTradeRecordPresenterFactory implements Factory<ITradeRecordPresenter> {
    private final TradeHoldingModule module;
    private final Provider<TradeRecordPresenterImpl> presenterProvider;

    public TradeHoldingModule_ProvideTradeRecordPresenterFactory(TradeHoldingModule tradeHoldingModule, Provider<TradeRecordPresenterImpl> provider) {
        assert tradeHoldingModule != null;
        this.module = tradeHoldingModule;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static Factory<ITradeRecordPresenter> create(TradeHoldingModule tradeHoldingModule, Provider<TradeRecordPresenterImpl> provider) {
        return new TradeHoldingModule_ProvideTradeRecordPresenterFactory(tradeHoldingModule, provider);
    }

    @Override
    public ITradeRecordPresenter get() {
        // presenterProvider decides whether each call yields a fresh presenter, and this factory
        // adds only the null check.
        ITradeRecordPresenter provideTradeRecordPresenter = this.module.provideTradeRecordPresenter(this.presenterProvider.get());
        if (provideTradeRecordPresenter != null) {
            return provideTradeRecordPresenter;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
