/*
 * Presenter contract over an avatar view: init takes an Android Handler, with a signature check,
 * data posting and signature posting by URL.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import android.os.Handler;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.AvatarView;

public interface IAccountFourPreseneter extends MVPPresenter<AvatarView> {

    void init(Handler handler);

    boolean isSignature();

    void postData();

    void postSignature(String url);
}
