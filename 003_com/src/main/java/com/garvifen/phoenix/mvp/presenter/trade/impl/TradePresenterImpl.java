/*
 * Drives the brokerage trade tab: it checks the account-opening step, shows the matching status
 * screen and, once the account is open, loads and shows the account figures. getOpenAccountStatus
 * chains the step request through filterStepResult. That method updates the view and
 * AccountInfoCache and lets only a succeed status through to getTradeAccountObservable, whose
 * TradeAccount then reaches setAccountInfo. getAccountInfo and onReceiveTradeInfo skip the step
 * check and fetch the account directly. The bond number and deposit flag in UserInfoPrefs are
 * written by filterStepResult and setAccountInfo and read by later calls.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.TradeAccount;
import com.garvifen.domain.model.TradeInfo;
import com.garvifen.domain.trade.api.TradeAccountService;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.view.account.AccountStatusView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.prefs.StockColors;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.views.activities.BaseActivity;

import java.util.List;

import rx.schedulers.Schedulers;

public class TradePresenterImpl extends BasePresenter<AccountStatusView> implements ITradePresenter {

    /**
     * The three services are package-private so the members injector in the same package can
     * assign them; each is null until injection.
     */
    AccountApi accountInteractor;

    TradeAccountService mInteractor;

    BannerApi iOptionalInteractor;


    @Override
    public void getAccountAdvert() {
        if (mView != null) {
            // Requests banners for the acc_activity slot and passes the result to the view as a
            // raw List.
            subscribeList(iOptionalInteractor.getBanners("acc_activity"), o -> {
                mView.showBanner((List) o);
            });

        }
    }

    @Override
    public void getDepositStatus() {
    }

    @Override
    public void getAccountInfo() {
        if (mView != null) {
            // Looks up the account by the bond number currently saved in UserInfoPrefs, which
            // filterStepResult writes on a succeed status.
            subscribe(mInteractor.getAccount(UserInfoPrefs.getBondNo(mView.context())), o -> setAccountInfo(o));
        }
    }

    /**
     * Fetches the account by the saved bond number and moves delivery to the Android main thread,
     * so setAccountInfo can update the view.
     */
    final rx.Observable<TradeAccount> getTradeAccountObservable(AccountStepBean result) {
        return mInteractor.getAccount(UserInfoPrefs.getBondNo(mView.context())).observeOn(rx.android.schedulers.AndroidSchedulers
                .mainThread());
    }

    @Override
    public void getOpenAccountStatus() {
        if (mView != null) {
            mView.showProgress();
            // With a bond number saved but no deposit status yet, the trade header is shown at
            // once, before the step request answers.
            if (UserInfoPrefs.hasBondNo(mView.context()) && !UserInfoPrefs.hasDepositStatus(mView.context())) {
                mView.showTradeHeader();
            }
        }
        // The step result is switched to the main thread because filterStepResult updates the
        // view, then to the io scheduler before the account request. A false from the filter drops
        // that emission, so no account is loaded.
        subscribe(accountInteractor.getAccountStep().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(o -> filterStepResult(o))
                .observeOn(Schedulers.io()).flatMap(o -> getTradeAccountObservable(o)), (o -> setAccountInfo(o)));
    }

    /**
     * Returns true only for a succeed status with a view attached. Every other status, including
     * unknown ones, updates the view, calls afterCheckStatus and returns false.
     */
    final boolean filterStepResult(AccountStepBean result) {
        if (mView != null) {
            // The cache and reject reasons are reset for each result so reasons from an earlier
            // response are not shown again.
            AccountInfoCache.getInstance().setDataBean(result.data);
            AccountInfoCache.getInstance().clearReasons();//清空原因列表
            mView.clearRejectReasons();
            String status = result.data.status;
            // Progress stays visible on succeed because the account request still follows.
            if (!status.equalsIgnoreCase("succeed")) {
                mView.hideProgress();
            }
            if (status.equalsIgnoreCase("none")) {
                mView.showGuide();
            } else if (status.equalsIgnoreCase("complete")) {
                mView.showAccountStaus();
                mView.showAccountComplete(result.data);
            } else if (status.equalsIgnoreCase("incomplete")) {
                mView.showAccountStaus();
                mView.showAccountInComplete(result.data);
            } else if (status.equalsIgnoreCase("ft_rejected")) {
                mView.showAccountStaus();
                mView.showAccountSeftRejected(result.data);
                mView.showFtRejectedReasons(result.data.ftReasons);
            } else if (status.equalsIgnoreCase("self_rejected")|| status.equalsIgnoreCase("FT_PENDING")) {
                mView.showAccountStaus();
                mView.showAccountSeftRejected(result.data);
                mView.showRejectedReasons(result.data.reasons, true);
            } else if (status.equalsIgnoreCase("sent")) {
                mView.showAccountStaus();
                mView.showAccountComplete(result.data);
            } else if (status.equalsIgnoreCase("succeed")) {
                // The account number saved here is what getTradeAccountObservable and later
                // getAccountInfo calls read.
                UserInfoPrefs.setBondNo(mView.context(), result.data.accountNum);
                if (!UserInfoPrefs.hasDepositStatus(mView.context())) {
                    mView.showTradeHeader();
                } else {
                    mView.showTradeList();
                }
                return true;
            }
            mView.afterCheckStatus();
        }
        return false;
    }


    /**
     * A change of exactly zero uses the neutral gray resource colour; any non-zero value is
     * coloured by StockColors from its value.
     */
    private int getTextColor(BaseActivity activity, float i) {
        if (i == 0) {
            return activity.getResources().getColor(R.color.stock_gray_3);
        } else {
            return StockColors.getStockColor(activity, i);
        }
    }

    final void setAccountInfo(TradeAccount account) {

        // An isdeposit of 1 stores the deposit flag as "true" and shows the trade list if the view
        // asks for it. Any other value shows the success status screen instead.
        if (account.getIsdeposit() == 1) {
            mView.showFreeTradeCount(account.getFreeTradeAccount(), account.getLastFreetradeDate());
            UserInfoPrefs.setDepositStatus(mView.context(), "true");
            if (mView.isLoadTradeList()) {
                mView.showTradeList();
            }
        } else {
            mView.showAccountStaus();
            // DataBean is an inner class of AccountStepBean, so an outer instance is created just
            // to build it; only its status is set.
            AccountStepBean.DataBean dataBean = new AccountStepBean().new DataBean();
            dataBean.status = "succeed";
            mView.showAccountSuccess(dataBean);
        }

        // The account label embeds the saved bond number in the format's %s slot.
        mView.setAccount(String.format("第一证券(%s)-账户总额($)", UserInfoPrefs.getBondNo(mView.context())));
        mView.setAmount(NumberFormatUtils.formatTwoDecimals(account.getTotalValue()));
        mView.setMarketValue(NumberFormatUtils.formatTwoDecimals(account.getHoldValue()));
        String holdChange = NumberFormatUtils.formatTwoDecimals(account.getHoldChange());
        String holdRate = NumberFormatUtils.formatTwoDecimals(account.getHoldChangeRate()) + "%";
        int holdTextColor = getTextColor(mView.context(), account.getHoldChange());
        // Only strictly positive changes get a '+' prefix, e.g. a hold change of 0 stays unsigned
        // and gray; hold amount and rate share one colour.
        if (account.getHoldChange() > 0) {
            holdChange = "+" + holdChange;
            holdRate = "+" + holdRate;
        }
        mView.setHoldChange(holdChange);
        mView.setHoldChangeTextColor(holdTextColor);
        mView.setHoldChangeRate(holdRate);
        mView.setHoldChangeRateTextColor(holdTextColor);

        int totalTextColor = getTextColor(mView.context(), account.getTotalChange());
        String totalChange = NumberFormatUtils.formatTwoDecimals(account.getTotalChange());

        if (account.getTotalChange() > 0) {
            totalChange = "+" + totalChange;
        }
        mView.setTotalChange(totalChange);
        mView.setTotalChangeTextColor(totalTextColor);

        mView.setUsableCash(NumberFormatUtils.formatTwoDecimals(account.getUsableCash()));

        // The prompt flag is true only for a negative cash balance; the formatted balance is
        // passed either way.
        if (account.getCashBalance() < 0) {
            mView.showMoneyPrompt(true, NumberFormatUtils.formatTwoDecimals(account.getCashBalance()));
        } else {
            mView.showMoneyPrompt(false, NumberFormatUtils.formatTwoDecimals(account.getCashBalance()));
        }

        mView.setCashBalance(NumberFormatUtils.formatTwoDecimals(account.getCashBalance()));

        // Type 0 shows the placeholder string in both margin fields; any other type shows the real
        // margin figures.
        if (0 == account.getType()) {
            mView.setUsableMargin(getString(R.string.stock_stock_value_null));
            mView.setMarginBalance(getString(R.string.stock_stock_value_null));
        } else {
            mView.setUsableMargin(NumberFormatUtils.formatTwoDecimals(account.getUsableMargin()));
            mView.setMarginBalance(NumberFormatUtils.formatTwoDecimals(account.getMarginBalance()));
        }

        // Called last so the view's follow-up runs after every field is set.
        mView.afterCheckDepositStatus();

    }

    @Override
    public void navigateTradeLogin() {
        // Hands the view's context to the inherited navigator to open the login screen.
        mNavigator.openLoginScreen(mView.context(), 0);
    }

    @Override
    public void onReceiveTradeInfo(TradeInfo tradeAccount) {
        // The received info is not read; it only triggers a fresh account fetch.
        getAccountInfo();
    }


}
