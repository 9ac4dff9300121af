/*
 * Presenter contract over an account-two view: init, an isNext check, data posting and work type
 * selection.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.AccountTwoView;

public interface IAccountTwoPreseneter extends MVPPresenter<AccountTwoView> {
    void init();

    boolean isNext();

    void postData();

    void workTypeSelect();
}
