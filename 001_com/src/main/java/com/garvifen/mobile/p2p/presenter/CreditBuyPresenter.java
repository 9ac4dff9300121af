/*
 * Runs a purchase screen for a transferable loan product. It fetches buy info into shared fields
 * (buyInfo, userBalance, the current-account values), fills the view from them, and checks the
 * typed amount against the loan's assignment rules. A buy runs as a chain of async steps:
 * onBuyClick validates the amount, then checkAgreement, then confirmInvest, then
 * loadTransferExpect(true), then loadBuyInfo(true), which finally shows the confirm dialog or a
 * sold-out message. Methods that read buyInfo return early or report invalid until the first
 * buy-info response arrives. requestBuy sends the actual purchase as a POST, and the caller
 * supplies the listener for the result.
 */
package com.garvifen.mobile.p2p.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.bank.FlowManageController;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRwdConveryBuy;
import com.garvifen.mobile.p2p.view.ILoanBuyView;
import com.garvifen.mobile.p2p.view.WDConveryBuyActiity;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.Agreement;
import com.garvifen.model.DMRtransferExpect;

/**
 * Presenter that reads and writes the amount field and buy button directly, and reports results
 * through the view and the activity.
 */
public class CreditBuyPresenter extends BuyEligibilityChecker {

    String tag = "IncFinanceBuyPresenter";
    public ILoanBuyView view;
    WDConveryBuyActiity activity;
    EditText amountInput;
    Button confirmButton;
    DMLoanBuyInfo buyInfo;
    DMRLoanBuyInfo buyInfoResponse;
    Agreement agreement;
    /**
     * Set to false when the confirm path of loadBuyInfo runs; nothing here sets it to true.
     */
    boolean confirming;
    /**
     * Last expected-return response; the confirm message uses its sum minus the typed amount as
     * the expected income.
     */
    DMRtransferExpect expectData;
    /**
     * Balance from the last buy-info response that had a user section; showLeftNotEnoughTip
     * compares input against it.
     */
    double userBalance;
    boolean inputFormatted = false;
    /**
     * Starts false and changes only when a response carries a current-account bean, so a later
     * response without one keeps the previous value.
     */
    boolean huoQiSupported = false;
    /**
     * Like huoQiSupported, it keeps its previous value when a response has no current-account
     * bean.
     */
    double huoQiAvailable;
    private String productId;

    /**
     * The view is cast to WDConveryBuyActiity, so any other ILoanBuyView implementation fails here
     * with ClassCastException.
     */
    public CreditBuyPresenter(ILoanBuyView view, String productId, EditText amountInput, Button confirmButton) {
        this.view = view;
        this.activity = (WDConveryBuyActiity) view;
        this.amountInput = amountInput;
        this.productId = productId;
        this.confirmButton = confirmButton;
    }

    public DMRLoanBuyInfo getBuyInfoResponse() {
        return buyInfoResponse;
    }

    public void setBuyInfoResponse(DMRLoanBuyInfo response) {
        buyInfoResponse = response;
    }

    public void loadBuyInfo(final boolean showConfirm) {

        // Guests send an empty user id, so the request still runs before login.
        String userId = isLogin() ? App.getInstance().user().user.getId() : "";

        // Fetches buy info for this product with the fixed type "wdCredit"; the listener updates
        // the screen and, when showConfirm is set, ends the confirm chain.
        FundManager.getInstance().getLoanBuyInfoByType(new AopResponseListener<DMRLoanBuyInfo>() {

            @Override
            public void onSuccess(DMRLoanBuyInfo info, boolean errorDetected) {
                super.onSuccess(info, errorDetected);
                // The raw response is stored even when it or its data is null, so
                // getBuyInfoResponse can return an empty response.
                buyInfoResponse = info;
                // The refresh indicator stops before the data check, so it also stops when the
                // response is empty.
                view.onRefreshComplete();
                if (info != null && info.getData() != null) {
                    buyInfo = info.getData();
                    activity.updateLoanTerm(buyInfo.getTerms());
                    updateInputHint();
                    view.updateKeTou(Formatter.getAmountFormat().format(info.getData().getLoan().getRemains()));
                    if (info != null && info.getData().getUser() != null) {
                        userBalance = info.getData().getUser().getAvaliable();
                    }
                    // Re-checks the current input against the balance that was just refreshed, so
                    // the low-balance tip stays correct without new typing.
                    showLeftNotEnoughTip(getInputAmount());

                    // Null when the response has no user section; each use below is guarded
                    // separately.
                    DMLoanBuyInfo.UserBean.CurrentBean currentBean = info.getData().getUser() != null ? info.getData().getUser().getCurrent() : null;

                    if (currentBean != null) {
                        String currentId = currentBean.getId();
                        view.setCurrentId(currentId);
                    }
                    view.updateUserBalance(Formatter.getAmountFormat().format(userBalance));

                    if (currentBean != null) {
                        huoQiSupported = currentBean.isIsSupported();
                    }
                    view.setHuoQiContentEnabled(huoQiSupported);
                    // Shows a fixed "not supported" tip instead of a value whenever the current
                    // account can't be used.
                    if (huoQiSupported == false) {
                        view.updateHuoQiTip("暂不支持");
                    }

                    if (currentBean != null) {
                        huoQiAvailable = currentBean.getAvaliable();
                    }

                    view.updataHuoQiValue(Formatter.getAmountFormat().format(huoQiAvailable));
                    view.isCouponsAvailable(info.getData().getLoan().isCouponsAvailable());
                    // Only the reload from loadTransferExpect(true) sets showConfirm, so this
                    // block closes the loading dialog that confirmInvest opened.
                    if (showConfirm) {
                        // An empty field counts as "0" so that parsing does not fail on empty
                        // text.
                        double inputValue = Double.valueOf(!TextUtils.isEmpty(amountInput.getText().toString()) ?
                                amountInput.getText().toString() : "0");
                        activity.hideLoadingDialog();
                        confirming = false;

                        // Sold out: the input is cleared, a stat is recorded and buy info is
                        // reloaded without confirm; the return also skips the button update below.
                        if (info.getData().getLoan().getRemains() <= 0) {
                            showMessage(activity.getString(R.string.current_loan_is_nomore));
                            clearInput();
                            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_full), 0);
                            loadBuyInfo(false);
                            return;
                        } else if (info.getData().getLoan().getRemains() < inputValue) {
                            showMessage(activity.getString(R.string.current_loan_is_nomore));
                            clearInput();
                            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_notmore, info.getData().getLoan().getRemains() + "" + ""), 0);
                            if (info.getData().getLoan().getRemains() <= buyInfo.getUser().getAvaliable()) {
                                amountInput.setText(String.valueOf((int) info.getData().getLoan().getRemains()));
                            }
                            loadBuyInfo(false);
                            return;
                        } else {
                            // Stays blank when no expected-return data is cached. Example: sum
                            // 1052.30 with input 1000 gives a formatted 52.30.
                            String rest = "";
                            if (expectData != null && expectData.getData() != null) {
                                double restD = expectData.getData().sum - getInputAmount();
                                rest = Formatter.getAmountFormat().format(restD);
                            }
                            String message = activity.getString(R.string.wd_confirm_payment_message_new,
                                    Formatter.formatAmountTwoDecimalsPlain(inputValue),
                                    info.getData().getLoan().getLeftMonths(),
                                    rest
                            );
                            Log.d("news", "host:" + ApiRequest.getBaseNewsDomain(activity));
                            activity.showConfirmInvestDialog(message);
                        }
                    }

                    // The button state follows validateAmount, which can also show an error
                    // message as a side effect.
                    if (validateAmount(amountInput)) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                } else if (showConfirm) {
                    activity.hideLoadingDialog();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failModel) {
                // On failure the refresh stops, and in the confirm flow the dialog closes, before
                // the failure goes to the base listener.
                view.onRefreshComplete();
                if (showConfirm) {
                    activity.hideLoadingDialog();
                }
                Logger2.debug(tag, "onFailure()," + "errorModel: " + failModel);
                return super.onFailure(failModel);
            }

        }, productId, userId, "wdCredit");
    }

    /**
     * Asks the server for the expected return on a given amount; the URL comes from a string
     * resource formatted with the product id and the amount.
     */
    public void loadTransferExpect(final boolean reloadBuyInfo, String amount) {

        VolleyRequestParam params = VolleyRequestParam.newInstance(App.getInstance(),
                activity.getString(R.string.api_transfer_buy_expect, productId, amount));
        params.setApiVersion("v3");
        params.ext(user());
        params.setHostType(ApiRequest.HostType.api_server);
        params.setResourceType(ApiRequest.ServiceType.P2P);
        params.setApiSubVersion("1.0");
        params.setDataModelClass(DMRtransferExpect.class);
        params.build();
        // Captured when the request is sent, so the income shown is based on the amount that was
        // queried, not on text typed while the request runs.
        final double sub = getInputAmount();

        FundManager.getInstance().sendRequest(params, new AopResponseListener<DMRtransferExpect>() {

            @Override
            public void onSuccess(DMRtransferExpect expect, boolean errorDetected) {
                super.onSuccess(expect, errorDetected);
                if (expect != null) {
                    expectData = expect;
                    // update income
                    view.updateExpectInterest(Formatter.getAmountFormat().format(expect.getData().sum - sub));
                    if (buyInfo != null && buyInfo.getLoan() != null) {
                        view.updateKeTou(Formatter.getAmountFormat().format(buyInfo.getLoan().getRemains()));
                    }
                    // In the confirm flow, buy info is fetched again so the final check and dialog
                    // use a fresh remaining amount.
                    if (reloadBuyInfo) {
                        loadBuyInfo(true);
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failModel) {
                // Only the confirm flow shows a loading dialog, so only that flow closes it here.
                if (reloadBuyInfo) {
                    activity.hideLoadingDialog();
                }
                return super.onFailure(failModel);
            }
        });
    }

    /**
     * Chooses the amount hint from the assignment type and the remaining amount, and enables or
     * disables the field.
     */
    private void updateInputHint() {

        if (buyInfo == null || buyInfo.getLoan() == null) {
            return;
        }
        boolean isNewProduct = buyInfo.getLoan().isIsNewProduct();
        double remains = buyInfo.getLoan().getRemains();
        double minInvestAmount = buyInfo.getLoan().getMinInvestAmount();
        String remainStr = Formatter.formatAmountTwoDecimalsPlain(remains);
        String minInvestAmountStr = Formatter.formatAmountTwoDecimalsPlain(minInvestAmount);


        // Enabled on every call, so a field disabled for zero remains unlocks again once remains
        // becomes positive.
        amountInput.setEnabled(true);

        if (buyInfo.getLoan().getAssignType().equals("ONCEASSIGNABLE")) {
            amountInput.setHint(activity.getString(R.string.wd_convery_buy_1_to_1_edit_hint, remainStr));
        } else {
            // 剩余金额小于最低投资的2倍,剩余金额需投资must all.
            if (remains < (2 * minInvestAmount)) {
                amountInput.setHint(activity.getString(R.string.left_need_all_buy, remainStr));
            } else {
                amountInput.setHint(activity.getString(R.string.qitou_no_brance, minInvestAmountStr));
            }
        }

        // An exact zero overrides whichever hint was set above and locks the field.
        if (0 == remains) {
            amountInput.setHint(activity.getString(R.string.loan_remains_is_zero_transfer));
            amountInput.setEnabled(false);
        }
    }

    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The test is strict, so an amount equal to the balance does not show the tip.
     */
    private void showLeftNotEnoughTip(double amount) {
        if (amount > userBalance) {
            view.showDingQiLeftNotEnough(true);
        } else {
            view.showDingQiLeftNotEnough(false);
        }
    }

    /**
     * Returns true only for non-empty text, loaded buy info and an amount that passes the
     * assignment rules; every rule that fails shows an error on the view.
     */
    public boolean validateAmount(EditText editText) {
        boolean isvalid = false;
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            double amount = Double.parseDouble(editText.getText().toString());
            // While buy info is still loading, it returns false without showing any message.
            if (buyInfo == null || buyInfo.getLoan() == null) {
                return isvalid;
            }
            double remains = buyInfo.getLoan().getRemains();
            double minInvestAmount = buyInfo.getLoan().getMinInvestAmount();

            // A once-assignable loan must be bought in full: any amount below remains fails.
            if (buyInfo.getLoan().getAssignType().equals("ONCEASSIGNABLE")) {
                // 必须全部购买
                if (amount < remains) {
                    view.showErrorMsg(activity.getString(R.string.wd_convery_buy_1_to_1_error));
                } else {
                    isvalid = true;
                }
            } else {
                // 剩余金额小于2倍最小可投资金额， 要求必须全部购买。
                if (remains < (2 * minInvestAmount)) {
                    if (amount != remains) {
                        view.showErrorMsg(mContext.getString(R.string.wd_below_double_minamount));
                    } else {
                        isvalid = true;
                    }
                } else {
                    if (amount < minInvestAmount) {
                        view.showErrorMsg(mContext.getString(R.string.wd_convery_buy_below_min));
                    } else {
                        // Example: remains 1000, min 100. Input 950 leaves 50, which is below min,
                        // so it fails; 900 leaves exactly 100 and passes; 1000 leaves 0 and
                        // passes.
                        double leftInvest = remains - amount;
                        if (leftInvest > 0 && leftInvest < remains && leftInvest < minInvestAmount) {
                            view.showErrorMsg(mContext.getString(R.string.wd_convery_buy_left_below_min_error, Formatter.formatAmountTwoDecimalsPlain(minInvestAmount)));
                        } else {
                            isvalid = true;
                        }
                    }
                }
            }

            // Moves the cursor to the end of the text after checking.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                editText.setSelection(editText.getText().toString().length());
            }
        }

        return isvalid;
    }

    /**
     * Empty text reads as 0.
     */
    private double getInputAmount() {
        return !TextUtils.isEmpty(amountInput.getText()) ? Double.valueOf(amountInput.getText().toString()) : 0d;
    }

    public void clearInput() {
        amountInput.setText("");
    }

    /**
     * Handles every change to the amount text: it cleans bad prefixes, caps the amount at remains,
     * sets the button state, and asks for expected income when the amount is valid.
     */
    public void onAmountChanged(EditText et, Editable s, Button btnBuy, boolean isAgreementPass) {
        String investStr = s.toString();
        inputFormatted = false;
        // Input is ignored until buy info has loaded.
        if (buyInfo == null || buyInfo.getLoan() == null) {
            return;
        }
        double remains = buyInfo.getLoan().getRemains();
        if (investStr.startsWith(".")) {
            et.setText("");
            view.showErrorMsg("输入金额格式错误，请重新输入");
            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "输入金额格式错误，请重新输入", 0);
        } else if (investStr.startsWith("0")) {
            if (!investStr.startsWith("0.")) {
                et.setText("");
            }
        } else if (TextUtils.isEmpty(investStr)) {
            String hint = et.getHint().toString();
            updateInputHint();
            view.showErrorMsg("");
            view.updateKeTou(Formatter.formatTwoDecimalsString(remains + ""));
            view.updateExpectInterest("0.00");
            btnBuy.setClickable(false);
            btnBuy.setEnabled(false);
        } else {
            double inputAmount = Double.valueOf(investStr);
            // Example: with remains 300, typing 500 rewrites the field as
            // Formatter.formatHalfUp(300) with the cursor at the end, and the checks below use
            // 300.
            if (inputAmount > remains) {
                String amount = Formatter.formatHalfUp(remains);
                et.setText(amount);
                if (et.getEditableText() != null) {
                    et.setSelection(et.getEditableText().toString().length());
                }

                inputAmount = remains;
            }
            // If the agreement has not passed, the button is disabled and validation, the income
            // request and the balance tip are all skipped.
            if (!isAgreementPass) {
                btnBuy.setClickable(false);
                btnBuy.setEnabled(false);
            } else {
                if (!TextUtils.isEmpty(investStr)) {
                    if (buyInfo.getLoan().getAssignType().equals("ONCEASSIGNABLE")) {
                        if (inputAmount < remains) {
                            view.showErrorMsg(activity.getString(R.string.wd_convery_buy_1_to_1_error));
                            btnBuy.setClickable(false);
                            btnBuy.setEnabled(false);
                        } else {
                            btnBuy.setClickable(true);
                            btnBuy.setEnabled(true);
                        }
                    } else {
                        // An amount below the minimum enables the button only when the whole
                        // remainder is itself below the minimum and the input equals it exactly.
                        if (inputAmount < buyInfo.getLoan().getMinInvestAmount()) {
                            if (buyInfo.getLoan().getRemains() < buyInfo.getLoan().getMinInvestAmount()
                                    && inputAmount == buyInfo.getLoan().getRemains()) {
                                btnBuy.setClickable(true);
                                btnBuy.setEnabled(true);
                            } else {
                                btnBuy.setClickable(false);
                                btnBuy.setEnabled(false);
                            }
                        } else {
                            btnBuy.setClickable(true);
                            btnBuy.setEnabled(true);
                        }

                    }
                } else {
                    btnBuy.setClickable(true);
                    btnBuy.setEnabled(true);
                }
                // validateAmount decides last and overrides the state set above; a valid amount
                // also fetches expected income without reloading buy info.
                if (validateAmount(et)) {
                    loadTransferExpect(false, et.getText().toString().trim());
                    btnBuy.setEnabled(true);
                } else {
                    btnBuy.setEnabled(false);
                }

                // Uses the capped amount, so the balance tip matches what the field now shows.
                showLeftNotEnoughTip(inputAmount);
            }
        }
    }

    /**
     * 处理投资确认: 账户协议, 投资金额与账户余额校验
     */

    private void confirmInvest() {

        // agreement is assigned in checkAgreement just before this runs; without invest permission
        // the user is sent to bind a payment method.
        if (agreement.invest) {
            double inputValue = Double.valueOf(!TextUtils.isEmpty(amountInput.getText().toString()) ?
                    amountInput.getText().toString() : "0");
            // Example: min 100. With remains 500, input 50 is rejected with the minimum message;
            // with remains 80, only an input of exactly 80 gets through.
            if (inputValue < buyInfo.getLoan().getMinInvestAmount()) {   // Input less than minimal amount.
                if (buyInfo.getLoan().getRemains() > buyInfo.getLoan().getMinInvestAmount()) {

                    showMessage(String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals(buyInfo.getLoan().getMinInvestAmount())));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals(buyInfo.getLoan().getMinInvestAmount())), 0);
                    clearInput();
                    return;
                } else {
                    if (inputValue != buyInfo.getLoan().getRemains()) {
                        showMessage("剩余金额需全部购买");
                        clearInput();
                        return;
                    }
                }
            }


            // Buying more than is left is rejected and the input is cleared.
            if (inputValue > buyInfo.getLoan().getRemains()) {
                showMessage("标的剩余可投不足，请重新调整投资金额");
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "标的剩余可投不足，请重新调整投资金额", 0);
                clearInput();
            } else if (buyInfo.getUser() == null || inputValue > buyInfo.getUser().getAvaliable()) {
                final double amount = getAbsDifference(inputValue, getAvailableBalance());
                String msg = "你的账户余额不足。";
                if (buyInfo.getUser() != null) {
                    msg = ((WDConveryBuyActiity) this.view).getString(R.string.dlg_creadit_loan_detail_fund_message, Formatter.getHalfUpFormat().format(amount));
                }
                ViewStyle viewStyle = ViewStyle.create().setText(App.getInstance().getString(R.string.label_dlg_title_tips))
                        .setHint(msg)
                        .setUrl(App.getInstance().getString(R.string.title_recharge));

                // The dialog is shown only while the activity is alive and not finishing.
                if (null != activity && !activity.isFinishing()) {
                    activity.showTitleMsgOkCancelDialog(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel: {
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_cancel_click", productId, 0);
                                }
                                break;
                                // Stores the shortfall and a flag in prefs for the recharge flow,
                                // then checks bank setup and moves on; the dialog is hidden after
                                // either button.
                                case R.id.ok: {
                                    App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", amount);
                                    App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                                    AppNavigator.checkBankAndProceed((Base) activity, (Intent) null);
                                    StatisticsManager.recordEvent(activity, "page_from_investDetial_to_recharge");
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_recharge_click", productId, 0);
                                }
                                break;
                            }
                            activity.hideTitleMsgOkCancelDialog();
                        }
                    }, viewStyle);
                }
            } else {
                // A zero amount only clears the field.
                if (inputValue == 0) {
                    clearInput();
                } else {
                    // Records the confirm stat, shows loading, then chains expected-return and
                    // buy-info requests that end in the confirm dialog and hide the loading.
                    StatisticsManager.recordEventWithParam(activity, "llc_invest_confirm_btn_invest", buyInfoResponse.getData().getLoan().getTitle(), 0, user().user.id);
                    activity.showLoadingDialog(R.string.loading);
                    loadTransferExpect(true, amountInput.getText().toString());
                }
            }
        } else {
            AppNavigator.openBindPaymentFrom(activity, "invest");
        }
    }

    /**
     * Gets the payment agreement and keeps it for confirmInvest; a null or non-investing agreement
     * opens FlowManageController with code 103 and source "invest".
     */
    public void checkAgreement() {
        FundManager.getInstance().sendRequest(new UpaymentAgreementRequest(App.getInstance()).ext(user()), new AopResponseListener<Agreement>() {
            @Override
            public void onSuccess(Agreement agreement, boolean errorDetected) {
                super.onSuccess(agreement, errorDetected);
                CreditBuyPresenter.this.agreement = agreement;
                if (agreement != null && agreement.invest) {
                    confirmInvest();
                } else {
                    Intent riskTestIntent = new Intent(((WDConveryBuyActiity) view), FlowManageController.class);
                    riskTestIntent.putExtra("intent_data_key", 103);
                    riskTestIntent.putExtra("intent_data_from_key", "invest");
                    ((WDConveryBuyActiity) view).startActivity(riskTestIntent);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Returns the absolute difference between two amounts.
     */
    public double getAbsDifference(double a, double b) {
        return Math.abs(a - b);
    }

    /**
     * Entry point for the buy button. Guests go to Login_ with "from" set to 8; logged-in users go
     * on only after buy info has loaded.
     */
    public void onBuyClick(EditText editText, String ccCode) {

        if (isLogin()) {
            if (buyInfo != null) {
                // Users can't buy a loan whose user id matches their own.
                if (buyInfo.getLoan() != null && user().user.getId().equals(buyInfo.getLoan()
                        .getUserId())) {
                    showMessage(activity.getString(R.string.wd_convery_buy_self_loan_error));
                } else if (TextUtils.isEmpty(editText.getText().toString())) {
                    showMessage("请输入投资金额");
                } else if (validateAmount(editText)) {
                    checkAgreement();

                }
            }
        } else {
            Intent loginIntent = new Intent(((WDConveryBuyActiity) view), Login_.class);
            loginIntent.putExtra("from", 8);
            ((WDConveryBuyActiity) view).startActivity(loginIntent);
        }
    }

    /**
     * Sends the purchase to the transfer-buy endpoint for this product, with the v3 API,
     * sub-version 1.0, the P2P service and the API server host.
     */
    public void requestBuy(double inputAmount, final AopResponseListener<DMRwdConveryBuy> listener) {
        VolleyRequestParam params = VolleyRequestParam.newInstance(App.getInstance(),
                activity.getString(R.string.api_transfer_buy, productId));
        params.setApiVersion("v3");
        params.ext(user());
        // String.valueOf on a double always adds a decimal part, so 1000 is sent as "1000.0".
        params.addRequestBodyParam("buyCreditDealAmount", String.valueOf(inputAmount));
        params.setHostType(ApiRequest.HostType.api_server);
        params.setResourceType(ApiRequest.ServiceType.P2P);
        params.setApiSubVersion("1.0");
        params.setDataModelClass(DMRwdConveryBuy.class);
        params.build();

        FundManager.getInstance().sendPostRequest(params, listener);
    }

    /**
     * Gives 0 until buy info with a user section has loaded.
     */
    public double getAvailableBalance() {
        return buyInfo == null || buyInfo.getUser() == null ? 0d : buyInfo.getUser().getAvaliable();
    }

}
