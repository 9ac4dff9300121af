/*
 * Binds four interfaces. IEtfMorePresenter maps to EtfMorePresenterImpl, EtfService to the
 * model-package EtfMorePresenter and EtfApi to EtfMoreProvider, each by returning the argument
 * unchanged, while IEtfMoreModel is built with ModelFactory.create. Each method is called by its
 * EtfTopicModule_ factory.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.EtfApi;
import com.garvifen.domain.chart.EtfMoreProvider;
import com.garvifen.domain.market.EtfService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.EtfMorePresenter;
import com.garvifen.model.rest.model.market.IEtfMoreModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl;

public class EtfTopicModule {
    @ActivityScope
    IEtfMoreModel provideEtfMoreModel() {
        return ModelFactory.create(IEtfMoreModel.class);
    }

    @ActivityScope
    IEtfMorePresenter provideEtfMorePresenter(EtfMorePresenterImpl presenter) {
        return presenter;
    }

    @ActivityScope
    EtfService provideEtfMoreRepository(EtfMorePresenter repositroy) {
        return repositroy;
    }

    @ActivityScope
    EtfApi provideEtfMoreInteractor(EtfMoreProvider interactor) {
        return interactor;
    }



}
