/*
 * Presenter contract over an account-info view: set up, validate the input with isNext, then post
 * the data.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.AccountInfoView;

public interface IAccountFivePreseneter extends MVPPresenter<AccountInfoView> {
    void init();

    boolean isNext();

    void postData();
}
