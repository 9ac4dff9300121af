/*
 * Dagger module that binds the EtfMore presenter, interactor, repository and REST model
 * interfaces. Three methods return Dagger's injected concrete classes as their interfaces.
 * provideEtfMoreModel builds the model itself through NetEngine.create with the IEtfMoreModel
 * class object.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.market.EtfMoreInteractor;
import com.garvifen.domain.interactor.market.impl.EtfMoreInteractorImpl;
import com.garvifen.domain.repository.market.EtfMoreRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.market.EtfMoreRepositoryImpl;
import com.garvifen.model.rest.model.market.IEtfMoreModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl;

@Module
public class EtfTopicModule {

    @ActivityScope
    @Provides
    IEtfMorePresenter provideEtfMorePresenter(EtfMorePresenterImpl presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    EtfMoreInteractor provideEtfMoreInteractor(EtfMoreInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    EtfMoreRepository provideEtfMoreRepository(EtfMoreRepositoryImpl repository) {
        return repository;
    }

    /**
     * This method has no parameters, which is why its factory keeps only the module.
     */
    @ActivityScope
    @Provides
    IEtfMoreModel provideEtfMoreModel() {
        return NetEngine.create(IEtfMoreModel.class);
    }
}
