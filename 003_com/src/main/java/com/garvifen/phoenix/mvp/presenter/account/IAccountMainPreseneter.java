package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.BaseView;

/**
 * Typed on BaseView, so this presenter is not bound to a specific view interface.
 */
public interface IAccountMainPreseneter extends MVPPresenter<BaseView> {
    void getStep();

    void init();
}
