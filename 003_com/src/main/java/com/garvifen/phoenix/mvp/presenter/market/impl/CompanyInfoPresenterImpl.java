/*
 * Loads one company's details through the CompanyApi and passes its name, website and intro to the
 * attached CompanyInfoView. CompanyInfoPresenterImpl_MembersInjector sets the interactor, and
 * getInfo needs it to be set before it is called.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import com.garvifen.domain.api.market.CompanyApi;
import com.garvifen.domain.model.CompanyInfo;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.view.stock.CompanyInfoView;

/**
 * Desc: 公司信息presenterImpl
 */
public class CompanyInfoPresenterImpl extends BasePresenter<CompanyInfoView> implements ICompanyInfoPresenter {
    /**
     * Package-private so the members injector in this package can assign it.
     */
    CompanyApi mInteractor;

    @Override
    public void getInfo(String companyId) {
        subscribe(mInteractor.getCompanyInfo(companyId), companyInfo -> {
            // The lambda parameter is already typed, so this line only renames it.
            CompanyInfo info = ((companyInfo));
            mView.setName(info.getName());
            mView.setWebsite(info.getWebsite());
            mView.setIntro(info.getIntro());
        });
    }
}
