/*
 * Presenter for the account container screen: checkStatus opens the account status screen and
 * closes the current one.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import javax.inject.Inject;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.mvp.view.account.AccountContainerView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;

public class AccountContainerPresenter extends BasePresenter<AccountContainerView> implements IAccountContainerPreseneter {


    @Inject
    AccountInteractor accountInteractor;

    @Inject
    public AccountContainerPresenter() {

    }

    @Override
    public void checkStatus() {
        // The status screen is launched before finish(), so it starts from a live activity.
        // context() must return an activity here, since finish() is called on it.
        Navigator nav = new Navigator();
        nav.toAccountStatus(mView.context());
        mView.context().finish();
    }
}
