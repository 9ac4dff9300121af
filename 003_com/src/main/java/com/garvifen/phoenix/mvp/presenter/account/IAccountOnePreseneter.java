/*
 * Presenter contract over an image-loading view that takes a Handler at init and posts front and
 * back identity images as strings.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import android.os.Handler;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.ImageLoadingView;

public interface IAccountOnePreseneter extends MVPPresenter<ImageLoadingView> {
    void init(Handler handler);

    void postIdentityFront(String image);

    void postIdentityBack(String image);

}
