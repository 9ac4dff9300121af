/*
 * Drives the purchase screen for a transferred loan: it loads loan and user purchase data, checks
 * the typed amount, fetches the expected return, and walks an invest tap through the purchase
 * checks. loadLoanCredit fills loanBuyInfo, and the hint, validation and amount-change handlers do
 * nothing until it is set. An invest tap runs onInvestClick, then requestAgreement, then
 * checkAndInvest, then requestTransferExpect(true), then loadLoanCredit(true). That last call
 * re-checks the remaining amount against fresh data and opens the confirm dialog. transferExpect,
 * stored by the expect request, feeds the expected interest shown in that dialog.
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
import com.garvifen.mobile.p2p.model.DMRTransferExpect;
import com.garvifen.mobile.p2p.model.DMRwdConveryBuy;
import com.garvifen.mobile.p2p.request.GarvifenTransferExpectRequest;
import com.garvifen.mobile.p2p.view.ILoanBuyView;
import com.garvifen.mobile.p2p.view.TransferLoanBuyActivity;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.Agreement;

/**
 * 转让标的购买页的业务逻辑
 */
public class IncFinanceBuyPresenter2 extends BuyEligibilityChecker {
    /**
     * Screen callbacks; the constructor also casts it to TransferLoanBuyActivity, so any other
     * implementation fails with ClassCastException at construction.
     */
    public ILoanBuyView view;

    TransferLoanBuyActivity activity;
    EditText amountInput;
    Button investButton;
    /**
     * Latest loan and user data; stays null until the first successful loadLoanCredit, and every
     * validation path checks it first.
     */
    DMLoanBuyInfo loanBuyInfo;
    String logTag = "IncFinanceBuyPresenter";
    /**
     * Last successful expected-return response; its sum minus the bid amount is shown as expected
     * interest.
     */
    DMRTransferExpect transferExpect;
    private String loanId;
    boolean investRequested = false;
    boolean currentSupported = false;

    /**
     * Demand-account balance taken from the user's current bean; keeps its previous value when a
     * response has no current bean.
     */
    double currentAvailable;
    DMRLoanBuyInfo loanBuyResponse;

    public DMRLoanBuyInfo getLoanBuyResponse() {
        return loanBuyResponse;
    }

    public void setLoanBuyResponse(DMRLoanBuyInfo loanBuyResponse) {
        this.loanBuyResponse = loanBuyResponse;
    }

    boolean pendingConfirm;
    Agreement agreement;

    /**
     * Account balance used for the not-enough-balance indicator; set only when the response
     * carries a user.
     */
    double userAvailableBalance;

    public IncFinanceBuyPresenter2(ILoanBuyView view, String loanId, EditText amountInput, Button investButton) {
        this.view = view;
        this.activity = (TransferLoanBuyActivity) view;
        this.amountInput = amountInput;
        this.loanId = loanId;
        this.investButton = investButton;


    }

    /**
     * Fetches purchase info for this loan and refreshes the screen. With showConfirm true it also
     * runs the final pre-purchase check and opens the confirm dialog, and it hides the loading
     * dialog opened by checkAndInvest on each exit path.
     */
    public void loadLoanCredit(final boolean showConfirm) {
        // Logged-out users are sent with an empty user id, so the response may have no user
        // section.
        String userId = isLogin() ? App.getInstance().user().user.getId() : "";
        FundManager.getInstance().getLoanBuyInfoByType(new AopResponseListener<DMRLoanBuyInfo>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                view.onRefreshComplete();
                if (showConfirm) {
                    activity.hideLoadingDialog();
                }
                Logger2.debug(logTag, "onFailure(),errorModel: " + model);
                return super.onFailure(model);
            }
            @Override
            public void onSuccess(DMRLoanBuyInfo objectModel, boolean errorDetected) {
                super.onSuccess(objectModel, errorDetected);
                loanBuyResponse = objectModel;
                view.onRefreshComplete();
                // An empty response leaves the previous loanBuyInfo in place; only the loading
                // dialog is dismissed.
                if (objectModel==null || objectModel.getData()==null) {
                    if (showConfirm) {
                        activity.hideLoadingDialog();
                    }
                    return;
                }
                loanBuyInfo = objectModel.getData();
                activity.updateLoanTerm(loanBuyInfo.getTerms());

                updateInputHint();

                view.updateKeTou(Formatter.getAmountFormat().format(objectModel.getData().getLoan().getRemains()));



                if (objectModel!=null && objectModel.getData().getUser()!=null) {
                    userAvailableBalance = objectModel.getData().getUser().getAvaliable();
                }

                // Re-evaluates the balance warning against the amount already typed, since the
                // balance may have changed.
                updateLeftNotEnoughState(getInputAmount());

                DMLoanBuyInfo.UserBean.CurrentBean current = objectModel.getData().getUser() != null ? objectModel.getData().getUser().getCurrent() : null;

                if (current != null) {
                    String id = current.getId();
                    view.setCurrentId(id);
                }
                view.updateUserBalance(Formatter.getAmountFormat().format(userAvailableBalance));

                if (current != null) {
                    currentSupported = current.isIsSupported();
                }
                view.setHuoQiContentEnabled(currentSupported);
                // The demand option is disabled and labelled unsupported when the current bean is
                // missing or says it is not supported.
                if (!currentSupported) {
                    view.updateHuoQiTip("暂不支持");
                }

                if (current != null) {
                    currentAvailable = current.getAvaliable();
                }

                view.updataHuoQiValue(Formatter.getAmountFormat().format(currentAvailable));

                view.isCouponsAvailable(objectModel.getData().getLoan().isCouponsAvailable());

                if (showConfirm) {
                    // The amount is read at confirm time; an empty field counts as 0.
                    double p = Double.valueOf(TextUtils.isEmpty(amountInput.getText().toString()) ? "0" : amountInput.getText().toString());
                    activity.hideLoadingDialog();
                    pendingConfirm = false;
                    // A sold-out loan ends the flow: the input is cleared and the data reloaded
                    // without confirmation so the screen shows the new state.
                    if (objectModel.getData().getLoan().getRemains() <= 0) {
                        showToast(activity.getString(R.string.current_loan_is_nomore));
                        clearInput();
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_full), 0);
                        loadLoanCredit(false);
                        return;
                    } else if (objectModel.getData().getLoan().getRemains() < p) {
                        showToast(activity.getString(R.string.current_loan_is_nomore));
                        clearInput();
                        StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", activity.getString(R.string.popup_msg_notmore, "" + objectModel.getData().getLoan().getRemains()), 0);
                        // Prefills the remainder only if the user can afford it, truncated to an
                        // integer, so 350.75 becomes "350".
                        if (objectModel.getData().getLoan().getRemains() <= loanBuyInfo.getUser().getAvaliable()) {
                            amountInput.setText(String.valueOf((int) objectModel.getData().getLoan().getRemains()));
                        }
                        loadLoanCredit(false);
                        return;
                    }
                    String expectInterest = "";
                    if (transferExpect != null) {
                        // Expected interest is the total repayment minus the principal, e.g. sum
                        // 1012.5 for 1000 typed gives 12.50.
                        double expectInterestValue = transferExpect.sum - getInputAmount();
                        expectInterest = Formatter.getAmountFormat().format(expectInterestValue);
                    }
                    String message = activity.getString(R.string.dingqi_transfer_confirm_payment_message_new, Formatter.formatAmountTwoDecimalsPlain(p), ""+expectInterest);
                    activity.showConfirmInvestDialog(message);
                }
                // Runs on every success, not just confirmations, so the button always matches the
                // current input; validateAmount may also show an error text.
                if (validateAmount(amountInput)) {
                    activity.setInvestBtnEnabled(true);
                } else {
                    activity.setInvestBtnEnabled(false);
                }
            }
        }, loanId, userId,"loanCredit");
    }

    /**
     * Asks the server for the expected repayment on the given amount. With refreshLoan true,
     * success continues into loadLoanCredit(true); failure only dismisses the loading dialog.
     */
    public void requestTransferExpect(final boolean refreshLoan, String amount) {
        GarvifenTransferExpectRequest transferExpectRequest = new GarvifenTransferExpectRequest(activity, loanId, amount);

        // Captured when the request is sent, so the interest shown matches the amount requested
        // even if the field changes before the reply.
        final double bidAmount = getInputAmount();
        FundManager.getInstance().sendRequest(transferExpectRequest, new AopResponseListener<DMRTransferExpect>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                if (refreshLoan) {
                    activity.hideLoadingDialog();
                }
                return super.onFailure(model);
            }

            @Override
            public void onSuccess(DMRTransferExpect objectModel, boolean errorDetected) {
                super.onSuccess(objectModel, errorDetected);

                    if (objectModel != null) {
                        transferExpect = objectModel;
                        double expectInterestValue = transferExpect.sum - bidAmount;
                        view.updateExpectInterest(Formatter.getAmountFormat().format(expectInterestValue));
                        Log.d("exp", "onSuccess(),response.sum: " + objectModel.sum+",bidAmount: "+bidAmount+",expectInterestValue: "+expectInterestValue);
                        // Redisplays the remaining amount from the cached loan data alongside the
                        // new interest figure.
                        if (loanBuyInfo != null && loanBuyInfo.getLoan() != null) {
                            view.updateKeTou(Formatter.getAmountFormat().format(loanBuyInfo.getLoan().getRemains()));
                        }
                        if (refreshLoan) {
                            loadLoanCredit(true);
                        }
                    }
                }

        });
    }

    /**
     * 标的信息更新后，根据最新信息更新EditText的hint（投资金额）
     */
    private void updateInputHint() {

        // Nothing changes before loan data has loaded.
        if (loanBuyInfo != null && loanBuyInfo.getLoan() != null) {

            boolean isNew = loanBuyInfo.getLoan().isIsNewProduct();
            double remains = loanBuyInfo.getLoan().getRemains();
            double minInvs = loanBuyInfo.getLoan().getMinInvestAmount();
            String remainsStrAmount = Formatter.formatAmountTwoDecimalsPlain(remains);
            String minInvsAmount = Formatter.formatAmountTwoDecimalsPlain(minInvs);
            // Re-enabled on each call because the zero-remainder case below may have disabled it
            // earlier.
            amountInput.setEnabled(true);

            // 一次性转让：须购买全部剩余金额
            if(loanBuyInfo.getLoan().getAssignType().equals("ONCEASSIGNABLE")){
                amountInput.setHint(activity.getString(R.string.wd_convery_buy_1_to_1_edit_hint,remainsStrAmount));
            }
            else {
                // When a purchase would leave less than one minimum, the buyer must take all of
                // it: remains 150 with minimum 100 gives 150 < 200, so the hint demands the full
                // 150. With remains 500 the hint shows the 100 minimum.
                if (remains < minInvs * 2) {
                    amountInput.setHint(activity.getString(R.string.left_need_all_buy, remainsStrAmount));
                } else {
                    amountInput.setHint(activity.getString(R.string.qitou_no_brance, minInvsAmount));
                }
            }
            // Applied last so a fully sold loan overrides whichever hint was chosen above and
            // locks the field.
            if (0.0 == remains ) {
                amountInput.setHint(activity.getString(R.string.loan_remains_is_zero_transfer));
                amountInput.setEnabled(false);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 判断输入金额是否超过账户余额，并更新余额不足的提示
     * @param inputValue 输入金额
     */
    private void updateLeftNotEnoughState(double inputValue) {
        // Strictly greater, so an amount equal to the balance is not flagged.
        if (inputValue > userAvailableBalance) {
            view.showDingQiLeftNotEnough(true);
        } else {
            view.showDingQiLeftNotEnough(false);
        }
    }

    /**
     * 交易金额的有效性校验
     * @param editText 交易金额
     * @return true 金额符合要求，交易可以进行
     *         false 不能交易
     */
    public boolean validateAmount(EditText editText) {
        // Stays false for empty input or missing loan data; each failing rule shows its own error
        // through the view.
        boolean result = false;
        if(!TextUtils.isEmpty(editText.getText().toString())) {
            double bidAmt = Double.parseDouble(editText.getText().toString());
            if (loanBuyInfo != null && loanBuyInfo.getLoan() != null) {
                double remains = loanBuyInfo.getLoan().getRemains();
                double minInvstAmt = loanBuyInfo.getLoan().getMinInvestAmount();

                // One-time transfers accept only amounts at or above the full remainder.
                if(loanBuyInfo.getLoan().getAssignType().equals("ONCEASSIGNABLE")){
                    if (bidAmt < remains){
                        view.showErrorMsg(activity.getString(R.string.wd_convery_buy_1_to_1_error));
                    } else {
                        result = true;
                    }
                }
                else {
                    // For a remainder of 150 and minimum 100, only exactly 150 passes; the
                    // comparison is exact on doubles.
                    if (remains < 2 * minInvstAmt) {//剩余金额小于两倍起投金额
                        if (bidAmt != remains) {//购买金额不是全部购买
                            view.showErrorMsg(mContext.getString(R.string.wd_below_double_minamount));
                        } else {//剩余金额小于两倍起投金额，且全部购买
                            result = true;
                        }
                    } else if (bidAmt < minInvstAmt) {//购买金额低于起投金额
                        view.showErrorMsg(mContext.getString(R.string.wd_convery_buy_below_min));
                    } else {//购买后剩余金额不能小于起投金额
                        // Example with remains 500 and minimum 100: 450 leaves 50 and fails, 400
                        // leaves 100 and passes, 500 leaves 0 and passes because buying everything
                        // is allowed.
                        double leftAmount = remains - bidAmt;
                        if (leftAmount > 0 && leftAmount < remains && leftAmount < minInvstAmt) {
                            view.showErrorMsg(mContext.getString(R.string.wd_convery_buy_left_below_min_error, Formatter.formatAmountTwoDecimalsPlain(minInvstAmt)));
                        } else {
                            result = true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    // Moves the cursor to the end of the text.
                    editText.setSelection(editText.getText().toString().length());
                }
            }
        }
        return result;
    }


    private double getInputAmount() {
        // Empty text counts as 0; other text is parsed as a double.
        return !TextUtils.isEmpty(amountInput.getText()) ? Double.valueOf(amountInput.getText().toString()) : 0;
    }

    public void clearInput() {
        amountInput.setText("");
    }

    /**
     * 输入框中输入金额动态改变的时候
     * @param amountInput 输入框
     * @param s 输入框中的内容
     * @param investButton 投资按钮
     */
    public void onAmountChanged(EditText amountInput, Editable s, Button investButton) {
        String inputAmount = s.toString();

        // Input is ignored until loan data exists, so typing before the first load has no effect.
        if (loanBuyInfo == null || loanBuyInfo.getLoan() == null) return ;

        double remains = loanBuyInfo.getLoan().getRemains();
        // A leading dot is rejected outright and recorded as a purchase error event.
        if (inputAmount.startsWith(".")) {
            amountInput.setText("");
            view.showErrorMsg("输入金额格式错误，请重新输入");
            StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "输入金额格式错误，请重新输入", 0);
            return;
        } else if (inputAmount.startsWith("0")) {
            // A leading zero is cleared unless it starts a decimal: "05" is wiped, "0.5" stays.
            if (!inputAmount.startsWith("0.")) {
                amountInput.setText("");
            }
        } else if (TextUtils.isEmpty(inputAmount)) {
            // Empty input restores the hint, clears the error, shows the full remainder, resets
            // interest to 0.00 and disables the button.
            String temp = amountInput.getHint().toString();
            updateInputHint();
            view.showErrorMsg("");
            view.updateKeTou(Formatter.formatTwoDecimalsString(""+loanBuyInfo.getLoan().getRemains()));
            view.updateExpectInterest("0.00");
            activity.setInvestBtnEnabled(false);
        }
        else {
            double v = Double.valueOf(inputAmount);
            // Amounts above the remainder are clamped: typing 800 with 500 left rewrites the field
            // to the formatted 500 and continues with v = 500.
            if (v > remains) {
                amountInput.setText(Formatter.formatHalfUp(remains));
                if (amountInput.getEditableText() != null) {
                    amountInput.setSelection(amountInput.getEditableText().toString().length());
                }
                v = remains;
            }

            if(TextUtils.isEmpty(inputAmount)) {
                activity.setInvestBtnEnabled(true);
            }
            else {
                // A first button state from the amount rules; the validateAmount call below sets
                // the final state.
                if(loanBuyInfo.getLoan().getAssignType().equals("ONCEASSIGNABLE")){
                    if (v < (remains)) {
                        //不能点击
                        view.showErrorMsg(activity.getString(R.string.wd_convery_buy_1_to_1_error));
                        activity.setInvestBtnEnabled(false);
                    } else {
                        activity.setInvestBtnEnabled(true);
                    }
                }
                else {
                    if (v < loanBuyInfo.getLoan().getMinInvestAmount()) {
                        // Below the minimum is allowed only when the remainder itself is under the
                        // minimum and the amount equals it exactly.
                        if (loanBuyInfo.getLoan().getRemains() < loanBuyInfo.getLoan().getMinInvestAmount()) {
                            if (v == loanBuyInfo.getLoan().getRemains()) {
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
                }
            }

            // The expected return is fetched only for valid amounts, and without a reload, so
            // typing never opens the confirm dialog.
            if (validateAmount(amountInput)) {
                requestTransferExpect(false,amountInput.getText().toString().trim());
                activity.setInvestBtnEnabled(true);
            } else {
                activity.setInvestBtnEnabled(false);
            }
             // Uses the clamped amount, so an over-remainder entry is checked as the remainder.
             updateLeftNotEnoughState(v);
            activity.checkAgreementCheckbox();
            }
        }


    /**
     * 点击投资按钮后，检查投资的合法性。
     */
    private void checkAndInvest() {
        if (agreement.invest) {
            double p = Double.valueOf(TextUtils.isEmpty(amountInput.getText().toString())? "0" : amountInput.getText().toString());
            if (p < loanBuyInfo.getLoan().getMinInvestAmount()) {
                // Below the minimum with plenty left shows the minimum, e.g. 50 typed, minimum
                // 100, remains 300. If remains is 80, only exactly 80 passes.
                if (loanBuyInfo.getLoan().getRemains() > loanBuyInfo.getLoan().getMinInvestAmount()) {
                    showToast(String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals(loanBuyInfo.getLoan().getMinInvestAmount())));
                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", String.format("最低投资%1$s", Formatter.formatAmountTwoDecimals(loanBuyInfo.getLoan().getMinInvestAmount())), 0);
                    clearInput();
                    return;
                } else if (p != loanBuyInfo.getLoan().getRemains()) {
                    showToast("剩余金额需全部购买");
                    clearInput();
                    return;
                }
            }
            if (p > loanBuyInfo.getLoan().getRemains()) {
                showToast("标的剩余可投不足，请重新调整投资金额");
                StatisticsManager.recordEventWithCount(activity, "lc_product_buy_error", "标的剩余可投不足，请重新调整投资金额", 0);
                clearInput();
                return;
            }
            // A missing user section counts as insufficient balance.
            if (loanBuyInfo.getUser() == null || p > loanBuyInfo.getUser().getAvaliable()) {

                // Shortfall to recharge: 1000 typed with 600 available gives 400. With no user
                // data getUserAvailable returns 0, so the shortfall is the whole amount.
                final double diff = absoluteDifference(p, getUserAvailable());
                String content = "你的账户余额不足。";
                if (loanBuyInfo.getUser() != null) {
                    String formatDiff = Formatter.getAmountFormatWithDefault().format(diff);
                    content = (((TransferLoanBuyActivity) view).getString(R.string.dlg_creadit_loan_detail_fund_message, formatDiff));
                }
                ViewStyle viewStyle = ViewStyle.create().setText(App.getInstance().getString(R.string.label_dlg_title_tips))
                        .setHint(content).setUrl(App.getInstance().getString(R.string.title_recharge));

                // The dialog is skipped if the activity is closing, so no window is attached to a
                // finishing screen.
                if (activity != null && !activity.isFinishing()) {
                    activity.showTitleMsgOkCancelDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_cancel_click", loanId, 0);
                                    break;
                                case R.id.ok:
                                    // Stores the shortfall so the recharge flow can start with
                                    // that amount.
                                    App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", diff);
                                    App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                                    AppNavigator.checkBankAndProceed((Base) activity, null);
                                    StatisticsManager.recordEvent(activity, "page_from_investDetial_to_recharge");
                                    StatisticsManager.recordEventWithCount(activity, "lc_product_buy_popup_recharge_click", loanId, 0);
                                    break;
                                default:
                                    break;
                            }
                            // Runs for any button, so every tap closes the dialog.
                            activity.hideTitleMsgOkCancelDialog();
                        }
                    }, viewStyle);
                }

                return;
            } else if (p == 0) {
                clearInput();
                return;
            } else {
                // The confirm sequence starts here; the loading dialog stays until
                // loadLoanCredit(true) or the expect request's failure dismisses it.
                StatisticsManager.recordEventWithParam(activity, "llc_invest_confirm_btn_invest", loanBuyResponse.getData().getLoan().getTitle(), 0,user().user.id);
                activity.showLoadingDialog(R.string.loading);
                investRequested = true;
                requestTransferExpect(true,amountInput.getText().toString());
                return;
            }
        } else {
            AppNavigator.openBindPaymentFrom(activity, "invest");
            return;
        }
    }

    /**
     * Fetches the user's payment agreement state. Without invest permission it opens the flow
     * screen with code 103 and source "invest"; otherwise it moves on to checkAndInvest, which
     * relies on agreement being set here first.
     */
    public void requestAgreement() {
        final UpaymentAgreementRequest upaymentAgreementRequest = new UpaymentAgreementRequest(App.getInstance()).ext(user());
        FundManager.getInstance().sendRequest(upaymentAgreementRequest, new AopResponseListener<Agreement>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                return super.onFailure(model);
            }

            @Override
            public void onSuccess(Agreement objectModel, boolean errorDetected) {
                super.onSuccess(objectModel, errorDetected);

                    agreement = objectModel;
                    if (objectModel == null || !objectModel.invest) {
                        Intent intent = new Intent(((TransferLoanBuyActivity) view), FlowManageController.class);
                        intent.putExtra("intent_data_key", 103);
                        intent.putExtra("intent_data_from_key", "invest");
                        ((TransferLoanBuyActivity) view).startActivity(intent);
                    } else {
                        checkAndInvest();
                    }
                }

        });
    }

    /**
     * Order does not matter: (1000, 600) and (600, 1000) both give 400.
     */
    public double absoluteDifference(double d1, double d2) {
        double diff = d1 - d2;
        return Math.abs(diff);
    }

    /**
     * Entry point for the invest button. Logged-out users go to login with source 8; otherwise the
     * tap is ignored until loan data is loaded. Users may not buy their own loan. Only a valid
     * non-empty amount reaches the agreement request.
     */
    public void onInvestClick(EditText amountInput, String loadId) {
        if (isLogin()) {
            if (loanBuyInfo == null) return;

            if (loanBuyInfo.getLoan() != null && user().user.getId().equals(loanBuyInfo.getLoan().getUserId())) {
                showToast(activity.getString(R.string.wd_convery_buy_self_loan_error));
            } else if (TextUtils.isEmpty(amountInput.getText().toString())) {
                showToast("请输入投资金额");
            }
            else if (validateAmount(amountInput)) {
                requestAgreement();
            }
        } else
            {
            Intent intent = new Intent(((TransferLoanBuyActivity) view), Login_.class);
            intent.putExtra("from", 8);
            ((TransferLoanBuyActivity) view).startActivity(intent);
        }
    }

    /**
     * Sends the purchase as a POST to the transfer-buy path for this loan, API version v2 and
     * sub-version 2.1. The amount goes in buyCreditDealAmount as String.valueOf, so 500 is sent as
     * "500.0". The response is parsed as DMRwdConveryBuy and passed to the caller's listener.
     */
    public void requestBuyCredit(double buyAmount, AopResponseListener<DMRwdConveryBuy> aopResponseListener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), activity.getString(R.string.api_transfer_buy , loanId));
        param.setApiVersion("v2");
        param.ext(user());
        param.addRequestBodyParam("buyCreditDealAmount", String.valueOf(buyAmount));
        param.setHostType(ApiRequest.HostType.api_server);
        param.setApiSubVersion("2.1");
        param.setDataModelClass(DMRwdConveryBuy.class);
        param.build();
        FundManager.getInstance().sendPostRequest(param, aopResponseListener);
    }

    /**
     * Returns 0 when loan or user data is missing, so callers get a number in every case.
     */
    public double getUserAvailable()
    {
        return loanBuyInfo != null && loanBuyInfo.getUser() != null ? loanBuyInfo.getUser().getAvaliable() :0;
    }
}
