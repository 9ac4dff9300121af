/*
 * Drives a banner view: one method fetches banners and shows the first, and the other subscribes
 * to an account check. Both go through the subscribe helpers inherited from BasePresenter and use
 * the two API fields, which AccountCompletePresenter_MembersInjector assigns before the presenter
 * is handed out.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.view.profile.BannerView;

import rx.functions.Action1;

public class AccountCompletePresenter extends BasePresenter<BannerView> implements IAccountCompletePreseneter {


    @Override
    public void loadAccountBanner() {
        subscribeList(iOptionalInteractor.getBanners("account"), item -> {
            // An empty list leaves the view untouched, and only index 0 is ever shown.
            if (!item.isEmpty()) {
                mView.showBanner(item.get(0));
            }
        });
    }

    @Override
    public void checkStatus() {
        subscribe(accountInteractor.checkAccount(), new Action1<CheckAccountBean>() {
            @Override
            public void call(CheckAccountBean accountBean) {
                // the result is not used
            }
        });
    }

    AccountApi accountInteractor;
    BannerApi iOptionalInteractor;
}
