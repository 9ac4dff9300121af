/*
 * Drives the simulated-trading account summary. getAccountInfo requests the account status, and
 * checkAccount lets only a status reported as SUCCEED trigger getAccountBalance. setAccountInfo
 * then writes the returned balance into the AccountSummaryView. Both requests go through the
 * inherited subscribe helper with a callback, so the balance is fetched only after the status
 * check passes. The view in mView is read by every step, and the interactor must be injected
 * before any request method runs.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import android.util.Log;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeAccount;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.trade.api.SimAccountService;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.view.account.AccountSummaryView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.prefs.StockColors;
import com.garvifen.phoenix.views.activities.BaseActivity;

public class SimTradePresenterImpl extends BasePresenter<AccountSummaryView> implements ISimTradePresenter {

    /**
     * Package-private so the members injector in the same package can assign it; it stays null
     * until injection has run.
     */
    SimAccountService interactor;

    @Override
    public void getAccountInfo() {
        subscribe(interactor.getAccountStatus(), o -> checkAccount(o));
    }
    @Override
    public void getAccountBalance() {
        // Progress shown here is hidden again in setAccountInfo once the balance arrives.
        mView.showProgress();
        subscribe(interactor.getBalance(),o -> setAccountInfo(o));
    }

    final void checkAccount(SimAccountStatus status){
        Log.d("simsim","checkAccount");
        // The comparison is case-sensitive, so only exactly SUCCEED continues; a null status or
        // any other value ends the chain after the log line, without touching the view.
        if(status != null && "SUCCEED".equals(status.getData().getStatus())){
            getAccountBalance();
        }
    }

    /**
     * A change of exactly zero gets the neutral gray resource colour; any non-zero value, positive
     * or negative, is coloured by StockColors from its value.
     */
    private int getTextColor(BaseActivity activity, float i) {
        if (i == 0) {
            return activity.getResources().getColor(R.color.stock_gray_3);
        } else {
            return StockColors.getStockColor(activity, i);
        }
    }

    /**
     * Fills every summary field from one balance response, first clearing pull-to-refresh and
     * progress so the view leaves its loading state.
     */
    final void setAccountInfo(SimTradeBalance balance) {

        mView.hidePullToRefresh();
        mView.hideProgress();

        SimTradeAccount account = balance.getData();

        mView.setAccount("模拟账户-账户总额($)");
        mView.setAmount(NumberFormatUtils.formatTwoDecimals(account.getTotal_account_value()));
        mView.setMarketValue(NumberFormatUtils.formatTwoDecimals(account.getPosition_value()));
        String holdChange = NumberFormatUtils.formatTwoDecimals(account.getPosition_gainloss());
        String holdRate = NumberFormatUtils.formatTwoDecimals(account.getPosition_percent()) + "%";
        int holdTextColor = getTextColor(mView.context(), account.getPosition_gainloss());
        // Only strictly positive gains get a '+' prefix on both amount and rate, e.g. a gain of 0
        // stays unsigned and gray, while a negative value keeps the formatter's own output; amount
        // and rate share one colour.
        if (account.getPosition_gainloss() > 0) {
            holdChange = "+" + holdChange;
            holdRate = "+" + holdRate;
        }
        mView.setHoldChange(holdChange);
        mView.setHoldChangeTextColor(holdTextColor);
        mView.setHoldChangeRate(holdRate);
        mView.setHoldChangeRateTextColor(holdTextColor);

        int totalTextColor = getTextColor(mView.context(), account.getTotal_account_gainloss());
        String totalChange = NumberFormatUtils.formatTwoDecimals(account.getTotal_account_gainloss());

        if (account.getTotal_account_gainloss() > 0) {
            totalChange = "+" + totalChange;
        }
        mView.setTotalChange(totalChange);
        mView.setTotalChangeTextColor(totalTextColor);

        mView.setUsableCash(NumberFormatUtils.formatTwoDecimals(account.getCash_buying_power()));

        // The flag is true only for a negative cash balance, e.g. -20 shows the prompt; the
        // formatted balance is passed in both cases.
        if (account.getCash_balance() < 0) {
            mView.showMoneyPrompt(true, NumberFormatUtils.formatTwoDecimals(account.getCash_balance()));
        } else {
            mView.showMoneyPrompt(false, NumberFormatUtils.formatTwoDecimals(account.getCash_balance()));
        }

        mView.setCashBalance(NumberFormatUtils.formatTwoDecimals(account.getCash_balance()));

        // Account type 0 shows the placeholder string in both margin fields; any other type shows
        // the real margin buying power and margin balance.
        if (0 == account.getAccount_type()) {
            mView.setUsableMargin(getString(R.string.stock_stock_value_null));
            mView.setMarginBalance(getString(R.string.stock_stock_value_null));
        } else {
            mView.setUsableMargin(NumberFormatUtils.formatTwoDecimals(account.getMargin_buying_power()));
            mView.setMarginBalance(NumberFormatUtils.formatTwoDecimals(account.getMargin_balance()));
        }

    }



}
