/*
 * Produces the IStockUsAccountDetailPresenter: get() takes a StockUsAccountDetailPresenterImpl
 * from its provider and passes it through the module's provideLoginPresenter method.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.user.IStockUsAccountDetailPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.StockUsAccountDetailPresenterImpl;

public final class StockUsAccountDetailModule_ProvideLoginPresenterFactory implements
        Factory<IStockUsAccountDetailPresenter> {
    private final StockUsAccountDetailModule module;
    private final Provider<StockUsAccountDetailPresenterImpl> presenterProvider;

    public StockUsAccountDetailModule_ProvideLoginPresenterFactory(StockUsAccountDetailModule module, Provider<StockUsAccountDetailPresenterImpl> presenterProvider) {
        // An assert is skipped unless JVM assertions are enabled, so a null module or provider
        // would only fail later, inside get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public IStockUsAccountDetailPresenter get() {
        // The provider is asked again on every get(), so whether callers share one presenter
        // depends on that provider's scope.
        IStockUsAccountDetailPresenter provided = module.provideLoginPresenter(presenterProvider.get());
        // A null returned by the module is rejected with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static Factory<IStockUsAccountDetailPresenter> create(StockUsAccountDetailModule module, Provider<StockUsAccountDetailPresenterImpl> presenterProvider) {
        return new StockUsAccountDetailModule_ProvideLoginPresenterFactory(module, presenterProvider);
    }
};
