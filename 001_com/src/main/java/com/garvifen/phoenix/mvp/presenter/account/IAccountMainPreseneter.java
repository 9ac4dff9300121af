/*
 * Presenter contract for the main account screen: an init hook and a step request.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.view.account.AccountMainView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface IAccountMainPreseneter extends MVPPresenter<AccountMainView> {

    void init();

    void getStep();
}
