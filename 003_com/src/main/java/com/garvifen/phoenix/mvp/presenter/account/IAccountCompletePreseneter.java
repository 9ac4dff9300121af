/*
 * Declares the presenter contract for a banner view: loading an account banner and checking
 * account status.
 */
package com.garvifen.phoenix.mvp.presenter.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.profile.BannerView;

public interface IAccountCompletePreseneter extends MVPPresenter<BannerView> {
    void loadAccountBanner();

    void checkStatus();
}
