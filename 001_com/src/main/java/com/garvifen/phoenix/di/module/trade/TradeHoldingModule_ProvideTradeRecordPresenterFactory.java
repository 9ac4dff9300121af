/*
 * Supplies an ITradeRecordPresenter. Each get fetches a TradeRecordPresenterImpl from the provider
 * and passes it through TradeHoldingModule.provideTradeRecordPresenter, which returns it
 * unchanged. The factory stores nothing, so whether calls share one presenter depends on the
 * provider.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

public final class TradeHoldingModule_ProvideTradeRecordPresenterFactory
        implements Factory<ITradeRecordPresenter> {
    private final TradeHoldingModule module;
    private final Provider<TradeRecordPresenterImpl> presenterProvider;

    public TradeHoldingModule_ProvideTradeRecordPresenterFactory(
            TradeHoldingModule module,
            Provider<TradeRecordPresenterImpl> presenterProvider) {
        // These asserts take effect only with assertions enabled; otherwise null arguments are
        // stored and fail inside get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ITradeRecordPresenter get() {
        ITradeRecordPresenter result = module.provideTradeRecordPresenter(presenterProvider.get());
        // The module method returns its argument unchanged, so this NullPointerException fires
        // only when the provider returns null.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<ITradeRecordPresenter> create(
            TradeHoldingModule module,
            Provider<TradeRecordPresenterImpl> presenterProvider) {
        return new TradeHoldingModule_ProvideTradeRecordPresenterFactory(module, presenterProvider);
    }
}
