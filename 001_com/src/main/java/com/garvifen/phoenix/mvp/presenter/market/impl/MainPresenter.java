/*
 * Fetches the account status and, when it reads succeed in any letter case, saves the account
 * number through AccountNumberUtils before telling the view the status has loaded.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import javax.inject.Inject;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.market.MainView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IMainPresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;

public class MainPresenter extends BasePresenter<MainView> implements IMainPresenter {

    @Inject
    AccountInteractor accountInteractor;

    @Inject
    public MainPresenter() {

    }

    @Override
    public void getAccountStatus() {
        subscribe(accountInteractor.fetchAccountStatus(), bean -> {
            // equalsIgnoreCase makes "SUCCEED" and "Succeed" match as well as "succeed".
            if (bean.data.status.equalsIgnoreCase("succeed")) { //已开户
                AccountNumberUtils.saveAccountNumber(mView.context(), bean.data.accountNum);
            }
            // Runs for every delivered result, whether or not the account number was saved.
            mView.onAccountStatusLoaded();
        });
    }
}
