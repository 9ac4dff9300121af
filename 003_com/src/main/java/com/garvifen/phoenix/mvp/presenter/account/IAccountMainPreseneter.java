package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

/**
 * Typed on Object, so this presenter is not bound to a specific view interface.
 */
public interface IAccountMainPreseneter extends MVPPresenter<Object> {
    void getStep();

    void init();
}
