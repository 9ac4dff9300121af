/*
 * Fetches company info for a code from CompanyInfoInteractor and writes the name, website and
 * intro onto CompanyInfoView.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import javax.inject.Inject;

import com.garvifen.domain.interactor.market.CompanyInfoInteractor;
import com.garvifen.phoenix.mvp.view.market.CompanyInfoView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;

public class CompanyInfoPresenterImpl extends BasePresenter<CompanyInfoView> implements ICompanyInfoPresenter {

    @Inject
    CompanyInfoInteractor mInteractor;

    @Inject
    public CompanyInfoPresenterImpl() {

    }

    @Override
    public void getInfo(String code) {
        // Each delivered result sets name, website and intro on the view; this method neither
        // shows nor hides progress.
        subscribe(mInteractor.getCompanyInfo(code), (bean) -> {
            mView.setName(bean.getName());
            mView.setWebsite(bean.getWebsite());
            mView.setIntro(bean.getIntro());
        });
    }
}
