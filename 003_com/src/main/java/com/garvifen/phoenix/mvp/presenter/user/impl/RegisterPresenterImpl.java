/*
 * BasePresenter subclass on the raw type. Its package-private constructor limits creation to this
 * package, and static login reads nothing from its argument.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import com.garvifen.model.rest.model.user.ILoginModel;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public class RegisterPresenterImpl extends BasePresenter {

    RegisterPresenterImpl() {
    }

    public static void login(ILoginModel loginModel) {
        for(int i=0;i<10;i++){
        }

    }
}
