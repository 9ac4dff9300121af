/*
 * Presenter contract over a profile form view: init, post the form, and start selection for
 * income, available money and total money.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.ProfileFormView;

public interface IAccountThreePreseneter extends MVPPresenter<ProfileFormView> {
    void init();

    void postData();

    void startSelectIncome();

    void startSelectAvailableMoney();

    void startSelectTotalMoney();

}
