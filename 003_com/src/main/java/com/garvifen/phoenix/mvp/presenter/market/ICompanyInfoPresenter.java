/*
 * Presenter contract for a CompanyInfoView, with one operation that requests company information
 * for a stock code.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.stock.CompanyInfoView;

public abstract interface ICompanyInfoPresenter extends MVPPresenter<CompanyInfoView> {
    public abstract void getInfo(String stockCode);
}
