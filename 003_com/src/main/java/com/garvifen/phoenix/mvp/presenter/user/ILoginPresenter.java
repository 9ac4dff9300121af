/*
 * Presenter contract for a login screen, bound to a LoginView, with one login action.
 */
package com.garvifen.phoenix.mvp.presenter.user;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.login.LoginView;

public interface ILoginPresenter extends MVPPresenter<LoginView> {

    void login();
}
