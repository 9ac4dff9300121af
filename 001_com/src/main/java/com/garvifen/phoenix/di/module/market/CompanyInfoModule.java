/*
 * Dagger module that binds the company-info presenter, interactor, repository and REST model
 * interfaces. The first three methods return the concrete instance Dagger injects, typed as its
 * interface. provideCompanyInfoModel takes no dependency and gets an ICompanyInfoModel from
 * NetEngine.create, passing the interface's class object.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.market.CompanyInfoInteractor;
import com.garvifen.domain.interactor.market.impl.CompanyInfoInteractorImpl;
import com.garvifen.domain.repository.market.CompanyInfoRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.market.CompanyInfoRepositoryImpl;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl;

@Module
public class CompanyInfoModule {

    @ActivityScope
    @Provides
    ICompanyInfoPresenter provideCompanyInfoPresenter(CompanyInfoPresenterImpl presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    CompanyInfoInteractor provideCompanyInfoInteractor(CompanyInfoInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    CompanyInfoRepository provideCompanyInfoRepository(CompanyInfoRepositoryImpl repository) {
        return repository;
    }

    /**
     * This is the only binding built here rather than injected. Its generated factory therefore
     * needs no provider argument.
     */
    @ActivityScope
    @Provides
    ICompanyInfoModel provideCompanyInfoModel() {
        return NetEngine.create(ICompanyInfoModel.class);
    }
}
