/*
 * Drives the simulated-trading account screen. getAccountInfo fetches the account status, and
 * checkAccount moves on to getAccountBalance only when that status is exactly "SUCCEED".
 * getAccountBalance shows a progress indicator and fetches the balance, then setAccountInfo hides
 * the indicators and pushes formatted figures and gain/loss colours into the view. Both requests
 * go through the inherited subscribe helper, and their results are written to the inherited mView.
 * A view must therefore be attached before a request starts and while its result arrives.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import android.util.Log;

import javax.inject.Inject;

import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.domain.interactor.trade.SimTradeInteractor;
import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeAccount;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.trade.SimTradeView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.utils.ColorUtils;
import com.garvifen.phoenix.views.activities.BaseActivity;

import rx.functions.Action1;

public class SimTradePresenterImpl extends BasePresenter<SimTradeView> implements ISimTradePresenter {

    /**
     * Supplies both observables. SimTradePresenterImpl_MembersInjector assigns it after
     * construction, so it is still null while the constructor runs.
     */
    @Inject
    SimTradeInteractor interactor;

    /**
     * Field injection fills interactor only after this constructor returns, so nothing here may
     * use it.
     */
    @Inject
    public SimTradePresenterImpl() {
    }


    @Override
    public void getAccountInfo() {
        // No progress indicator appears at this stage. It is shown only once the status check
        // passes and the balance request starts.
        subscribe(interactor.getAccountStatus(), new Action1<SimAccountStatus>() {
            @Override
            public void call(SimAccountStatus data) {
                checkAccount(data);
            }
        });
    }

    @Override
    public void getAccountBalance() {
        // The indicator is shown before subscribing so that it covers the whole balance request.
        // setAccountInfo hides it again.
        mView.showProgress();
        subscribe(interactor.getAccountBalance(), new Action1<SimTradeBalance>() {
            @Override
            public void call(SimTradeBalance data) {
                setAccountInfo(data);
            }
        });
    }

    final void checkAccount(SimAccountStatus data) {
        Log.d("simsim", "checkAccount");
        // The status is compared case-sensitively by calling equals on the literal, so a null
        // status simply fails the test. Any value other than "SUCCEED" ends the chain quietly,
        // with no balance request and no progress indicator.
        if (data != null && "SUCCEED".equals(data.getData().getStatus())) {
            getAccountBalance();
        }
    }

    final void setAccountInfo(SimTradeBalance accountInfo) {

        // Both indicators are hidden whichever path started the refresh.
        mView.hidePullToRefresh();
        mView.hideProgress();
        SimTradeAccount account = accountInfo.getData();


        mView.setAccount("模拟账户-账户总额($)");
        mView.setAmount(NumberFormatUtil.format(account.getTotal_account_value()));
        mView.setMarketValue(NumberFormatUtil.format(account.getPosition_value()));

        String holdChange = NumberFormatUtil.format(account.getPosition_gainloss());
        String holdChangeRate = NumberFormatUtil.format(account.getPosition_percent()) + "%";
        int holdTextColor;
        // The colour comes from the raw gain/loss: zero gives stock_gray_3, and any other value
        // goes to ColorUtils.getChangeColor. The same colour is reused for the percentage.
        holdTextColor = getTextColor(mView.context(), account.getPosition_gainloss());
        // Only a positive value gets an explicit plus sign; a negative value keeps whatever
        // NumberFormatUtil.format produces. For example, a gain/loss of 0 shows no sign and is
        // drawn in gray.
        if (account.getPosition_gainloss() > 0) {
            holdChange = "+" + holdChange;
            holdChangeRate = "+" + holdChangeRate;
        }

        mView.setHoldChange(holdChange);
        mView.setHoldChangeTextColor(holdTextColor);
        mView.setHoldChangeRate(holdChangeRate);
        mView.setHoldChangeRateTextColor(holdTextColor);

        int totalTextColor;
        totalTextColor = getTextColor(mView.context(), account.getTotal_account_gainloss());

        String totalChange = NumberFormatUtil.format(account.getTotal_account_gainloss());
        if (account.getTotal_account_gainloss() > 0) {
            totalChange = "+" + totalChange;
        }

        mView.setTotalChange(totalChange);
        mView.setTotalChangeTextColor(totalTextColor);

        mView.setUsableCash(NumberFormatUtil.format(account.getCash_buying_power()));
        // A negative cash balance turns the money prompt on, while zero or a positive balance
        // passes false. The formatted balance is sent in both cases.
        if (account.getCash_balance() < 0) {
            mView.showMoneyPrompt(true, (NumberFormatUtil.format(account.getCash_balance())));
        } else {
            mView.showMoneyPrompt(false, NumberFormatUtil.format(account.getCash_balance()));
        }
        mView.setCashBalance(NumberFormatUtil.format(account.getCash_balance()));
        // Any non-zero account type shows margin buying power and margin balance. Type 0 puts the
        // stock_stock_value_null text in both fields.
        if (0 == account.getAccount_type()) {//现金账户
            mView.setUsableMargin(getString(R.string.stock_stock_value_null));
            mView.setMarginBalance(getString(R.string.stock_stock_value_null));
        } else {
            mView.setUsableMargin(NumberFormatUtil.format(account.getMargin_buying_power()));
            mView.setMarginBalance(NumberFormatUtil.format(account.getMargin_balance()));
        }
    }

    /**
     * The test value == 0 is also true for -0.0f, so a negative zero is drawn in gray too.
     */
    private int getTextColor(BaseActivity activity, float value) {
        int color;
        if (value == 0) {
            color = activity.getResources().getColor(R.color.stock_gray_3);
        } else {
            color = ColorUtils.getChangeColor(activity, value);
        }
        return color;
    }

}
