/*
 * Drives the real trading account screen. getOpenAccountStatus shows progress and fetches the
 * account-opening step, and filterStepResult routes each status to a view state. Only a "succeed"
 * status, in any case, passes the filter; it saves the account number and starts the trade-account
 * request, whose result reaches setAccountInfo. getAccountInfo and onReceiveTradeInfo fetch the
 * trade account directly using the stored account number, and getAccountAdvert loads the
 * "acc_activity" banner list. setAccountInfo branches on the deposit flag, stores that flag
 * through AccountNumberUtils, fills in totals, gain/loss colours and margin fields, and ends with
 * afterCheckDepositStatus.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import javax.inject.Inject;

import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.optional.OptionalInteractor;
import com.garvifen.domain.interactor.trade.TradeInteractor;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.TradeAccount;
import com.garvifen.domain.model.TradeInfo;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.trade.TradeView;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.utils.ColorUtils;
import com.garvifen.phoenix.views.activities.BaseActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TradePresenterImpl extends BasePresenter<TradeView> implements ITradePresenter {

    /**
     * Loads the trade account for an account number. Both getAccountInfo and
     * getTradeAccountObservable use it.
     */
    @Inject
    TradeInteractor mInteractor;
    /**
     * Provides the account-opening step observable that getOpenAccountStatus filters.
     */
    @Inject
    AccountInteractor accountInteractor;

    /**
     * Used only to fetch the advert banner list.
     */
    @Inject
    OptionalInteractor iOptionalInteractor;

    /**
     * Field injection fills the three interactors only after this constructor returns.
     */
    @Inject
    public TradePresenterImpl() {
    }


    @Override
    public void getAccountInfo() {
        // The request is skipped when no view is attached, because the account number is read
        // through the view's context.
        if (mView != null) {
            subscribe(mInteractor.getTradeAccount(AccountNumberUtils.getAccountNumber(mView.context())), new Action1<TradeAccount>() {
                @Override
                public void call(TradeAccount data) {
                    setAccountInfo(data);
                }
            });
        }
    }

    @Override
    public void getAccountAdvert() {
        if (mView != null) {
            // The raw List goes straight to showBanner without any check on its element type.
            subscribeList(iOptionalInteractor.getAdvertList("acc_activity"), new Action1<List>() {
                @Override
                public void call(List data) {
                    mView.showBanner(data);
                }
            });
        }
    }

    final void setAccountInfo(TradeAccount data) {
        // An isdeposit value of 1 shows the free-trade count and stores the deposit flag as
        // "true". Any other value stores an empty flag and shows the account status with a success
        // panel built from a fresh step bean.
        if (data.getIsdeposit() == 1) {
            mView.showFreeTradeCount(data.getFreeTradeAccount(), data.getLastFreetradeDate(), data.getFreetradeText());
            AccountNumberUtils.setDepositFlag(mView.context(), "true");
            if (mView.isLoadTradeList()) {
                mView.showTradeList();
            }
        } else {
            mView.showAccountStaus();
            AccountNumberUtils.setDepositFlag(mView.context(), "");
            AccountStepBean mBean = new AccountStepBean();
            // DataBean is an inner class, so it has to be created through an AccountStepBean
            // instance. Only its status is set, to lowercase "succeed".
            AccountStepBean.DataBean dataBean = mBean.new DataBean();
            dataBean.status = "succeed";
            mView.showAccountSuccess(dataBean, data.getActivityDescription());
        }
        // The label embeds the account number read back from AccountNumberUtils, which
        // filterStepResult saves on the succeed path.
        mView.setAccount(String.format("第一证券(%s)-账户总额($)", AccountNumberUtils.getAccountNumber(mView.context())));
        mView.setAmount(NumberFormatUtil.format(data.getTotalValue()));
        mView.setMarketValue(NumberFormatUtil.format(data.getHoldValue()));

        String holdChange = NumberFormatUtil.format(data.getHoldChange());
        String holdChangeRate = NumberFormatUtil.format(data.getHoldChangeRate()) + "%";
        int holdTextColor;
        // A zero change gives stock_gray_3 through getTextColor. The same colour is applied to
        // both the change and its rate.
        holdTextColor = getTextColor(mView.context(), data.getHoldChange());
        // Only positive values get an explicit plus sign. For example, a hold change of 0 shows no
        // sign and is drawn in gray.
        if (data.getHoldChange() > 0) {
            holdChange = "+" + holdChange;
            holdChangeRate = "+" + holdChangeRate;
        }

        mView.setHoldChange(holdChange);
        mView.setHoldChangeTextColor(holdTextColor);
        mView.setHoldChangeRate(holdChangeRate);
        mView.setHoldChangeRateTextColor(holdTextColor);

        int totalTextColor = getTextColor(mView.context(), data.getTotalChange());
        String totalChange = NumberFormatUtil.format(data.getTotalChange());
        if (data.getTotalChange() > 0) {
            totalChange = "+" + totalChange;
        }
        mView.setTotalChange(totalChange);
        mView.setTotalChangeTextColor(totalTextColor);

        mView.setUsableCash(NumberFormatUtil.format(data.getUsableCash()));
        // A negative cash balance turns the money prompt on. The formatted balance is passed
        // either way.
        if (data.getCashBalance() < 0) {
            mView.showMoneyPrompt(true, (NumberFormatUtil.format(data.getCashBalance())));
        } else {
            mView.showMoneyPrompt(false, NumberFormatUtil.format(data.getCashBalance()));
        }
        mView.setCashBalance(NumberFormatUtil.format(data.getCashBalance()));
        // Any non-zero type shows margin figures. Type 0 shows the stock_stock_value_null text in
        // both margin fields.
        if (0 == data.getType()) {//现金账户
            mView.setUsableMargin(getString(R.string.stock_stock_value_null));
            mView.setMarginBalance(getString(R.string.stock_stock_value_null));
        } else {
            mView.setUsableMargin(NumberFormatUtil.format(data.getUsableMargin()));
            mView.setMarginBalance(NumberFormatUtil.format(data.getMarginBalance()));
        }
        // Called last so that the view reacts only after every field above has been set.
        mView.afterCheckDepositStatus();
    }

    /**
     * The test value == 0 is also true for -0.0f, so a negative zero is drawn in gray.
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

    @Override
    public void getDepositStatus() {

    }

    @Override
    public void getOpenAccountStatus() {
        // Without a view, progress and the header are skipped but the step request is still
        // subscribed. filterStepResult then drops its result, because it returns false when mView
        // is null.
        if (mView != null) {
            mView.showProgress();
            // For an account that is already opened but not yet enabled for trading, the header
            // appears before the network answer arrives.
            if (AccountNumberUtils.isAccountOpened(mView.context()) && !AccountNumberUtils.isTradeEnabled(mView.context())) {
                mView.showTradeHeader();
            }
        }
        // 只有开户状态为 succeed 时才继续请求交易账户信息
        subscribe(
                accountInteractor.getAccountStep().observeOn(AndroidSchedulers.mainThread()).filter(new Func1<AccountStepBean, Boolean>() {
                    @Override
                    public Boolean call(AccountStepBean stepBean) {
                        // A false return drops the step, so the trade-account request and
                        // setAccountInfo run only after a succeed status.
                        return filterStepResult(stepBean);
                    }
                })
                        .observeOn(Schedulers.io()).flatMap(new Func1<AccountStepBean, Observable<TradeAccount>>() {
                            @Override
                            public Observable<TradeAccount> call(AccountStepBean stepBean) {
                                // Switches to the trade-account request. The step bean's data is
                                // not passed along.
                                return getTradeAccountObservable(stepBean);
                            }
                        }), new Action1<TradeAccount>() {
                    @Override
                    public void call(TradeAccount data) {
                        // Runs once for each trade account emitted, which in practice means only
                        // after a succeed step.
                        setAccountInfo(data);
                    }
                }
        );
    }

    final Observable<TradeAccount> getTradeAccountObservable(AccountStepBean stepBean) {
        // stepBean is ignored. The account number comes from AccountNumberUtils, which
        // filterStepResult has just saved, so the filter must run before this call.
        return mInteractor.getTradeAccount(AccountNumberUtils.getAccountNumber(mView.context())).observeOn(AndroidSchedulers.mainThread());
    }

    final boolean filterStepResult(AccountStepBean stepBean) {
        // Returning false here also stops the flatMap, so no trade request is made once the view
        // has detached.
        if (mView == null) {
            return false;
        }
        AccountDataManager.getInstance().setStepData(stepBean.data);
        AccountDataManager.getInstance().clearStepData();
        mView.clearRejectReasons();
        String status = stepBean.data.status;
        // Every status other than succeed ends the progress indicator here, because no further
        // request follows for it.
        if (!status.equalsIgnoreCase("succeed")) {
            mView.hideProgress();
        }
        // Statuses are matched ignoring case. An unknown status falls through every branch, shows
        // nothing specific and still reaches afterCheckStatus.
        if (status.equalsIgnoreCase("none")) {
            mView.showGuide();
        } else if (status.equalsIgnoreCase("complete")) {
            mView.showAccountStaus();
            mView.showAccountComplete(stepBean.data);
        } else if (status.equalsIgnoreCase("incomplete")) {
            mView.showAccountStaus();
            mView.showAccountInComplete(stepBean.data);
        } else if (status.equalsIgnoreCase("ft_rejected")) {
            mView.showAccountStaus();
            mView.showAccountSeftRejected(stepBean.data);
            mView.showFtRejectedReasons(stepBean.data.ftReasons);
        } else if (status.equalsIgnoreCase("self_rejected") || status.equalsIgnoreCase("FT_PENDING")) {
            mView.showAccountStaus();
            mView.showAccountSeftRejected(stepBean.data);
            mView.showRejectedReasons(stepBean.data.reasons, true);
        } else if (status.equalsIgnoreCase("sent")) {
            mView.showAccountStaus();
            mView.showAccountComplete(stepBean.data);
        } else if (status.equalsIgnoreCase("succeed")) {
            // 保存开户产生的交易账号
            AccountNumberUtils.saveAccountNumber(mView.context(), stepBean.data.accountNum);
            // The trade header is shown while trading is not enabled; otherwise the trade list is
            // shown.
            if (!AccountNumberUtils.isTradeEnabled(mView.context())) {
                mView.showTradeHeader();
            } else {
                mView.showTradeList();
            }
            // This is the only path that returns true, and it skips afterCheckStatus.
            return true;
        }
        mView.afterCheckStatus();
        return false;

    }

    @Override
    public void onReceiveTradeInfo(TradeInfo info) {
        // Any incoming trade info triggers a full account refresh. The info itself is not read.
        getAccountInfo();
    }

    @Override
    public void navigateTradeLogin() {
        // Unlike the fetch methods, this reads mView.context() without a null check, so it needs
        // an attached view.
        mNavigator.openTradeLogin(mView.context(), 1);
    }

}
