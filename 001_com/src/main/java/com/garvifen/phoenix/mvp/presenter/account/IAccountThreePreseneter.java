/*
 * Presenter contract for a form step with three pickers (total money, income, available money) and
 * a data submit.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.view.account.AccountThreeView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface IAccountThreePreseneter extends MVPPresenter<AccountThreeView> {

    void init();

    void startSelectTotalMoney();

    void startSelectIncome();

    void startSelectAvailableMoney();

    void postData();
}
