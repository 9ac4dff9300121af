/*
 * Presenter contract for an account status view: deposit, account, open-account status and
 * adverts.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.account.AccountStatusView;

public interface ITradePresenter extends MVPPresenter<AccountStatusView> {

    void getDepositStatus();

    void getAccountInfo();

    void getOpenAccountStatus();

    void getAccountAdvert();
}
