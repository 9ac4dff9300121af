/*
 * Supplies an ITradeRecordPresenter. Each get takes a TradeRecordPresenterImpl from the provider
 * and passes it to TradeRecordModule.provideTradeRecordPresenter, which returns it unchanged. No
 * instance is held here, so sharing a presenter depends on the provider.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

public final class TradeRecordModule_ProvideTradeRecordPresenterFactory
        implements Factory<ITradeRecordPresenter> {
    private final TradeRecordModule module;
    private final Provider<TradeRecordPresenterImpl> presenterProvider;

    public TradeRecordModule_ProvideTradeRecordPresenterFactory(
            TradeRecordModule module,
            Provider<TradeRecordPresenterImpl> presenterProvider) {
        // These asserts run only when assertions are enabled; without them, null arguments are
        // stored and fail later, inside get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ITradeRecordPresenter get() {
        ITradeRecordPresenter result = module.provideTradeRecordPresenter(presenterProvider.get());
        // Because the module method returns its argument, this check fires only when the provider
        // returns null.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<ITradeRecordPresenter> create(
            TradeRecordModule module,
            Provider<TradeRecordPresenterImpl> presenterProvider) {
        return new TradeRecordModule_ProvideTradeRecordPresenterFactory(module, presenterProvider);
    }
}
