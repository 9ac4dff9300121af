/*
 * Presenter for the account completion screen, given an account interactor and an optional-content
 * interactor through field injection. loadAccountBanner requests banners under the "account" key
 * and passes the first one to the view, while checkStatus subscribes to the account status check.
 * Both calls go through BasePresenter's subscribe helpers, which hand each result to the Action1
 * callback.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.optional.OptionalInteractor;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.phoenix.mvp.view.account.AccountCompleteView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;

import java.util.List;

import javax.inject.Inject;
import rx.functions.Action1;

public class AccountCompletePresenter extends BasePresenter<AccountCompleteView> implements IAccountCompletePreseneter {

    @Inject
    AccountInteractor accountInteractor;

    @Inject
    OptionalInteractor iOptionalInteractor;

    @Inject
    public AccountCompletePresenter() {

    }

    @Override
    public void loadAccountBanner() {
        subscribeList(iOptionalInteractor.getBanners("account"), new Action1<List<BannerBean>>() {
            @Override
            public void call(List<BannerBean> bannerBeans) {
                // An empty list leaves the view unchanged, and only the first banner is shown.
                if (!bannerBeans.isEmpty()) {
                    mView.showBanner(bannerBeans.get(0));
                }
            }
        });
    }

    @Override
    public void checkStatus() {
        subscribe(accountInteractor.checkAccountStatus(), new Action1<CheckAccountBean>() {
            @Override
            public void call(CheckAccountBean checkAccountBean) {

            }
        });
    }
}
