/*
 * Requests the account step through AccountApi. When the status equals "succeed", ignoring case,
 * it saves the account number as the bond number in UserInfoPrefs, and in either case it then asks
 * the RefreshView to refresh.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IMainPresenter;
import com.garvifen.phoenix.mvp.view.stock.RefreshView;
import com.garvifen.phoenix.prefs.UserInfoPrefs;

/**
 * Desc: 主行情Presenter
 */
public class MainPresenter extends BasePresenter<RefreshView> implements IMainPresenter {
    AccountApi accountInteractor;

    @Override
    public void getAccountStatus() {
        subscribe(accountInteractor.getAccountStep(), baseP -> {
            // The cast assumes the result is an AccountStepBean; any other type throws
            // ClassCastException.
            AccountStepBean bean = ((AccountStepBean) baseP);
            // A null status throws here, before refreshData runs.
            if (bean.data.status.equalsIgnoreCase("succeed")) {
                UserInfoPrefs.setBondNo(mView.context(), bean.data.accountNum);
            }
            mView.refreshData();
        });
    }
}
