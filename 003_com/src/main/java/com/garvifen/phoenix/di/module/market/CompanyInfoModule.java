/*
 * Maps the company-info interfaces to the objects that implement them. The presenter, service and
 * API methods each return their argument unchanged, so the declared return type is what gets
 * injected, and the model comes from ModelFactory.create. Each CompanyInfoModule_ factory calls
 * one method.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.CompanyApi;
import com.garvifen.domain.chart.CompanyInfoProvider;
import com.garvifen.domain.market.CompanyInfoService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.CompanyInfoPresenter;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl;

public class CompanyInfoModule {


    @ActivityScope
    ICompanyInfoModel provideCompanyInfoModel() {
        return ModelFactory.create(ICompanyInfoModel.class);
    }

    @ActivityScope
    ICompanyInfoPresenter provideCompanyInfoPresenter(CompanyInfoPresenterImpl presenter) {
        return presenter;
    }


    @ActivityScope
    CompanyInfoService provideCompanyInfoRepository(CompanyInfoPresenter repositroy) {
        return repositroy;
    }

    @ActivityScope
    CompanyApi provideCompanyInfoInteractor(CompanyInfoProvider interactor) {
        return interactor;
    }


}
