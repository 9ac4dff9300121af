/*
 * Binds the trade-record interfaces for an activity scope. The presenter, interactor and
 * repository interfaces map to the injected concrete objects, which are returned as they are, and
 * the record model is built through NetEngine. TradeHoldingModule binds the same interface types,
 * so one component cannot include both modules without a duplicate-binding error.
 */
package com.garvifen.phoenix.di.module.trade;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.trade.TradeRecordInteractor;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl;
import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.trade.TradeRecordRepositoryImpl;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

@Module
public class TradeRecordModule {

    
    @Provides
    @ActivityScope
    ITradeRecordPresenter provideTradeRecordPresenter(
            TradeRecordPresenterImpl
                    pTradeRecordSPresenter){
        return pTradeRecordSPresenter;
    }
    
    @Provides
    @ActivityScope
    TradeRecordInteractor provideTradeRecordInteractor(TradeRecordInteractorImpl
                                                                 tradeRecordInteractor){
        return tradeRecordInteractor;
    }
    
    @Provides
    @ActivityScope
    TradeRecordRepository provideTradeRecordRepository(TradeRecordRepositoryImpl
                                                                tradeRecordRepository){
        return tradeRecordRepository;
    }

    @Provides
    @ActivityScope
    ITradeRecordModel provideTradeRecordModel(){
        return NetEngine.create(ITradeRecordModel.class);
    }
}
