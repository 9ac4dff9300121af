/*
 * Presenter contract for the identity step: init takes a Handler, then the front and back image
 * paths are posted separately.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import android.os.Handler;

import com.garvifen.phoenix.mvp.view.account.AccountOneView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface IAccountOnePreseneter extends MVPPresenter<AccountOneView> {

    void init(Handler mHandler);

    void postIdentityFront(String frontImagePath);

    void postIdentityBack(String backImagePath);
}
