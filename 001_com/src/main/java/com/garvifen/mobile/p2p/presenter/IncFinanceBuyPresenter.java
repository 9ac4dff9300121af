/*
 * Presenter for a loan purchase screen. It loads the loan's buy info, fills the view with it, and
 * checks the typed amount against the loan's remaining amount, minimum, step, maximum and the
 * user's balance. An invest tap runs a chain of calls in this order: onInvestClick, then
 * checkAgreement, then checkAndInvest, then loadExpectedInterest(true), then loadBuyInfo(true).
 * That last call checks the remaining amount again against fresh data and then shows the confirm
 * dialog. The steps share state through loanBuyInfo, buyInfoResponse, expectedProfit,
 * availableBalance and agreement. Most entry points do nothing while loanBuyInfo is still null.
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
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanExpectedProfit;
import com.garvifen.mobile.p2p.request.GarvifenExpectedProfitRequest;
import com.garvifen.mobile.p2p.request.IncFinanceExpectedProfitRequest;
import com.garvifen.mobile.p2p.view.ILoanBuyView;
import com.garvifen.mobile.p2p.view.IncFinanceBuyActivity;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.Agreement;

/**
 * isLogin, user, checkCanBuy and mContext are used here without being declared in this class, so
 * they come from BuyEligibilityChecker or further up the hierarchy.
 */
public class IncFinanceBuyPresenter extends BuyEligibilityChecker {
    String logTag = "IncFinanceBuyPresenter";
    /**
     * The constructor casts this same object to IncFinanceBuyActivity. Passing any other
     * ILoanBuyView implementation throws ClassCastException, so view and activity always refer to
     * one object.
     */
    public ILoanBuyView view;
    IncFinanceBuyActivity activity;
    EditText amountInput;
    Button investButton;
    /**
     * Set by the checkAgreement callback and read by checkAndInvest, so checkAndInvest may only
     * run after an agreement response has been stored.
     */
    Agreement agreement;
    /**
     * Copied from the user's available amount on each buy-info load that includes a user, and kept
     * as is when the user is absent. updateLeftNotEnoughTip compares amounts against this value.
     */
    double availableBalance;

    /**
     * The data part of the last non-empty buy-info response. It stays null until the first such
     * response, and stays unchanged when a later response is empty.
     */
    DMLoanBuyInfo loanBuyInfo;
    private String loanId;
    /**
     * The last response from either profit request. The confirm dialog text takes its loan
     * interest and coupon interest from here.
     */
    DMRLoanExpectedProfit expectedProfit;
    /**
     * The whole last buy-info response, stored even when it is null or has no data.
     */
    DMRLoanBuyInfo buyInfoResponse;
    boolean pending;

    /**
     * Both values come from the user's current bean, and each keeps its previous value when a
     * response has no bean.
     */
    boolean currentSupported = false;
    double currentBalance;
    /**
     * An external gate that loadBuyInfo ANDs with isValidAmount when it sets the invest button's
     * enabled state.
     */
    boolean canInvest = true;

    public IncFinanceBuyPresenter(ILoanBuyView view, String loanId, EditText amountInput, Button investButton) {
        this.view = view;
        this.activity = (IncFinanceBuyActivity) view;
        this.amountInput = amountInput;
        this.loanId = loanId;
        this.investButton = investButton;
    }

    public void setCanInvest(boolean canInvest) {
        this.canInvest = canInvest;
    }

    public DMRLoanBuyInfo getBuyInfo() {
        return buyInfoResponse;
    }

    public void setBuyInfo(DMRLoanBuyInfo buyInfo) {
        buyInfoResponse = buyInfo;
    }

    /**
     * checkInvest is true only on the invest chain, where a loading dialog is showing. On that
     * path every exit hides the dialog, the remaining amount is checked against fresh data, and
     * the confirm dialog is built. With false the method only refreshes the screen.
     */
    public void loadBuyInfo(final boolean checkInvest) {
        // A logged-out user is sent as an empty id.
        String userId = isLogin() ? App.getInstance().user().user.getId() : "";
        FundManager.getInstance().getLoanBuyInfoByType(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
                DMRLoanBuyInfo buyInfo = (DMRLoanBuyInfo) iDataModel;
                handleBuyInfo(buyInfo, errorDetected);
            }

            public void handleBuyInfo(DMRLoanBuyInfo buyInfo, boolean errorDetected) {
                super.onSuccess(buyInfo, errorDetected);
                // Stored before the null check, so buyInfoResponse can hold an empty response
                // while loanBuyInfo keeps the older data.
                buyInfoResponse = buyInfo;
                view.onRefreshComplete();
                // An empty response only ends the refresh and, on the invest chain, hides the
                // dialog. All the screen values stay as they were.
                if (buyInfo == null || buyInfo.getData() == null) {
                    if (checkInvest) {
                        activity.hideLoadingDialog();
                    }
                    return;
                }
                // Must be set before updateHint and updateLeftNotEnoughTip run, because both read
                // the new loan data.
                loanBuyInfo = buyInfo.getData();
                activity.updateLoanTerm(loanBuyInfo.getTerms());
                updateHint();
                view.updateKeTou(Formatter.getAmountFormat().format(buyInfo.getData().getLoan().getRemains()));
                if (buyInfo != null && buyInfo.getData().getUser() != null) {
                    availableBalance = buyInfo.getData().getUser().getAvaliable();
                }
                updateLeftNotEnoughTip(getInputAmount());

                // Null when the response has no user, so the current id, support flag and balance
                // updates below are all skipped.
                DMLoanBuyInfo.UserBean.CurrentBean current = buyInfo.getData().getUser() != null ? buyInfo.getData().getUser().getCurrent() : null;
                if (current != null) {
                    String currentId = current.getId();
                    view.setCurrentId(currentId);
                }
                view.updateUserBalance(Formatter.getAmountFormat().format(availableBalance));

                if (current != null) {
                    currentSupported = current.isIsSupported();
                }
                view.setHuoQiContentEnabled(currentSupported);
                if (!currentSupported) {
                    view.updateHuoQiTip("暂不支持");
                }

                if (current != null) {
                    currentBalance = current.getAvaliable();
                }
                view.updataHuoQiValue(Formatter.getAmountFormat().format(currentBalance));

                view.isCouponsAvailable(buyInfo.getData().getLoan().isCouponsAvailable());

                if (checkInvest) {
                    // Empty input counts as 0.
                    String mount = TextUtils.isEmpty(amountInput.getText().toString()) ? "0" : amountInput.getText().toString();
                    double amount = Double.valueOf(mount);
                    activity.hideLoadingDialog();
                    pending = false;
                    // Example: remains 0 shows the toast, clears the input and reloads with false.
                    // The reload cannot reach this branch again, so the recursion is one level
                    // deep.
                    if (buyInfo.getData().getLoan().getRemains() <= 0) {
                        showMessage(activity.getString(R.string.current_loan_is_nomore));
                        clearAmount();
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_full), 0);
                        loadBuyInfo(false);
                        return;
                    }


                    // Example: remains 500 and typed 1000. The input is cleared, then refilled
                    // with "500" when 500 does not exceed the user's available amount, and the buy
                    // info is reloaded without a confirm dialog.
                    if (buyInfo.getData().getLoan().getRemains() < amount) {
                        //有变化。 1.重新拉buyinfo 2.清空数据 3.之后可投重新算。
                        showMessage(activity.getString(R.string.current_loan_is_nomore));
                        clearAmount();
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_notmore, "" + buyInfo.getData().getLoan().getRemains()), 0);
                        // loanBuyInfo was just set from this response, so both sides of this
                        // comparison come from the same data.
                        if (buyInfo.getData().getLoan().getRemains() <= loanBuyInfo.getUser().getAvaliable()) {
                            amountInput.setText((String.valueOf((int) buyInfo.getData().getLoan().getRemains())));
                        }
                        loadBuyInfo(false);
                        return;
                    }

                    // Picks one of three confirm templates: coupon, coupon of type
                    // OPTIONAL_PACKAGE (which leaves out the coupon interest), or no coupon.
                    DMCouponTicket couponTicketReceived = activity.getCouponTicketReceived();

                    String loanInterest = "";
                    String couponInterest = "";
                    // Both strings stay empty when no profit response has been stored yet.
                    if (expectedProfit != null && expectedProfit.getData() != null) {
                         loanInterest = Formatter.getAmountFormat().format(expectedProfit.getData().getLoanInterest());
                         couponInterest = expectedProfit.getData().getCouponInterest();
                       }

                    String result;
                    if (couponTicketReceived != null) {
                        result = activity.getString(R.string.confirm_payment_message_coupon, "" + (int) amount, loanInterest, couponInterest);
                        if ("OPTIONAL_PACKAGE".equals(couponTicketReceived.getPrizeType())) {
                            result = activity.getString(R.string.confirm_payment_message_coupon_lipinka, "" + (int) amount, loanInterest);
                        }
                    } else {
                        result = activity.getString(R.string.confirm_payment_message_new, "" + (int) amount, loanInterest);
                    }

                    activity.showConfirmInvestDialog(result);
                }

                // Runs for every non-empty response on both paths. isValidAmount may also show an
                // error message and move the cursor as a side effect.
                if (isValidAmount(amountInput) && canInvest) {
                    investButton.setEnabled(true);
                } else {
                    investButton.setEnabled(false);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                view.onRefreshComplete();
                if (checkInvest) {
                    activity.hideLoadingDialog();
                }
                AppLog.debug(logTag, "onFailure(),errorModel: " + errorModel);
                return super.onFailure(errorModel);
            }
        }, loanId, userId, "wd");
    }


    /**
     * With empty input it shows a zero interest and sends no request. reloadBuyInfo is true only
     * when checkAndInvest calls it, and success then continues the chain into loadBuyInfo(true).
     */
    public void loadExpectedInterest(final boolean reloadBuyInfo, String amount, String couponId, String couponType) {
        if (TextUtils.isEmpty(amount)) {
            this.view.updateExpectInterest(Formatter.getAmountFormat().format(0L));
            return;
        }
        FundManager.getInstance().sendRequest(new IncFinanceExpectedProfitRequest(App.getInstance(), loanId, amount, couponId, couponType), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
                DMRLoanExpectedProfit profit = (DMRLoanExpectedProfit) iDataModel;
                handleExpectedProfit(profit, errorDetected);
            }

            public void handleExpectedProfit(DMRLoanExpectedProfit profit, boolean errorDetected) {
                super.onSuccess(profit, errorDetected);
                // With a null profit nothing is updated and loadBuyInfo is not called.
                if (profit != null) {
                    expectedProfit = profit;
                    view.updateExpectInterest(Formatter.getAmountFormat().format(profit.getData().getLoanInterest()));
                    if (reloadBuyInfo) {
                        loadBuyInfo(true);
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                AppLog.debug(logTag, "getExpectedInterest(),onFailure(),errorModel: " + errorModel);
                // Hides the dialog only on the invest chain, which is the only path that showed
                // it.
                if (reloadBuyInfo) {
                    activity.hideLoadingDialog();
                }
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Uses a different request class than loadExpectedInterest. It also overwrites expectedProfit,
     * but only updates the bonus tip, and it sends the request even when the amount is empty.
     */
    public void loadBonusInterest(final boolean reloadBuyInfo, String amount, String couponId, String couponType) {
        FundManager.getInstance().sendRequest(new GarvifenExpectedProfitRequest(App.getInstance(), loanId, amount, couponId, couponType), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
                DMRLoanExpectedProfit profit = (DMRLoanExpectedProfit) iDataModel;
                handleBonusInterest(profit, errorDetected);
            }

            public void handleBonusInterest(DMRLoanExpectedProfit profit, boolean errorDetected) {
                super.onSuccess(profit, errorDetected);
                if (profit != null) {
                    expectedProfit = profit;
                    String couponInterest = profit.getData().getCouponInterest();
                    String bonusTip = activity.getString(R.string.bonus_interest, couponInterest);
                    // Any coupon interest string that contains "-1" switches to the unknown-value
                    // tip instead of the formatted bonus text.
                    if (!TextUtils.isEmpty(couponInterest) && couponInterest.contains("-1")) {
                        bonusTip = activity.getString(R.string.bonus_unknown_value_tip);
                    }
                    view.updateBonusTip(bonusTip, true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                AppLog.debug(logTag, "getExpectedInterest(),onFailure(),errorModel: " + errorModel);
                return super.onFailure(errorModel);
            }
        });
    }

    public void clearAmount() {
        amountInput.setText("");
    }

    public double absDifference(double value1, double value2){
        return Math.abs(value1 - value2);
    }

    /**
     * Reads the balance from loanBuyInfo directly rather than from the availableBalance field, and
     * returns 0 when there is no loan info or no user.
     */
    public double getAvailableBalance() {
        if (loanBuyInfo != null && loanBuyInfo.getUser() != null) {
            return loanBuyInfo.getUser().getAvaliable();
        }
        return 0;
    }

    /**
     * Called only from the agreement callback after agreement has been set. The checks run in this
     * order: minimum, maximum, remaining amount, balance, zero. Most failures show a toast, record
     * an event and clear the input. A low balance offers a recharge dialog instead. When all
     * checks pass, the loading dialog opens and the chain continues into the profit request.
     */
    private void checkAndInvest() {
        if (agreement.invest) {
            String mount = TextUtils.isEmpty(amountInput.getText().toString()) ? "0" : amountInput.getText().toString();
            double amount = Double.valueOf(mount);

            // 检查 最低可投
            if (amount < loanBuyInfo.getLoan().getMinInvestAmount()) {
                // Example with a minimum of 100: if remains is 1000, typing 50 is rejected as
                // below the minimum. If remains is 80, the only accepted amount is exactly 80.
                if (loanBuyInfo.getLoan().getRemains() > loanBuyInfo.getLoan().getMinInvestAmount()) {
                    showMessage(String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals((int) loanBuyInfo.getLoan().getMinInvestAmount())));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals((int) loanBuyInfo.getLoan().getMinInvestAmount())), 0);
                    clearAmount();
                    return;
                } else {
                    if (amount != loanBuyInfo.getLoan().getRemains()) {
                        showMessage("剩余金额需全部购买");
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "剩余金额需全部购买", 0);
                        clearAmount();
                        return;
                    }
                }
            }

            // 最大金额检测
            if (amount > loanBuyInfo.getLoan().getMaxAmount()) {
                // Checked before the remaining amount, so an amount above both limits gets this
                // message.
                showMessage("输入的金额不在可投范围内");
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "输入的金额不在可投范围内", 0);
                clearAmount();
                return;
            }


            // 检查不能超标
            if (amount > loanBuyInfo.getLoan().getRemains()) {
                // Example: remains 400 and amount 500 is rejected here.
                showMessage("标的剩余可投不足，请重新调整投资金额");
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "标的剩余可投不足，请重新调整投资金额", 0);
                clearAmount();
                return;
            }

            // 检查 余额充足
            if (loanBuyInfo.getUser() == null || amount > loanBuyInfo.getUser().getAvaliable()) {
                // Example: amount 1000 with 600 available gives lackAmount 400, shown with half-up
                // formatting. With no user, lackAmount is 0 and the generic tip is used.
                double lackAmount = loanBuyInfo.getUser() != null ? absDifference(amount, loanBuyInfo.getUser().getAvaliable()) : 0;
                String tips = "你的账户余额不足。";
                if (loanBuyInfo.getUser() != null) {
                    tips = ((IncFinanceBuyActivity) view).getString(R.string.dlg_creadit_loan_detail_fund_message, Formatter.getHalfUpFormat().format(lackAmount));
                }
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", tips, 0);
                StatisticsManager.recordEvent(activity, "LLC_detail_LackOfbalance");
                ViewStyle style = ViewStyle.create().setText(App.getInstance().getString(R.string.label_dlg_title_tips)).setHint(tips)
                        .setUrl(App.getInstance().getString(R.string.title_recharge));
                // The dialog is skipped for a finishing activity, but the method still returns
                // without investing.
                if (activity != null && !activity.isFinishing()) {
                    final double finalLackAmount = lackAmount;
                    activity.showTitleMsgOkCancelDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ok:
                                    // The shortfall and a flag are stored in prefs before the bank
                                    // check so that the recharge flow can prefill the amount.
                                    App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", finalLackAmount);
                                    App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                                    AppNavigator.checkBankAndProceed((Base) activity, null);
                                    StatisticsManager.recordEvent(activity, "page_from_investDetial_to_recharge");
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_recharge_click", loanId, 0);
                                    break;
                                case R.id.cancel:
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_cancel_click", loanId, 0);
                                    break;
                            }
                            // Runs for both buttons and for any other clicked id.
                            activity.hideTitleMsgOkCancelDialog();
                        }
                    }, style);
                }
                return;
            }

            // Empty input counts as 0 and can get this far when the minimum is 0, or when remains
            // is 0 and the minimum branch accepted an amount equal to remains.
            if (amount == 0) {
                clearAmount();
                return;
            }

            // The event uses the loan title from the stored whole response, not from loanBuyInfo.
            StatisticsManager.recordEventWithParam(activity, "llc_invest_confirm_btn_invest", buyInfoResponse.getData().getLoan().getTitle(), 0, user().user.id);
            activity.showLoadingDialog(R.string.loading);
            // The loading dialog shown here is hidden later by the profit failure handler or by
            // loadBuyInfo(true).
            loadExpectedInterest(true, amountInput.getText().toString(), activity.getCouponId(), activity.getCouponType());

        } else {
            // Taken when the stored agreement's invest flag is false.
            AppNavigator.openBindPaymentFrom(activity, "invest");
        }
    }

    public void checkAgreement() {
        // On success the response replaces agreement. An invest flag that is true continues into
        // checkAndInvest. A null response or a false flag opens FlowManageController with the
        // extras given below.
        FundManager.getInstance().sendRequest(new UpaymentAgreementRequest(App.getInstance()).ext(user()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
                Agreement response = (Agreement) iDataModel;
                handleAgreement(response, errorDetected);
            }

            public void handleAgreement(Agreement agreementResponse, boolean errorDetected) {
                super.onSuccess(agreementResponse, errorDetected);
                agreement = agreementResponse;
                if (agreementResponse != null && agreementResponse.invest) {
                    checkAndInvest();
                } else {
                    Intent intent = new Intent((IncFinanceBuyActivity) view, FlowManageController.class);
                    intent.putExtra("intent_data_key", 103);
                    intent.putExtra("intent_data_from_key", "invest");
                    ((IncFinanceBuyActivity) view).startActivity(intent);
                    StatisticsManager.recordEvent(((IncFinanceBuyActivity) view), "page_from_investDetail_to_escrow");
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Starts the coupon chooser for a result with request code 1, passing the loan id and the
     * amount string. The statistics event is only recorded when loan and user details are present.
     */
    public void openCouponList(String amount) {
        Intent intent = new Intent((IncFinanceBuyActivity) view, ChooseCouponListActivity_.class);
        intent.putExtra("choose_coupon_loadid", loanId);
        intent.putExtra("choose_coupon_amount", amount);
        ((IncFinanceBuyActivity) view).startActivityForResult(intent, 1);

        if (loanBuyInfo != null && loanBuyInfo.getLoan() != null && user() != null && user().user != null) {
            StatisticsManager.recordEventWithParam(App.getInstance(), "dqlc_detail_welfare_btn", loanBuyInfo.getLoan().getTitle(), 0, user().user.id);
        }

    }

    /**
     * Empty input returns 0. Any other text is parsed with Double.valueOf.
     */
    private double getInputAmount() {
        return !TextUtils.isEmpty(amountInput.getText()) ? Double.valueOf(amountInput.getText().toString()) : 0;
    }

    /**
     * Runs the amount checks in order: format rejection, empty-input reset, clamping to remains
     * and then to the maximum, setting the invest button state, and finally refreshing the
     * interest, coupon tip and balance tip. It does nothing until loan info has been loaded.
     */
    public void onAmountChanged(EditText amountEdit, Editable s, Button investButton, boolean mayBuy) {
        String text = s.toString();
        double amount = 0;
        double remains;

        if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) return;

        remains = loanBuyInfo.getLoan().getRemains();

        if (text.startsWith(".")) {
            // Text starting with "." is cleared and an error is shown.
            amountEdit.setText("");
            view.showErrorMsg("输入金额格式错误，请重新输入");
            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "输入金额格式错误，请重新输入", 0);
            return;
        } else if (text.startsWith("0")) {
            // Any text starting with "0", such as "0" or "05", is cleared without a message.
            amountEdit.setText("");
            return;
        }

        //如果输入框中当前的值为空
        if (TextUtils.isEmpty(text)) {
            //将输入框中的值赋值为提示文本
            text = amountEdit.getHint().toString();
            // text now holds the hint string, so it is non-empty in the button logic below, while
            // amount stays 0.
            updateHint();
            view.updateKeTou(Formatter.formatTwoDecimalsString("" + loanBuyInfo.getLoan().getRemains()));
            view.updateExpectInterest("0.00");
            investButton.setClickable(false);
            investButton.setEnabled(false);
        } else {
            // 当前值不为空
            amount = Double.valueOf(text);
        }

        //如果输入的金额大于剩余的余额
        if (amount > remains) {
            //设置为当前剩余的值
            amountEdit.setText(String.valueOf((int) remains));

            if (amountEdit.getEditableText() != null) {
                amountEdit.setSelection(amountEdit.getEditableText().toString().length());
            }
            // amount takes the exact remains while the field shows its integer part. Example:
            // remains 1500.5 and typed 2000 give the text "1500" and an amount of 1500.5.
            amount = remains;
        }

        // Applied after the remains clamp, so the smaller of the two limits ends up in the field.
        if (amount > loanBuyInfo.getLoan().getMaxAmount()) {
            amountEdit.setText(String.valueOf(loanBuyInfo.getLoan().getMaxAmount()));
            if (amountEdit.getEditableText() != null) {
                amountEdit.setSelection(amountEdit.getEditableText().toString().length());
            }
            amount = loanBuyInfo.getLoan().getMaxAmount();
        }

        // A false mayBuy disables the button and skips the interest and tip updates.
        if (!mayBuy) {
            investButton.setClickable(false);
            investButton.setEnabled(false);
        } else {

            if (!TextUtils.isEmpty(text)) {
                if (amount < loanBuyInfo.getLoan().getMinInvestAmount()) {
                    // Example: minimum 100 and remains 60. Typing 60 enables the button, because
                    // the last part of a loan may be bought below the minimum.
                    if (loanBuyInfo.getLoan().getRemains() < loanBuyInfo.getLoan().getMinInvestAmount() && amount == loanBuyInfo.getLoan().getRemains()) {
                        investButton.setClickable(true);
                        investButton.setEnabled(true);
                    } else {
                        investButton.setClickable(false);
                        investButton.setEnabled(false);
                    }
                } else {
                    investButton.setClickable(true);
                    investButton.setEnabled(true);
                }
            } else {
                investButton.setClickable(true);
                investButton.setEnabled(true);
            }
            //计算当前输入金额的预期收益
            if (isValidAmount(amountEdit)) {
                // Validation decides the final enabled state and overrides the choice made just
                // above. A valid amount also sends a profit request with no reload.
                loadExpectedInterest(false, amountEdit.getText().toString().trim(), activity.getCouponId(), activity.getCouponType());
                view.updateKeTou(Formatter.getAmountFormat().format(loanBuyInfo.getLoan().getRemains()));
                investButton.setEnabled(true);
            } else {
                investButton.setEnabled(false);
            }

            // Both tips use the clamped amount, not the raw text.
            updateCouponTip(amount);
            updateLeftNotEnoughTip(amount);
        }
    }

    /**
     * Works only when a coupon ticket is held and the activity reports a non-empty coupon id.
     * Example: min 1000 and max 50000. An amount of 500 shows the minimum tip, 60000 shows the
     * maximum tip, and 2000 defers to the activity's coupon-type bonus.
     */
    private void updateCouponTip(double amount) {

        DMCouponTicket couponTicketReceived = activity.getCouponTicketReceived();
        if (couponTicketReceived != null) {
            int minInvest = couponTicketReceived.getMinInvestAmount();
            int maxInvest = couponTicketReceived.getMaxInvestAmount();

            if (!TextUtils.isEmpty(activity.getCouponId())) {
                if (amount < minInvest) {
                    activity.updateBonusTip(activity.getString(R.string.coupon_invest_min_amount_tip, "" + minInvest), true);
                } else {
                    if (amount > maxInvest) {
                        activity.updateBonusTip(activity.getString(R.string.coupon_invest_max_amount_tip, "" + maxInvest), true);
                    } else {
                        activity.updateBonusByCouponType();
                    }
                }
            }

        }

    }

    /**
     * Example: availableBalance 300 and amount 500 show the not-enough tip. An amount of 300 hides
     * it.
     */
    private void updateLeftNotEnoughTip(double amount) {
        if (amount > availableBalance) {
            view.showDingQiLeftNotEnough(true);
        } else {
            view.showDingQiLeftNotEnough(false);
        }
    }


    /**
     * Chooses a rule set by comparing remains with min + step, shows the first error it meets, and
     * returns whether the amount passes. Without loan info it returns false without any message.
     */
    public boolean isValidAmount(EditText amountEdit) {
        boolean valid = false;
        if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
            double value = Double.parseDouble(amountEdit.getText().toString());
            if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) {
                return valid;
            }
            double remains = loanBuyInfo.getLoan().getRemains();
            int min = (int) loanBuyInfo.getLoan().getMinInvestAmount();
            int step = loanBuyInfo.getLoan().getStep();
            //如果剩余金额小于最低投资金额+递增金额的值，则输入金额必须等于剩余金额
            if (remains < (min + step)) {
                // Example: min 100, step 100 and remains 150, which is below 200. Only exactly 150
                // is accepted.
                if (value != remains) {
                    view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_all, remains));
                } else {
                    valid = true;
                }
            } else {
                // Example: remains 200 with min 100 and step 100. Only 100 or 200 is accepted.
                if (remains == (min + step)) {

                    //如果剩余金额等于最低投资金额+递增金额，则输入金额必须等于最低投资金额或者最低投资金额+递增金额
                    if (value < min) {
                        view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_qitou, min));
                    } else if (value != min && value != (min + step)) {
                        view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_dizeng, step));
                    } else {
                        valid = true;
                    }
                } else {

                    //输入的金额不能小于最低投资金额
                    if (value < min) {
                        view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_qitou, min));
                    } else {

                        //剩余金额-输入金额大于等于递增金额
                        if ((remains - value) >= step) {
                            // Example: remains 1000, min 100, step 100. An amount of 300 leaves
                            // 700 and (300 - 100) % 100 is 0, so it is valid. An amount of 350
                            // gets the step error.
                            if ((value - min) % step == 0) {
                                valid = true;
                            } else {
                                int times = (int) ((value - min) / step);
                                double remainder = value % step;
                                view.showErrorMsg(mContext.getString(R.string.loan_bug_ketou_error_dizeng, step));
                            }
                        } else if ((remains - value) == 0) {
                            // Buying the whole remainder is always accepted, even when it is off
                            // the step.
                            valid = true;
                        } else {
                            // Example: remains 1000 and amount 950 would leave 50, which is below
                            // the step of 100, so it is rejected.
                            view.showErrorMsg("购买后剩余金额不能小于" + step + "元");
                        }
                    }
                }
            }


            if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
                // Moves the cursor to the end on every call with non-empty input, whether or not
                // the amount is valid.
                amountEdit.setSelection(amountEdit.getText().toString().length());
            }
        }

        return valid;
    }

    /**
     * Uses the same thresholds as isValidAmount, with all values truncated to int. Example:
     * remains 150, min 100, step 100 gives the must-buy-all hint with "150". Remains of 0
     * overrides the hint and disables the input. The input is enabled first so that a later load
     * with a positive remains makes it editable again.
     */
    private void updateHint() {
        if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) {
            return;
        }
        boolean isNew = loanBuyInfo.getLoan().isIsNewProduct();
        int remains = (int) loanBuyInfo.getLoan().getRemains();
        int min = (int) loanBuyInfo.getLoan().getMinInvestAmount();
        int step = loanBuyInfo.getLoan().getStep();
        String keTouStr = remains + "";
        String qiTouStr = min + "";
        String dizengStr = step + "";


        amountInput.setEnabled(true);

        if (remains < min + step) {
            amountInput.setHint(activity.getString(R.string.left_need_all_buy, keTouStr));
        } else {
            amountInput.setHint(activity.getString(R.string.qitou_and_dizeng, qiTouStr, dizengStr));
        }

        if (remains == 0) {
            amountInput.setHint(activity.getString(R.string.loan_remains_is_zero));
            amountInput.setEnabled(false);
        }
    }

    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }


    /**
     * A logged-out user is sent to Login_ with from 8. A logged-in user with no loan info gets
     * nothing. Otherwise the checks run in this order: the eligibility check, empty input, the
     * coupon's amount bounds, then isValidAmount, and only then checkAgreement.
     */
    public void onInvestClick(EditText amount, DMCouponTicket couponTicket, String h5Url) {
        if (isLogin()) {
            if (loanBuyInfo != null) {

                //用于计算 IsCanBuyInfo中的链接 url
                if (loanBuyInfo != null && loanBuyInfo.getLoan().getIsCanBuyInfo() != null) {
                    // The URL is stored on the eligibility info before checkCanBuy receives that
                    // same object.
                    loanBuyInfo.getLoan().getIsCanBuyInfo().setMemberSysH5Url(h5Url);
                }

                if (checkCanBuy(loanBuyInfo.getLoan().getIsCanBuyInfo(), activity)) {
                    if (TextUtils.isEmpty(amount.getText().toString())) {
                        showMessage("请输入投资金额");
                    } else if (couponTicket != null && Double.parseDouble(amount.getText().toString()) < couponTicket.getMinInvestAmount()) {
                        showMessage("投资金额不满足卡券使用条件");
                    } else if (couponTicket != null && Double.parseDouble(amount.getText().toString()) > couponTicket.getMaxInvestAmount()) {
                        showMessage("投资金额不满足卡券使用条件");
                    } else if (isValidAmount(amount)) {
                        checkAgreement();
                    }
                }
            }
        } else {
            Intent intent = new Intent((IncFinanceBuyActivity) view, Login_.class);
            intent.putExtra("from", 8);
            ((IncFinanceBuyActivity) view).startActivity(intent);
        }
    }

}
