/*
 * Presenter contract for the login view: performing the login and opening help.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.account.LoginView;

/**
 * Description：登录
 */
public interface ILoginPresenter extends MVPPresenter<LoginView>{
    void login();

    void toHelpCenter();
}
