/*
 * Presenter contract over a profile view that exposes a single status-check operation.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.ProfileView;

public interface IAccountContainerPreseneter extends MVPPresenter<ProfileView> {
    void checkStatus();
}
