/*
 * Backs the financial-profile step. It opens list pickers for income, available assets and total
 * assets, receives selections over a local broadcast, and submits the completed profile. init
 * registers the broadcast listener and must run once a view is attached; onDestroy unregisters it.
 * postData checks the radio answers and the agreement, sends six view values to the interactor,
 * and on success advances the surrounding AccountContainerActivity.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.text.TextUtils;

import javax.inject.Inject;

import com.alibaba.fastjson.d_2;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.account.AccountThreeView;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.activities.account.ListSelectActivity_;

import rx.functions.Action1;

public class AccountThreePresenter extends BasePresenter<AccountThreeView> implements IAccountThreePreseneter {

    @Inject
    AccountInteractor accountOneInteractor;
    private LocalBroadcast localBroadcast;

    @Inject
    public AccountThreePresenter() {
    }

    @Override
    public void init() {
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.registerAction("income_select_action");
        localBroadcast.setAmountSelectListener(new LocalBroadcast.AmountSelectListener() {
            @Override
            public void availableSelect(String message, int what) {
                mView.setAvailableAsset(message, what);
            }

            @Override
            public void incomeSelect(String message, int what) {
                mView.setIncome(message, what);
            }

            @Override
            public void totalMoney(String message, int what) {
                mView.setTotalAsset(message, what);
            }
        });
    }

    @Override
    public void postData() {
        // The checks run in order: investment experience, then investment purpose, then the
        // agreement box. Each failure shows its own toast and stops before any request is sent.
        if (isNext()) {
            if (!mView.isAgreed()) {
                ToastUtil.show(R.string.stock_account_agree_error);
                return;
            }
            // Progress is shown before the request and hidden in the result action on both success
            // and failure.
            mView.showProgress();
            d_2 args = new d_2();
            args.a("ftAccountType", mView.getAccountType());
            args.a("annualIncome", mView.getAnnualIncome());
            args.a("availableAsset", mView.getAvailableAsset());
            args.a("totalAsset", mView.getTotalAsset());
            args.a("investmentExperience", mView.getInvestmentExperience());
            args.a("investmentPurpose", mView.getInvestmentPurpose());
            subscribe(accountOneInteractor.submitAccountInfo(args.a()), new Action1() {
                @Override
                public void call(Object o) {
                    AccountBean p = (AccountBean) o;
                    // On success the view's context is cast to AccountContainerActivity to move to
                    // the next step, so this presenter needs a view hosted by that activity.
                    if (p.isSuccess()) {
                        ((AccountContainerActivity) mView.context()).next();
                    } else {
                        ToastUtil.showText(p.getError().getMessage());
                    }
                    mView.hideProgress();
                }
            });
        }
    }

    @Override
    public void startSelectIncome() {
        // Each picker receives the view's current value as its preselected index; selectType is 1
        // here, 2 for available assets and 3 for total assets, which distinguishes the three
        // pickers.
        ListSelectActivity_.intent(mView.context()).arrayRes(R.array.stock_income)
                .title(getString(R.string.stock_account_year_money)).selectType(1).selectedIndex(mView.getAnnualIncome()).start();
    }

    @Override
    public void startSelectAvailableMoney() {
        ListSelectActivity_.intent(mView.context()).arrayRes(R.array.stock_available)
                .title(getString(R.string.stock_account_current_asset)).selectType(2).selectedIndex(mView.getAvailableAsset()).start();
    }

    @Override
    public void startSelectTotalMoney() {
        ListSelectActivity_.intent(mView.context()).arrayRes(R.array.stock_total_money)
                .title(getString(R.string.stock_account_all_money)).selectType(3).selectedIndex(mView.getTotalAsset()).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcast.unregister();
    }

    //判断是否可以进入下一步
    private boolean isNext() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so an unanswered
        // group fails here.
        if (TextUtils.isEmpty(mView.getInvestmentExperience())) {
            ToastUtil.show(R.string.stock_account_radio_experience_group_error);
            return false;
        } else if (TextUtils.isEmpty(mView.getInvestmentPurpose())) {
            ToastUtil.show(R.string.stock_account_radio_purpose_group_error);
            return false;
        } else {
           return true;
        }

    }
}
