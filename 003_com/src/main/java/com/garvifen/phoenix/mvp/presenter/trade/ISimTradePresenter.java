/*
 * Presenter contract for an account summary view, fetching account details and balance.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.account.AccountSummaryView;

public interface ISimTradePresenter extends MVPPresenter<AccountSummaryView> {

    void getAccountInfo();

    void getAccountBalance();
}
