/*
 * Drives the loan purchase screen. It loads the buy info for one loan and fills the view with the
 * remaining amount, the user's balance and the current-account ("huoqi") state. It checks the
 * typed amount against the loan's minimum, step and remaining amount, and requests the expected
 * profit for it. Investing is a chain of asynchronous steps: onInvestClick, validateAmount,
 * checkAgreement, checkAndInvest, requestExpectedInterest(true), then loadLoanBuyInfo(true), which
 * shows the confirm dialog. The fields loanBuyInfo, expectedProfit, agreement, availableBalance
 * and the huoqi fields are shared by these steps, and most methods do nothing until a buy-info
 * load has succeeded.
 */
package com.garvifen.mobile.p2p.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.bank.FlowManageController;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.coupon.activity.ChooseCouponListActivity_;
import com.garvifen.mobile.coupon.datamodel.DMCouponTicket;
import com.garvifen.mobile.coupon.datamodel.DMRChooseCouponList;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanExpectedProfit;
import com.garvifen.mobile.p2p.request.GarvifenExpectedProfitRequest;
import com.garvifen.mobile.p2p.view.ILoanBuyView;
import com.garvifen.mobile.p2p.view.LoanBuyActivity;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.Agreement;

/**
 * The view given to the constructor must also be a LoanBuyActivity, because it is cast to one and
 * kept both as the interface and as the activity.
 */
public class LoanBuyPresenter extends BuyEligibilityChecker {

    /**
     * Tag for the debug log lines written by the failure callbacks.
     */
    String TAG = "LoanBuyPresenter";
    public ILoanBuyView view;
    EditText amountInput;
    Button investButton;

    /**
     * Data part of the last successful buy-info response. It is null until loadLoanBuyInfo first
     * succeeds, and the validation, hint and amount-change methods return early or skip their work
     * while it is null.
     */
    DMLoanBuyInfo loanBuyInfo;
    /**
     * Set by the checkAgreement callback. checkAndInvest reads it, so checkAndInvest is only
     * called from that callback, after the result has been stored.
     */
    Agreement agreement;
    private String loanId;
    /**
     * Whole last buy-info response, stored even when it carries no data. checkAndInvest reads the
     * loan title from it, and the confirm step reads it to decide whether to look up coupons.
     */
    DMRLoanBuyInfo response;
    /**
     * Last profit result. Both requestExpectedInterest and requestBonusInterest overwrite it, so
     * whichever reply arrives last is the one the confirm dialog text uses.
     */
    DMRLoanExpectedProfit expectedProfit;
    /**
     * User balance from the last buy info. It keeps its previous value (0 at first) when a
     * response has no user part, and updateHuoQiState compares amounts against it.
     */
    double availableBalance;
    boolean investPending;
    /**
     * Whether current-account funds may be used for this loan. It stays false until a response
     * with a current bean says otherwise, and it is not reset when a later response lacks that
     * bean.
     */
    boolean huoQiSupported = false;
    /**
     * Current-account funds from the last response that carried a current bean. A typed amount
     * above this value disables the huoqi option.
     */
    double huoQiAvailable;
    LoanBuyActivity activity;

    /**
     * The cast to LoanBuyActivity throws ClassCastException when the view is any other
     * implementation.
     */
    public LoanBuyPresenter(ILoanBuyView view, String loandId, EditText amountInput, Button investButton) {
        this.view = view;
        this.activity = (LoanBuyActivity) view;
        this.amountInput = amountInput;
        this.loanId = loandId;
        this.investButton = investButton;
    }

    public DMRLoanBuyInfo getResponse() {
        return response;
    }

    public void setResponse(DMRLoanBuyInfo response) {
        this.response = response;
    }

    /**
     * Fetches the loan's buy info and refreshes every panel from it. With investAfterLoad true
     * this is the last step of the invest chain: it checks the typed amount against the fresh
     * remaining amount and then shows the confirm dialog.
     */
    public void loadLoanBuyInfo(final boolean investAfterLoad) {
        // A logged-out user is sent as an empty id, so the request still goes out and the loan
        // part can be shown.
        String useid = isLogin() ? App.getInstance().user().user.getId() : "";
        FundManager.getInstance().getLoanBuyInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model,boolean errorDetected) {
                handleLoanBuyInfo((DMRLoanBuyInfo)model,errorDetected);
            }

            public void handleLoanBuyInfo(DMRLoanBuyInfo result,boolean errorDetected) {
                // The base listener handles the result first, before any state here is updated.
                super.onSuccess(result,errorDetected);
                response = result;
                // Called on every success, even an empty one, so the refresh indicator always
                // stops.
                view.onRefreshComplete();
                if (result != null && result.getData() != null) {
                    loanBuyInfo = result.getData();
                    activity.updateLoanTerm(loanBuyInfo.getTerms());
                    // The hint is rebuilt from the new remaining amount, minimum and step before
                    // the amount checks below use them.
                    refreshInputHint();

                    // Assumes getLoan() is present whenever getData() is not null.
                    view.updateKeTou(Formatter.getAmountFormat().format(result.getData().getLoan().getRemains()));    //更新可投金额
                    if (result != null && result.getData().getUser() != null) {
                        availableBalance = result.getData().getUser().getAvaliable();
                    }
                    // huoQiSupported and huoQiAvailable still hold the previous load's values at
                    // this point. The huoqi tip is set again further down from this response's
                    // values.
                    updateHuoQiState(getInputAmount());
                    DMLoanBuyInfo.UserBean.CurrentBean currentBean = result.getData().getUser() != null ? result.getData().getUser().getCurrent() : null;
                    if (currentBean != null) {
                        String currentId = currentBean.getId();
                        view.setCurrentId(currentId);
                    }
                    view.updateUserBalance(Formatter.getAmountFormat().format(availableBalance));

                    // Both huoqi fields are only overwritten when the response has a current bean.
                    if (currentBean != null) {
                        huoQiSupported = currentBean.isIsSupported();
                    }
                    if (currentBean != null) {
                        huoQiAvailable = currentBean.getAvaliable();
                    }
                    // Three outcomes: not supported, typed amount above the current funds (for
                    // example 800 against 500 shows the not-enough tip), or enabled with no tip.
                    if (!huoQiSupported) {

                        view.updateHuoQiTip("暂不支持");
                        view.setHuoQiContentEnabled(false);
                    } else if (getInputAmount() > huoQiAvailable) {
                        view.updateHuoQiTip(mContext.getString(R.string.left_money_not_enough_tip));
                        view.setHuoQiContentEnabled(false);
                    } else {
                        view.updateHuoQiTip("");
                        view.setHuoQiContentEnabled(true);
                    }
                    // The available value is shown even when huoqi is not supported.
                    view.updataHuoQiValue(Formatter.getAmountFormat().format(huoQiAvailable));
                    view.isCouponsAvailable(result.getData().getLoan().isCouponsAvailable());
                    // Reached through requestExpectedInterest(true), so expectedProfit was just
                    // refreshed for this amount.
                    if (investAfterLoad) {
                        // Empty input counts as 0. Text that is not a number makes Double.valueOf
                        // throw NumberFormatException.
                        double amount = Double.valueOf(TextUtils.isEmpty(amountInput.getText().toString()) ? "0" : amountInput.getText().toString());
                        activity.hideLoadingDialog();
                        investPending = false;
                        // Loan sold out since the amount was checked: warn, clear the input, log
                        // the event and reload without investing, so the chain stops here.
                        if (result.getData().getLoan().getRemains() <= 0) {
                            showToast(activity.getString(R.string.current_loan_is_nomore));
                            clearAmount();
                            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_full), 0);
                            loadLoanBuyInfo(false);
                            return;
                        }
                        // Remaining amount fell below the typed amount, for example 3000 left
                        // against 5000 typed. The input is cleared, the invest step is dropped and
                        // the data reloaded.
                        if (result.getData().getLoan().getRemains() < amount) {
                            showToast(activity.getString(R.string.current_loan_is_nomore));
                            clearAmount();
                            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error",
                                    activity.getString(R.string.popup_msg_notmore, "" + result.getData().getLoan().getRemains()), 0);

                            // The input is refilled with the remaining amount, cut to an int
                            // ("3000"), only when the user's balance covers it.
                            if (result.getData().getLoan().getRemains() <= loanBuyInfo.getUser().getAvaliable()) {
                                amountInput.setText(String.valueOf((int) result.getData().getLoan().getRemains()));
                            }
                            loadLoanBuyInfo(false);
                            return;
                        }
                        // Three kinds of confirm text: a coupon was chosen; coupons are allowed
                        // but none was chosen, so the server is asked whether any fit; or the
                        // plain text.
                        DMCouponTicket ticket = activity.getCouponTicketReceived();
                        String interest = "";
                        String bonus = "";
                        // Interest and bonus stay empty strings when there is no profit data.
                        if (expectedProfit != null && expectedProfit.getData() != null) {
                            interest = Formatter.getAmountFormat().format(expectedProfit.getData().getLoanInterest());
                            bonus = expectedProfit.getData().getCouponInterest();
                        }
                        if (ticket != null) {
                            String message = activity.getString(R.string.confirm_payment_message_coupon, (int) amount + "", interest, bonus);
                            // The OPTIONAL_PACKAGE prize type uses a text without the bonus
                            // argument.
                            if ("OPTIONAL_PACKAGE".equals(ticket.getPrizeType())) {
                                message = activity.getString(R.string.confirm_payment_message_coupon_lipinka, (int) amount + "", interest);
                            }
                            activity.showConfirmInvestDialog(message);
                        }else if(response != null  && response.getData() != null && response.getData().getLoan() != null && response.getData().getLoan().isCouponsAvailable()){
                            // The amount is sent as a double string (5000 becomes "5000.0"), while
                            // the texts use the int form "5000".
                            FundManager.getInstance().loadChooseCouponListByIds(new AopResponseListener() {
                                @Override
                                public void onSuccess(IDataModel model, boolean errorDetected) {
                                    handleCouponList((DMRChooseCouponList) model, errorDetected);
                                }

                                public void handleCouponList(DMRChooseCouponList result, boolean errorDetected) {
                                    super.onSuccess(result, errorDetected);
                                    String interestNew = Formatter.getAmountFormat().format(expectedProfit.getData().getLoanInterest());
                                    String comfirmMessage = activity.getString(R.string.confirm_payment_message_new, (int) amount + "",
                                            interestNew);

                                    // A total size above 0 means coupons exist for this amount, so
                                    // the text notes that none is being used.
                                    if (result.getData().getTotalSize() > 0) {
                                        comfirmMessage = activity.getString(R.string.confirm_payment_message_donot_use_coupon, (int) amount + "",
                                                interestNew);
                                    }
                                    activity.showConfirmInvestDialog(comfirmMessage);
                                }

                                @Override
                                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                                    // A failed coupon lookup still shows the plain confirm dialog,
                                    // so the invest chain does not stall.
                                    String interestNew = Formatter.getAmountFormat().format(expectedProfit.getData().getLoanInterest());
                                    String confirmMessage = activity.getString(R.string.confirm_payment_message_new, (int) amount + "", interestNew);
                                    activity.showConfirmInvestDialog(confirmMessage);
                                    return super.onFailure(errorModel);
                                }
                            }, loanId, amount + "");

                        } else {
                            String comfirmMessage = activity.getString(R.string.confirm_payment_message_new, (int) amount + "",
                                    interest);
                            activity.showConfirmInvestDialog(comfirmMessage);
                        }
                    }

                    // On every load the invest button state is recomputed from validateAmount,
                    // which may also show an error message and log an event.
                    if (validateAmount(amountInput)) {
                        activity.setInvestBtnEnabled(true);
                    } else {
                        activity.setInvestBtnEnabled(false);
                    }
                } else if (investAfterLoad) {
                    activity.hideLoadingDialog();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // On failure the refresh is stopped and, in the invest chain, the loading dialog
                // is closed, so no confirm dialog appears.
                view.onRefreshComplete();
                if (investAfterLoad) {
                    activity.hideLoadingDialog();
                }
                AppLog.debug(TAG, "onFailure(),errorModel: " + errorModel);
                return super.onFailure(errorModel);
            }
        }, loanId, useid);
    }

    /**
     * 请求预期收益
     */
    public void requestExpectedInterest(final boolean investAfterLoad, String amount, String couponId, String couponType) {
        // An empty amount shows 0 and sends no request. Otherwise the reply updates the interest
        // text and, when investAfterLoad is true, leads on to loadLoanBuyInfo(true).
        if (TextUtils.isEmpty(amount)) {
            view.updateExpectInterest(Formatter.getAmountFormat().format(0L));
        } else {
            // The request carries the loan id, the amount text as given and the coupon id and
            // type, which may be empty.
            FundManager.getInstance().sendRequest(new GarvifenExpectedProfitRequest(App.getInstance(), loanId
                    , amount, couponId, couponType
            ), new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel model,boolean errorDetected) {
                    handleExpectedProfit((DMRLoanExpectedProfit) model,errorDetected);
                }

                public void handleExpectedProfit(DMRLoanExpectedProfit result,boolean errorDetected) {
                    super.onSuccess(result,errorDetected);
                    // Assumes getData() is present whenever the result is not null.
                    if (result != null) {
                        expectedProfit = result;
                        view.updateExpectInterest(Formatter.getAmountFormat().format(result.getData().getLoanInterest()));
                        // The invest chain goes on only after a non-null profit result, so the
                        // confirm dialog is built from this result and freshly loaded remaining
                        // amounts.
                        if (investAfterLoad) {
                            loadLoanBuyInfo(true);
                        }
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                    // A failed request ends the invest chain: the loading dialog closes and no
                    // confirm dialog follows.
                    if (investAfterLoad) {
                        activity.hideLoadingDialog();
                    }
                    AppLog.debug(TAG, "getExpectedInterest(),onFailure(),errorModel: " + errorModel);
                    return super.onFailure(errorModel);
                }
            });
        }
    }

    /**
     * Sends the same profit request but only updates the bonus tip. There is no empty-amount check
     * here, and the flag parameter is never read.
     */
    public void requestBonusInterest(boolean investAfterLoad, String amount,String couponId,String couponType){
        FundManager.getInstance().sendRequest(new GarvifenExpectedProfitRequest(App.getInstance(), loanId
                , amount, couponId, couponType
        ), new AopResponseListener(){
            @Override
            public void onSuccess(IDataModel model,boolean errorDetected) {
                handleBonusInterest((DMRLoanExpectedProfit) model,errorDetected);

            }

            public void handleBonusInterest(DMRLoanExpectedProfit result,boolean errorDetected) {
                super.onSuccess(result,errorDetected);
                if (result != null) {
                    expectedProfit = result;
                    String bonus = expectedProfit.getData().getCouponInterest();
                    String companySubsidy = activity.getString(R.string.bonus_interest, bonus);
                    // A bonus text containing "-1" switches to the unknown-value tip instead of
                    // the formatted bonus.
                    if (!TextUtils.isEmpty(bonus) && bonus.contains("-1")) {
                        companySubsidy = activity.getString(R.string.bonus_unknown_value_tip);
                    }
                    view.updateBonusTip(companySubsidy, true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                AppLog.debug(TAG, "getExpectedInterest(),onFailure(),errorModel: " + errorModel);
                return super.onFailure(errorModel);
            }
        });

    }

    /**
     * Used after every rejected amount so the user has to enter a new one.
     */
    public void clearAmount() {
        amountInput.setText("");
    }

    /**
     * Gives the recharge shortfall in checkAndInvest, for example |5000 − 3200| = 1800.
     */
    public double absDifference(double valueA, double valueB) {
        return Math.abs(valueA - valueB);
    }


    /**
     * Returns 0 before any buy info has loaded or when it has no user part.
     */
    public double getAvailableBalance() {
        return (loanBuyInfo == null || loanBuyInfo.getUser() == null) ? 0d :
                (loanBuyInfo.getUser() != null ? loanBuyInfo.getUser().getAvaliable() : 0d);
    }

    /**
     * Runs only from the agreement callback, with agreement already set. It runs the amount checks
     * in order: minimum, maximum, remaining amount, then balance. The first check that fails shows
     * a toast, logs the event and clears the input.
     */
    private void checkAndInvest() {
        if (agreement.invest) {
            double amount = Double.valueOf(TextUtils.isEmpty(amountInput.getText().toString()) ? "0" : amountInput.getText().toString());
            // Below the minimum. If more than the minimum remains, the amount is rejected. If the
            // amount exactly equals the remaining amount, the empty branch lets it go on to the
            // next checks. Otherwise the user must buy everything left, for example minimum 1000
            // and 600 left: 600 passes, 400 is rejected.
            if (amount < loanBuyInfo.getLoan().getMinInvestAmount()) {
                if (loanBuyInfo.getLoan().getRemains() > loanBuyInfo.getLoan().getMinInvestAmount()) {
                    showToast(String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals(loanBuyInfo.getLoan().getMinInvestAmount())));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error",
                            String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals(loanBuyInfo.getLoan().getMinInvestAmount())), 0);
                    clearAmount();
                    return;
                } else if (amount == loanBuyInfo.getLoan().getRemains()) {
                } else {
                    showToast("剩余金额需全部购买");
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "剩余金额需全部购买", 0);
                    clearAmount();
                    return;
                }
            }
            if (amount > loanBuyInfo.getLoan().getMaxAmount()) {
                showToast("输入的金额不在可投范围内");
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "输入的金额不在可投范围内", 0);
                clearAmount();
                return;
            } else if (amount > loanBuyInfo.getLoan().getRemains()) {
                showToast("标的剩余可投不足，请重新调整投资金额");
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "标的剩余可投不足，请重新调整投资金额", 0);
                clearAmount();
                return;
            } else if (loanBuyInfo.getUser() != null && (!(amount > loanBuyInfo.getUser().getAvaliable()) ||
                    !"accountBalance".equals(activity.getPayType()))) {
                // An amount of 0 only clears the input.
                if (amount == 0d) {
                    clearAmount();
                } else {
                    StatisticsManager.recordEventWithParam(activity, "llc_invest_confirm_btn_invest",
                            response.getData().getLoan().getTitle(), 0, user().user.id);
                    // Starts the asynchronous invest chain. Each failure callback closes this
                    // loading dialog.
                    activity.showLoadingDialog(R.string.loading);
                    requestExpectedInterest(true, amountInput.getText().toString(), activity.getCouponId(), activity.getCouponType());
                }
            } else {
                // Shortfall, for example 5000 wanted with 3000 available needs 2000, formatted
                // half-up in the message.
                double needRechargeAmount = loanBuyInfo.getUser() != null ? absDifference(amount, loanBuyInfo.getUser().getAvaliable()) : 0d;
                String message;
                if (loanBuyInfo.getUser() != null) {
                    message = ((LoanBuyActivity) view).getString(R.string.dlg_creadit_loan_detail_fund_message,
                            Formatter.getHalfUpFormat().format(needRechargeAmount));
                } else {
                    message = "你的账户余额不足。";
                }
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", message, 0);
                StatisticsManager.recordEvent(activity, "LLC_detail_LackOfbalance");
                ViewStyle viewStyle = ViewStyle.create().setText(App.getInstance().getString(R.string.label_dlg_title_tips))
                        .setHint(message).setUrl(App.getInstance().getString(R.string.title_recharge));
                // The dialog is only shown while the activity is not finishing.
                if (activity != null && !activity.isFinishing()) {

                    activity.showTitleMsgOkCancelDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_cancel_click", loanId, 0);
                                    break;
                                case R.id.ok:
                                    // Before navigating to the bank check, OK stores the shortfall
                                    // and a flag in prefs under these keys.
                                    App.getInstance().prefs.putDouble(
                                            "key_intent_need_recharge_amount", needRechargeAmount);
                                    App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                                    AppNavigator.checkBankAndProceed((Base) activity, null);
                                    StatisticsManager.recordEvent(activity, "page_from_investDetial_to_recharge");
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_recharge_click", loanId, 0);
                                    break;
                            }
                            // The dialog is closed after either button.
                            activity.hideTitleMsgOkCancelDialog();
                        }
                    }, viewStyle);
                }
            }
        } else {
            // No invest agreement opens the payment binding flow marked "invest".
            AppNavigator.openBindPaymentFrom(activity, "invest");
        }
    }

    public void checkAgreement() {
        // Fetches the user's agreement. An invest-enabled result continues to checkAndInvest. A
        // null result or one without invest opens the FlowManageController screen instead.
        FundManager.getInstance().sendRequest(new UpaymentAgreementRequest(App.getInstance()).ext(user()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model,boolean errorDetected) {
                handleAgreement((Agreement) model,errorDetected);
            }

            public void handleAgreement(Agreement result,boolean errorDetected) {
                super.onSuccess(result,errorDetected);
                // Stored even when null; checkAndInvest is only reached when the result is not
                // null.
                agreement = result;
                if (result != null && result.invest) {
                    checkAndInvest();
                } else {
                    Intent intent = new Intent((LoanBuyActivity) view, FlowManageController.class);
                    intent.putExtra("intent_data_key", 103);
                    intent.putExtra("intent_data_from_key", "invest");
                    ((LoanBuyActivity) view).startActivity(intent);
                    StatisticsManager.recordEvent((LoanBuyActivity) view, "page_from_investDetail_to_escrow");

                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                return super.onFailure(errorModel);
            }
        });
    }

    public void openCouponList(String totalAccount) {
        // Opens the coupon chooser for a result, passing the loan id and amount text. The
        // statistics event is only recorded when both loan and user data are present.
        Intent intent = new Intent((LoanBuyActivity) view, ChooseCouponListActivity_.class);
        intent.putExtra("choose_coupon_loadid", loanId);
        intent.putExtra("choose_coupon_amount", totalAccount);
        ((LoanBuyActivity) view).startActivityForResult(intent, 1);
        if(loanBuyInfo != null && loanBuyInfo.getLoan() != null  && user() != null && user().user != null) {
            StatisticsManager.recordEventWithParam(App.getInstance(), "dqlc_detail_welfare_btn",loanBuyInfo.getLoan().getTitle(), 0, user().user.id);
        }
    }

    private double getInputAmount() {
        // Empty input counts as 0. Any other text is parsed with Double.valueOf, which throws on
        // text that is not a number.
        return !TextUtils.isEmpty(amountInput.getText())?Double.valueOf(amountInput.getText().toString()):0d;
    }
    /**
     * 根据之前监听金额框输入内容，做相应逻辑
     *
     * @param editText 输入框
     */
    public void onAmountChanged(EditText editText, Editable s, Button investButton) {
        String amount = s.toString();
        double amountDe = 0d;
        if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) {
            return;
        }
        double remains = loanBuyInfo.getLoan().getRemains();
        // A leading "." is cleared with an error and a leading "0" is cleared silently, so "05"
        // becomes empty.
        if (amount.startsWith(".")) {
            editText.setText("");
            view.showErrorMsg("输入金额格式错误，请重新输入");
            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","输入金额格式错误，请重新输入", 0);

        } else if (amount.startsWith("0")) {
            editText.setText("");
        } else {
            // Empty input: amount takes the hint text and amountDe stays 0. validateAmount then
            // sees an empty box, so the button ends up disabled.
            if (TextUtils.isEmpty(amount)) {
                amount = editText.getHint().toString();
                refreshInputHint();
                view.updateKeTou(Formatter.formatTwoDecimalsString(
                        loanBuyInfo.getLoan().getRemains() + ""));    //更新可投金额
                view.updateExpectInterest("0.00");
                activity.setInvestBtnEnabled(false);
            } else {
                amountDe = Double.valueOf(amount);
            }
            // Amounts above the remaining amount are replaced by it, cut to an int, with the
            // cursor at the end. For example, 5000 typed with 3000.5 left shows "3000".
            if (amountDe > remains) {
                editText.setText(String.valueOf((int) remains));
                if (editText.getEditableText() != null) {
                    editText.setSelection(editText.getEditableText().toString().length());
                }
            } else {
                remains = amountDe;
            }

            // Also clamps to the loan's maximum. String.valueOf of a double writes, for example,
            // "20000.0".
            if (remains > loanBuyInfo.getLoan().getMaxAmount()) {
                editText.setText(String.valueOf(loanBuyInfo.getLoan().getMaxAmount()));
                if (editText.getEditableText() != null) {
                    editText.setSelection(editText.getEditableText().toString().length());
                }
                remains = loanBuyInfo.getLoan().getMaxAmount();
            }

            if (!TextUtils.isEmpty(amount)) {
                // Below the minimum, the button is allowed only when the whole remaining amount is
                // itself below the minimum and is bought exactly. The validateAmount result below
                // overwrites the state set here.
                if (remains < loanBuyInfo.getLoan().getMinInvestAmount()) {
                    if (loanBuyInfo.getLoan().getRemains() < loanBuyInfo.getLoan().getMinInvestAmount()) {
                        if (remains == loanBuyInfo.getLoan().getRemains()) {
                            activity.setInvestBtnEnabled(true);
                        } else {
                            activity.setInvestBtnEnabled(false);
                        }
                    } else {
                        activity.setInvestBtnEnabled(false);
                    }
                } else {
                    activity.setInvestBtnEnabled(true);
                }

            } else {
                activity.setInvestBtnEnabled(true);
            }
            // A valid amount requests the profit without investing and refreshes the
            // remaining-amount display.
            if (validateAmount(editText)) {
                requestExpectedInterest(false, editText.getText().toString().trim(), activity.getCouponId(), activity.getCouponType());
                view.updateKeTou(Formatter.getAmountFormat().format(loanBuyInfo.getLoan().getRemains()));    //更新可投金额
                activity.setInvestBtnEnabled(true);
            } else {
                activity.setInvestBtnEnabled(false);
            }

            // The coupon tip and huoqi state use the effective, possibly clamped amount.
            updateCouponTip(remains);

            updateHuoQiState(remains);
            activity.checkAgreementCheckbox();
        }
    }

    /**
     * Only acts when a coupon ticket was chosen and a coupon id is set. For example, with a range
     * of 1000 to 50000, an amount of 500 shows the minimum tip and 60000 the maximum tip.
     */
    private void updateCouponTip(double amount) {
        DMCouponTicket ticket = activity.getCouponTicketReceived();
        if (ticket != null) {
            int minAmount = ticket.getMinInvestAmount();
            int maxAmount = ticket.getMaxInvestAmount();
            if (!TextUtils.isEmpty(activity.getCouponId())) {
                if (amount < minAmount) {
                    String minStr = activity.getString(R.string.coupon_invest_min_amount_tip, minAmount + "");
                    activity.updateBonusTip(minStr, true);
                } else if (amount > maxAmount) {
                    String maxStr = activity.getString(R.string.coupon_invest_max_amount_tip, maxAmount + "");
                    activity.updateBonusTip(maxStr, true);
                } else {
                    activity.updateBonusByCouponType();
                }
            }
        }

    }

    /**
     * The fixed-term shortfall flag compares against availableBalance. The huoqi part runs only
     * when supported and user data is present. Going over the current funds unticks huoqi and
     * ticks the fixed-term option.
     */
    private void updateHuoQiState(double amount) {
        if (amount > availableBalance) {
            view.showDingQiLeftNotEnough(true);
        } else {
            view.showDingQiLeftNotEnough(false);
        }
        if (huoQiSupported) {
            if (loanBuyInfo == null || loanBuyInfo.getUser() == null) {
                return;
            }
            if (amount > huoQiAvailable) {
                view.updateHuoQiTip(mContext.getString(R.string.left_money_not_enough_tip));
                view.toggleHuoqiCheckbox(false);
                view.toggleDingqiCheckbox(true);
                view.setHuoQiContentEnabled(false);
            } else {
                view.updateHuoQiTip("");
                view.setHuoQiContentEnabled(true);
            }
        }
    }

    /**
     * 验证输入金额是否有效
     * 1. 金额需为起投金额加递增金额的整数倍
     * 2. 如标的剩余金额小于起投金额加递增金额，需要一次购买完毕
     * 3. 购买之后剩余金额需为零或不小于递增金额
     *
     * @param editText amount input
     * @return 是否有效
     */
    public boolean validateAmount(EditText editText) {
        // Returns false for empty input or before buy info loads. Double.parseDouble throws on
        // text that is not a number. The minimum, remaining amount and step are cut to ints below.
        boolean isValidate = false;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            isValidate = false;
        } else {
            double value = Double.parseDouble(editText.getText().toString());
            if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) {
                return isValidate;
            }
            //起投金额
            int minInvestAmount =
                    (int) loanBuyInfo.getLoan().getMinInvestAmount();
            //额剩余金额
            int remains =
                    (int) loanBuyInfo.getLoan().getRemains();
            //递增金额
            int step = loanBuyInfo.getLoan().getStep();
            //剩余金额小于起投金额加递增金额 直接全购买
            if (remains < (minInvestAmount + step)) {
                // Tail case: less than minimum plus step remains, so only the exact remainder is
                // valid. For example, with minimum 1000, step 100 and 1050 left, only 1050 passes.
                if (value != remains) {
                    view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_all, remains));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error",mContext.getString(R.string.loan_bug_ketou_error_all, remains),
                            0);
                } else {
                    isValidate = true;
                }

            } else if (remains == (minInvestAmount + step)) {
                // Exactly minimum plus step remains, for example 1100: 1000 or 1100 pass, 1050
                // gets the step error.
                if (value < minInvestAmount) {
                    view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_qitou, minInvestAmount));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error",mContext.getString(R.string.loan_bug_ketou_error_qitou, minInvestAmount)
                            , 0);
                } else if (value == minInvestAmount || (value == minInvestAmount + step)) {
                    isValidate = true;
                } else {
                    view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_dizeng, step));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error",mContext.getString(R.string.loan_bug_ketou_error_dizeng, step)
                            , 0);
                }
                //最大可输入大于起投金额
            } else {
                //小于起投金额
                if (value < minInvestAmount) {
                    // The logged event uses a fixed text, not the formatted message shown to the
                    // user.
                    view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_qitou, minInvestAmount));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","本产品购买需满足起投金额，已为您自动调整了输入金额"
                            , 0);
                } else {
                    //购买剩余金额大于递增金额
                    double leftInt = remains - value;
                    // Left after buying = remaining − value. With 10000 left, minimum 1000 and
                    // step 100: 2300 leaves 7700 and (2300 − 1000) % 100 is 0, so it is valid,
                    // while 2350 fails the step test.
                    if (leftInt >= step) {
                        //起投金额+ N * 递增
                        if ((value - minInvestAmount) % step == 0) {
                            isValidate = true;
                        } else {
                            int kmd = (int) ((value - minInvestAmount) / step);
                            double realInvest = value % step;
                            view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_dizeng, step));
                            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","本产品购买需满足递增金额,已为您调整为最近的可输入金额",
                                    0);

                        }
                        //剩余金额小于递增金额
                    } else {
                        // Less than one step would be left, so only an exact buyout is valid. 9950
                        // leaves 50 and is rejected. A value above the remaining amount gives a
                        // negative remainder and is rejected here too.
                        if (leftInt == 0) {
                            isValidate = true;
                        } else {
                            view.showErrorMsg("购买后剩余金额不能小于" + step + "元");
                            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","购买后剩余金额不能小于" + step + "元",
                                    0);
                        }
                    }
                }
            }
            // The cursor is put back at the end after validation.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                editText.setSelection(editText.getText().toString().length());
            }
        }
        return isValidate;
    }

    private void refreshInputHint() {
        // Picks the input hint from the loan's numbers. With minimum 1000, step 100 and 1050 left,
        // it shows the buy-everything hint with "1050".
        if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) {
            return;
        }
        loanBuyInfo.getLoan().isIsNewProduct();
        //额剩余金额
        int remains =
                (int) loanBuyInfo.getLoan().getRemains();
        //起投金额
        int minInvestAmount =
                (int) loanBuyInfo.getLoan().getMinInvestAmount();
        //递增金额
        int step = loanBuyInfo.getLoan().getStep();

        final String remainsStr = remains + "";
        String minInvestAmountStr = minInvestAmount + "";
        String stepStr = step + "";
        amountInput.setEnabled(true);
        if (remains < (minInvestAmount + step)) {
            amountInput.setHint(activity.getString(R.string.left_need_all_buy, remainsStr));
        } else {
            amountInput.setHint(activity.getString(R.string.qitou_and_dizeng, minInvestAmountStr, stepStr));
        }
        // Checked last so that a sold-out loan overrides both hints and disables input.
        if (remains == 0) {
            amountInput.setHint(activity.getString(R.string.loan_remains_is_zero));
            amountInput.setEnabled(false);
        }
    }

    public void showToast(String info) {
        ToastUtils.showToast(info);
    }

    /**
     * 点击立即投资按钮
     */
    public void onInvestClick(EditText editText, DMCouponTicket ticket,String memberSysH5Url) {
        // Logged-out users go to login. Otherwise, once buy info exists, the URL is attached,
        // checkCanBuy must pass, the amount must be present and inside any coupon's range,
        // validateAmount must pass, and then the agreement is fetched.
        if(isLogin()){
            if (loanBuyInfo != null) {
                // The member page URL is attached to the can-buy info before checkCanBuy reads it.
                if(loanBuyInfo != null && loanBuyInfo.getLoan().getIsCanBuyInfo() != null){
                    loanBuyInfo.getLoan().getIsCanBuyInfo().setMemberSysH5Url(memberSysH5Url);
                }
                if (checkCanBuy(loanBuyInfo.getLoan().getIsCanBuyInfo(), activity)) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        showToast("请输入投资金额");
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","请输入投资金额",
                                0);
                    } else if (ticket != null && Double.parseDouble(editText.getText().toString()) < ticket.getMinInvestAmount()) {
                        showToast("投资金额不满足卡券使用条件");
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","投资金额不满足卡券使用条件",
                                0);
                    }else if (ticket != null && Double.parseDouble(editText.getText().toString()) > ticket.getMaxInvestAmount()) {
                        showToast("投资金额不满足卡券使用条件");
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error","投资金额不满足卡券使用条件",
                                0);
                    }else if (validateAmount(editText)) {
                        checkAgreement();
                        StatisticsManager.recordEventWithParam((LoanBuyActivity)view,
                                "llc_detail_btn_invest", loanBuyInfo.getLoan().getTitle(), 0, user().user.id);
                    }
                }
            }
        }else{
            // Opens the login screen with a fixed "from" extra and records the page jump.
            Intent intent = new Intent((LoanBuyActivity) view, Login_.class);
            intent.putExtra("from", 8);
            ((LoanBuyActivity) view).startActivity(intent);
            StatisticsManager.recordEvent(activity, "page_from_investDetail_to_logIn");
        }
    }

}
