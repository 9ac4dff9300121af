/*
 * Presenter contract for a form step: init, a work-type picker, a next-step check and submit.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.view.account.AccountTwoView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface IAccountTwoPreseneter extends MVPPresenter<AccountTwoView> {

    void init();

    void workTypeSelect();

    boolean isNext();

    void postData();

}
