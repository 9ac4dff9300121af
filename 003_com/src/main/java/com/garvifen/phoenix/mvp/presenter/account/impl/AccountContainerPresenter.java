/*
 * Handles the profile view's status check by opening the account-complete screen through AppRouter
 * and then finishing the current screen.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.mvp.view.profile.ProfileView;

public class AccountContainerPresenter extends BasePresenter<ProfileView> implements IAccountContainerPreseneter {

    @Override
    public void checkStatus() {
        // Runs before finish, so the next screen is started from the still-active current context.
        new AppRouter().openAccountComplete(mView.context());
        mView.context().finish();
    }

    AccountApi accountInteractor;
}
