/*
 * Shows one credit-assignment (transfer) listing and lets a signed-in user buy part of it, with
 * all server calls posted as EventBus requests and answered in the onEventMainThread handlers.
 * Loading starts in afterView and pull-to-refresh, which post the detail request; its response
 * fills the title, buy, guarantee and link views and attaches the amount watcher. Typing or hiding
 * the keyboard updates dFinalDealAmount and, after a 500 ms debounce, requests the expected return
 * for that amount. Buying runs as a chain: click, login and leftover check, payment-agreement
 * request, fund request, balance check, a fresh expected-return request, a confirmation dialog and
 * finally the buy request, after which the detail is reloaded. The chain depends on shared fields
 * (detail, dFinalDealAmount, lastDFinalDealAmount) and on the isResume and
 * doBuyLogicInTransferExceptResponse flags.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.FileConfig;
import com.garvifen.base.Logger;
import com.garvifen.event.response.FundResponse;
import com.garvifen.event.response.TransferBuyResponse;
import com.garvifen.event.response.TransferExceptResponse;
import com.garvifen.event.response.TransferDetailResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.DownloadFileResponse;
import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.TransferBuyRequest;
import com.garvifen.event.request.TransferExpectRequest;
import com.garvifen.event.request.TransferDetailRequest;
import com.garvifen.event.request.TransferAgreementRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base.OnSoftKeyboardStateChangeListener;
import com.garvifen.mobile.act.BaseScrollRefresh;
import com.garvifen.mobile.common.ActivityTransition;
import com.garvifen.mobile.common.DialogUiData;
import com.garvifen.mobile.common.Formatters;
import com.garvifen.mobile.manager.DownloadCallback;
import com.garvifen.mobile.util.RechargeUtils;
import com.garvifen.mobile.util.ClickUtils;
import com.garvifen.mobile.view.DynamicItemView;
import com.garvifen.mobile.view.InvestBuyView;
import com.garvifen.mobile.view.LoanDetailTitleView;
import com.garvifen.mobile.view.LoanGuaranteeView;
import com.garvifen.mobile.view.OnRepayStatusViewClickListener;
import com.garvifen.mobile.view.GuaranteeInfo;
import com.garvifen.mobile.view.DynamicItemType;
import com.garvifen.mobile.view.DynamicItemInfo;
import com.garvifen.model.Agreement;
import com.garvifen.model.ApiError;
import com.garvifen.model.CreditAssign;
import com.garvifen.model.TransferBuyInfo;
import com.garvifen.model.TransferExpect;
import com.garvifen.model.TransferLoanDetailNew;
import com.garvifen.model.TransferLoandetailData;
import com.garvifen.model.UserFund;
import com.garvifen.model.enums.LoanCategory;
import com.garvifen.model.enums.RepaymentMethod;
import com.garvifen.model.enums.TransferAssignErrorMessage;
import com.garvifen.model.enums.TransferLoanStatue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 债权转让详情
 */
@EActivity(R.layout.base_scrollview_refresh)
public class TransferDetailActivity extends BaseScrollRefresh {
    public static final String TAG = TransferDetailActivity.class.getName();
    public static final String KEY_TRANSFER_ID = "transferId";
    /**
     * ZERO is the text shown as expected return when the amount is zero or a lone ".".
     */
    public static final String ZERO = "0.00", EMPTY = "";
    public static final double DOUBLE_ZERO = 0.0d;
    /**
     * Read from the "transferId" intent extra in afterView; detail requests are skipped while it
     * is null or blank.
     */
    public String transferId;
    /**
     * Replaced by each successful detail response and null until then; isOpend, the builders and
     * the buy chain all read it.
     */
    CreditAssign detail;
    /**
     * Whole detail payload; besides creditAssign it supplies the guarantee corporation.
     */
    private TransferLoanDetailNew transfer;
    /**
     * Filled from the last accepted expected-return response and shown in the confirmation dialog.
     */
    public double expectSum;
    public double expectPrincipal;

    @ViewById(R.id.transfer_detail_title_view)
    public LoanDetailTitleView detailTitleView;
    @ViewById(R.id.transfer_detail_invest_buy_view)
    public InvestBuyView investBuyView;
    @ViewById(R.id.transfer_detail_dynamic_view)
    public DynamicItemView dynamicItemView;
    @ViewById(R.id.transfer_detail_guarantee_view)
    public LoanGuaranteeView guaranteeView;

    /**
     * Amount the user is working with, parsed from the input or its hint; several checks rewrite
     * it, and 0 marks empty or invalid input.
     */
    double dFinalDealAmount;
    /**
     * Amount sent with the latest expected-return request, kept so a response can be matched to
     * the amount it was computed for.
     */
    private double lastDFinalDealAmount;
    private PopupWindow popupWindow;
    public static final int WHAT_CLICK_ENVENT = 122;
    /**
     * Message code for the expected-return request; pending copies are removed before each new
     * one, so only the last edit within 500 ms sends a request.
     */
    public static final int WHAT_REQUEST_EXPECTED_MONEY = 78;

    /**
     * Last fund snapshot from FundResponse.
     */
    public UserFund userFund;
    /**
     * Invest flag from the payment agreement; cleared on every reload.
     */
    public AtomicBoolean isUpayValid = new AtomicBoolean(false);
    /**
     * True between onResume and onPause; async responses skip dialogs and navigation while it is
     * false.
     */
    public AtomicBoolean isResume = new AtomicBoolean(false);
    /**
     * Set once the balance check passes, so that the next accepted expected-return response opens
     * the confirmation dialog instead of only updating the field.
     */
    public AtomicBoolean doBuyLogicInTransferExceptResponse = new AtomicBoolean(false);

    /**
     * Created on the main thread with the no-argument Handler constructor, so it runs on the main
     * looper; both the debounced typing message and the keyboard-hide message end in
     * requestExpectMoney.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REQUEST_EXPECTED_MONEY:
                    requestExpectMoney();
                    break;
            }
        }
    };

    /**
     * True only when detail is loaded and its status text equals OPEN's name; the watcher ignores
     * input for other states.
     */
    final boolean isOpend() {
        return detail != null && TransferLoanStatue.OPEN.name().contentEquals(detail.status);
    }

    /**
     * Validates every edit of the amount field, clamps it to what is left and schedules the
     * expected-return request.
     */
    private class InvestInputTextLizener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isOpend()) {
                return;
            }
            // Empty text falls back to the hint, so the amount shown as placeholder still counts.
            String investMoneyWithHint = s.toString();
            if (TextUtils.isEmpty(investMoneyWithHint)) {
                investMoneyWithHint = investBuyView.getInvestMoneyWithHint();
            }

            // A lone "." cannot be parsed, so it counts as zero and shows 0.00 without disabling
            // the button.
            if (".".equals(investMoneyWithHint)) {
                investBuyView.setInvestExpectedMoney(ZERO);
                dFinalDealAmount = DOUBLE_ZERO;
            } else if (isErrorInput(investMoneyWithHint)) {
                investBuyView.setInevestButtonEnabled(false);
                dFinalDealAmount = DOUBLE_ZERO;
            } else {
                // Example with minAmount 100 and leftCreditDealAmount 500: 50 disables the button
                // but still schedules a request; 600 is replaced by 500 in the field and schedules
                // nothing here; 300 enables the button and schedules.
                dFinalDealAmount = Double.valueOf(investMoneyWithHint);
                boolean conditionCheck = false;
                if (dFinalDealAmount < detail.minAmount) {
                    investBuyView.setInevestButtonEnabled(false);
                }
                // 大于剩余债权金额时更新为剩余债券金额
                else if (dFinalDealAmount > detail.leftCreditDealAmount) {
                    investBuyView.setInvestMoney(detail.leftCreditDealAmount);
                    dFinalDealAmount = detail.leftCreditDealAmount;
                    investBuyView.setInevestButtonEnabled(true);
                    conditionCheck = true;
                } else {
                    investBuyView.setInevestButtonEnabled(true);
                }

                // Debounce: the previous pending request is dropped and a new one fires 500 ms
                // after the last qualifying edit.
                if (!conditionCheck) {
                    handler.removeMessages(WHAT_REQUEST_EXPECTED_MONEY);
                    handler.sendEmptyMessageDelayed(WHAT_REQUEST_EXPECTED_MONEY, 500);
                }
            }
        }
    }

    ;
    /**
     * One watcher instance, handed to the buy view on each detail response.
     */
    private TextWatcher textWatcher = new InvestInputTextLizener();

    private boolean investMoneyBeforeCheck(Editable s) {
        String investMoneyWithHint = s.toString();
        if (TextUtils.isEmpty(investMoneyWithHint)) {
            investMoneyWithHint = investBuyView.getInvestMoneyWithHint();
        }
        return beforeCheck(investMoneyWithHint);
    }

    /**
     * Reads the current field text or hint; called right after the buy view is filled so
     * dFinalDealAmount and the button match the initial amount.
     */
    private boolean investMoneyBeforeCheck() {
        String investMoneyWithHint = investBuyView.getInvestMoneyWithHint();
        return beforeCheck(investMoneyWithHint);
    }

    /**
     * Returns false when the text is unparsable (amount reset to 0, button disabled) or below the
     * minimum; otherwise conditionCheck decides.
     */
    private boolean beforeCheck(String investMoneyWithHint) {
        boolean reCheck = false;
        if (isErrorInput(investMoneyWithHint)) {
            investBuyView.setInevestButtonEnabled(false);
            dFinalDealAmount = DOUBLE_ZERO;
        } else {
            dFinalDealAmount = Double.valueOf(investMoneyWithHint);
            System.out.println("dFinlaDealAmount = " + dFinalDealAmount);
            reCheck = conditionCheck(dFinalDealAmount);
        }
        return reCheck;
    }

    /**
     * Same limits as the watcher, but returns true both when the amount is in range and when it is
     * clamped. With minAmount 100 and left 500: 99.99 gives false, 100 gives true, 800 sets the
     * field and amount to 500 and gives true.
     */
    private boolean conditionCheck(double _dFinalDealAmount) {
        boolean conditionCheck = false;
        if (_dFinalDealAmount < detail.minAmount) {
            investBuyView.setInevestButtonEnabled(false);
        }
        // 大于剩余债权金额时则金额更新为剩余债权金额
        else if (_dFinalDealAmount > detail.leftCreditDealAmount) {
            investBuyView.setInevestButtonEnabled(true);
            investBuyView.setInvestMoney(detail.leftCreditDealAmount);
            dFinalDealAmount = detail.leftCreditDealAmount;
            conditionCheck = true;
        } else {
            investBuyView.setInevestButtonEnabled(true);
            conditionCheck = true;
        }
        return conditionCheck;
    }

    /**
     * Parses the current text or hint into dFinalDealAmount without range checks; on unparsable
     * text it returns false and leaves dFinalDealAmount as it was.
     */
    private synchronized boolean checkToRequestExpectMoney() {
        boolean resultValid = false;
        String investMoneyWithHint = investBuyView.getInvestMoneyWithHint();

        if (isErrorInput(investMoneyWithHint)) {
            resultValid = false;
        } else {
            dFinalDealAmount = Double.valueOf(investMoneyWithHint);
            resultValid = true;
        }
        return resultValid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets pending async handlers know the screen may show dialogs and navigate again.
        isResume.set(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume.set(false);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-to-refresh reloads the whole detail and clears the buy state.
        request();
    }

    @AfterViews
    public void afterView() {
        // After view injection: log the page event, read the id, watch the keyboard, then load.
        statisticsEvent(this, "page_ZR_detai");
        transferId = getIntent().getStringExtra("transferId");
        setSoftKeyboardStateChangeListener(new OnSoftKeyboardStateChangeListener() {
            private static final int EXTRA_SPACE = 10;

            @Override
            public void onSoftKeyboardShow(int visibleTopY, int visibleBottomY, int screenHeight,
                                           int visibleHeight, int screenTopY, int screenBottomY) {
                // visibleHeight is passed as the bottom of the visible area, and nothing moves
                // while the screen is paused.
                if (isResume.get()) {
                    adjustSrollViewToDisplayExpectMoneyArea(visibleHeight);
                }
            }

            // Scrolls so the expected-return view plus a 10 px margin sits above the keyboard.
            // Example: view top at y 900 and height 40 give a target of 950; with 800 visible the
            // view scrolls 150 px further than its current offset.
            private void adjustSrollViewToDisplayExpectMoneyArea(int visibleBottomY) {
                View expectedMoneyView = investBuyView.expectedMoney;
                //判断EditText是否可见
                int[] location = new int[2];
                expectedMoneyView.getLocationInWindow(location);
                //控件的X坐标
                int editTextShowAreaX = location[0];
                //控件的Y坐标
                int editTextShowAreaY = location[1];
                //预计可投金额控件的高度
                int editTextShowHeight = expectedMoneyView.getHeight();
                //需要滚动的Y距离
                ScrollView refreshableView = mPullToRefreshScrollView.getRefreshableView();
                int scorllTo = editTextShowAreaY + editTextShowHeight + EXTRA_SPACE;
                if (visibleBottomY < scorllTo) {
                    refreshableView.scrollTo(refreshableView.getScrollX(), scorllTo - visibleBottomY + refreshableView.getScrollY());
                }//end of if
            }

            @Override
            public void onSoftKeyboardHide(int visibleTopY, int visibleBottomY, int screenHeight,
                                           int visibleHeight, int screenTopY, int screenBottomY) {
                // Hiding the keyboard requests the expected return at once for whatever amount was
                // typed last.
                if (isResume.get()) {
                    handler.sendEmptyMessage(WHAT_REQUEST_EXPECTED_MONEY);
                }
            }
        });
        request();
    }

    public void request() {
        // Clearing the agreement and pending-buy flags first means a buy chain already in progress
        // does not continue into a confirmation dialog built on the reloaded data.
        clearStates();
        requestTransferDetail();
    }

    public void clearStates() {
        isUpayValid.set(false);
        resetBuyLogic();
    }

    // 债权转让详情
    public void requestTransferDetail() {
        // Blank or missing id sends nothing.
        if (transferId != null && !TextUtils.isEmpty(transferId.trim())) {
            EventBus.getDefault()
                    .post(new TransferDetailRequest(this, transferId));
        }
    }

    public void requestUserFund() {
        // Posted only for a logged-in user, with the user attached through ext.
        if (isLogin()) {
            EventBus.getDefault()
                    .post(new FundRequest(this)
                            .ext(user()));
        }
    }

    public void requestUpaymentAgreement() {
        if (isLogin()) {
            EventBus.getDefault()
                    .post(new UpaymentAgreementRequest(this)
                            .ext(user()));
        }
    }

    /**
     * Sends the listing id and the amount as String.valueOf text (500.0 becomes "500.0") and
     * blocks the screen with a dialog that TransferBuyResponse hides.
     */
    public void requestBuy(double money) {
        EventBus.getDefault()
                .post(new TransferBuyRequest(this, detail.id, String.valueOf(money))
                        .ext(user()));
        showUncancelableDialog(0);
    }

    public void onEventMainThread(DownloadFileResponse response) {
        hideLoadingDialog();
        Logger.debug("pdf", "InvestMoneyA,onEventMainThread(DownloadFileResponse response)");
        // The downloaded file is looked up as detail.id + ".pdf" in the download directory.
        if (handleError(response)) {
            String filepath = FileConfig.getDownloadDir() + detail.id + ".pdf";
            viewLocalPdfFile(filepath);

        }
    }

    public void onEventMainThread(TransferDetailResponse response) {
        // Stops the refresh animation whether or not the response succeeded.
        mPullToRefreshScrollView.onRefreshComplete();
        if (!handleError(response)) {
            investBuyView.setInevestButtonEnabled(false);
            return;
        }

        // The payload is nested twice: result.data holds the wrapper, and its data holds the
        // detail with creditAssign.
        TransferLoandetailData data = (TransferLoandetailData) response.result.data;
        if (data == null) {
            investBuyView.setInevestButtonEnabled(false);

        } else {
            transfer = data.data;
            detail = transfer.creditAssign;
            if (detail == null) {
                investBuyView.setInevestButtonEnabled(false);
            } else {
                // Order matters: the buy view is filled and synced by investMoneyBeforeCheck
                // before requestExpectMoney, which posts using the amount that check just parsed.
                investBuyView.setInevestButtonEnabled(true);
                // 标的名称，金额，期限
                detailTitleView.setDate(buildLoanDetailTitleInfo());
                //债权预期收益
                investBuyView.setTextWatcher(textWatcher);
                investBuyView.setDate(buildInvestInfo());
                investMoneyBeforeCheck();
                requestExpectMoney();
                //担保机构
                guaranteeView.setDate(buildLoanDetailGuaranteeInfo());
                //展示项
                dynamicItemView.setDate(buildDynamicItemInfoList());
                //点击展示项
                dynamicItemView.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each item view carries its DynamicItemInfo as tag; the type chooses the
                        // destination.
                        if (ClickUtils.isValidClick(v)) {
                            DynamicItemInfo clickedDynamicInfo = (DynamicItemInfo) v.getTag();
                            switch (clickedDynamicInfo.type) {
                                case LOAN_DETAIL: {
                                    Intent loanDetailIntent = new Intent(getApplicationContext(), LoanDetailActivity_.class);
                                    loanDetailIntent.putExtra("loanid", detail.loanId);
                                    startActivity(loanDetailIntent, ActivityTransition.IN_FROM_RIGHT_OUT_FADE);
                                    statisticsEvent(TransferDetailActivity.this, "transfer_detail_orignal_loan_detail", detail.loanId, 0);
                                    break;
                                }
                                case REPAYMENT_INFO: {
                                    Intent repayRecord = new Intent(getApplicationContext(), RepaymentDetailActivity_.class);
                                    repayRecord.putExtra("transferId", transferId);
                                    startActivity(repayRecord);
                                    statisticsEvent(TransferDetailActivity.this, "transfer_detail_repayment_record", transferId, 0);
                                    break;
                                }
                                case TRANSFER_AGREEMENT: {
                                    // The request object is built only to read its api path; it is
                                    // not posted, and the path is handed to the PDF viewer or
                                    // downloader.
                                    String api = new TransferAgreementRequest(TransferDetailActivity.this, transferId, ".pdf").ext(user()).api;
                                    viewPdfOnLineOrDownload(api, PDF_TRANSFER_TYPE, true, detail.id, new DownloadCallback() {

                                        @Override
                                        public void downloadSuccess(String downloadFilePath) {
                                            // When the download finishes, the loading dialog is
                                            // closed and the saved file opens.
                                            hideLoadingDialog();
                                            viewLocalPdfFile(downloadFilePath);
                                        }
                                    });
                                    statisticsEvent(TransferDetailActivity.this, "transfer_detail_agreement", detail.id, 0);
                                    break;
                                }
                            }//end of switch
                        }
                    }
                });

            }
        }
    }

    public void onEventMainThread(FundResponse response) {
        // Third step of the buy chain, reached from the payment-agreement response.
        hideLoadingDialog();
        if (handleError(response)) {
            userFund = (UserFund) response.result.data;
            if (userFund == null) {
                return;
            }
            // While the screen is paused the fund snapshot is kept, but no dialog appears and the
            // chain stops.
            if (!isResume.get()) {
                return;
            }

            // Example: available 300 with amount 500 shows the difference from getAbsDifference in
            // a recharge prompt; OK starts recharge, and either button closes the dialog.
            if (userFund.availableAmount < dFinalDealAmount) { // 可用余额不足
                String message = getString(R.string.dlg_creadit_loan_detail_fund_message,
                        Formatters.getMoneyFormat().format(investBuyView.getAbsDifference(dFinalDealAmount, userFund.availableAmount)));
                DialogUiData uiData = DialogUiData.create()
                        .setTitle(getString(R.string.label_dlg_title_tips))
                        .setMessage(message)
                        .setOkText(getString(R.string.title_recharge));
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ok:
                                RechargeUtils.startRecharge((Activity) TransferDetailActivity.this, (Intent) null);
                                break;
                        }

                        hideTitleMsgOkCancelDialog();
                    }
                };

                showTitleMsgOkCancelDialog(clickListener, uiData);

            } else {
                // With enough balance the expected return is fetched again for the current amount,
                // and its response opens the confirmation dialog.
                doBuyLogicInTransferExceptResponse.set(true);
                requestExpectMoney();
            }
        }
    }

    public void onEventMainThread(UpaymentAgreementResponse response) {
        // This variant lets a null payload through, so a missing agreement can be told apart from
        // a failed call.
        if (!handleErrorExceptNullResult(response)) {
            return;
        }

        // No agreement at all sends the user to bind a payment account even when the screen is
        // paused.
        if (response.result.data == null) {
            toBindPaymentAccount();
        } else {
            Agreement data = (Agreement) response.result.data;
            // The flag is stored even while paused, but the chain continues only when resumed:
            // valid agreement leads to the fund request, otherwise to account binding.
            isUpayValid.set(data.invest);
            if (!isResume.get()) {
                return;
            }

            if (isUpayValid.get()) {
                requestUserFund();
            } else {
                toBindPaymentAccount();
            }
        }
    }

    private void toBindPaymentAccount() {
        Intent intent = new Intent(this, BindPaymentAccount_.class);
        // The "invest" extra tells the binding screen where the user came from.
        intent.putExtra("from", "invest");
        startActivity(intent);
    }

    public void onEventMainThread(TransferBuyResponse response) {
        // Undoes the disabling from the confirmation dialog and hides the blocking dialog before
        // the result is inspected.
        investBuyView.setInevestButtonEnabled(true);
        hideUncancelableDialog();
        // Transport or API failure: log with the attempted amount truncated to int, then reload.
        if (!handleError(response)) {
            statisticsEvent(this, "buy_transfer_failed", detail.title, getIntFromDouble(dFinalDealAmount), user().user.id);
            request();
            return;
        }

        TransferBuyInfo info = (TransferBuyInfo) response.result.data;
        // Success if the flag is set or no error entries came back; only the first error is used
        // otherwise.
        if (info.success || info.error == null || info.error.size() <= 0) {
            statisticsEvent(this, "buy_transfer_success", detail.title, getIntFromDouble(dFinalDealAmount), user().user.id);
            toast("购买成功");
        } else {
            final ApiError apiError = info.error.get(0);
            statisticsEvent(this, "buy_transfer_failed", apiError.value, 0);
            // A "description" error with a message shows a tips dialog and returns early; a reload
            // then happens only on dialog click, and only for codes isNeedToRefreshError lists.
            // Other errors fall through to the reload below.
            if ("description".equals(apiError.type) && !TextUtils.isEmpty(apiError.message)) {
                showNormalTipsDlg(getString(R.string.msg_credit_buy_err), apiError.value, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isNeedToRefreshError(apiError.message)) {
                            request();
                        }
                    }
                });
                return;
            }
        }
        request();
    }

    /**
     * Maps the error code to a TransferAssignErrorMessage; the listed values return true and any
     * other value returns false.
     */
    final boolean isNeedToRefreshError(String activityErrorCode) {
        boolean isNeedRefresh = false;
        TransferAssignErrorMessage error = TransferAssignErrorMessage.getInstance(activityErrorCode);
        switch (error) {
            // 这些错误需要刷新详情
            case ASSIGN_NOT_OPEN:
            case ASSIGN_NO_BALANCE:
            case ASSIGN_FORBIDDEN:
            case ILLEGAL_AMOUNT:
            case ASSIGN_IN_FAIL:
            case ASSIGN_OUT_FAIL:
            case ASSIGN_FEE_FAIL:
            case ASSIGN_REDUNDANT:
            case FAILED:
            case SUCCESSFUL:
            case PARTLY_SUCCESSFUL:
                isNeedRefresh = true;
                break;
        }
        return isNeedRefresh;
    }

    /**
     * Parses the current amount; with detail loaded and a nonzero amount it records the amount in
     * lastDFinalDealAmount and posts the request, zero shows 0.00 without a request, and
     * unparsable text or a missing detail clears the pending buy.
     */
    public void requestExpectMoney() {
        if (checkToRequestExpectMoney()) {
            if (detail != null && detail.id != null) {
                if (DOUBLE_ZERO != dFinalDealAmount) {
                    lastDFinalDealAmount = dFinalDealAmount;
                    EventBus.getDefault().post(new TransferExpectRequest(this, detail.id,
                            String.valueOf(dFinalDealAmount)));
                } else {
                    investBuyView.setInvestExpectedMoney(ZERO);
                }
            } else {
                resetBuyLogic();
            }
        } else {
            resetBuyLogic();
        }
    }

    public void resetBuyLogic() {
        // Clears the pending-buy flag so no later expected-return response opens the confirmation
        // dialog.
        if (doBuyLogicInTransferExceptResponse.get()) {
            doBuyLogicInTransferExceptResponse.set(false);
        }
    }

    public void onEventMainThread(TransferExceptResponse response) {
        // Any failure or empty payload also cancels a pending buy, so the confirmation dialog
        // never appears on stale numbers.
        if (!handleError(response)) {
            resetBuyLogic();
            return;
        }
        TransferExpect data = (TransferExpect) response.result.data;
        if (data == null) {

            resetBuyLogic();
            return;
        }
        double investMoney = lastDFinalDealAmount;
        // A response for an amount that has since changed is dropped; the current amount is
        // requested separately.
        if (investMoney != dFinalDealAmount) {
            return;
        }

        // Reward is total return minus principal: sum 530.25 for 500 invested shows 30.25.
        double rewardMoney = data.sum - investMoney;
        // A total below the amount invested reloads the detail instead of showing a negative
        // reward.
        if (isInvestGreaterThanLeftAmount(data.sum, investMoney)) {
            request();
        } else {
            investBuyView.setInvestExpectedMoney(Formatters.getMoneyFormat().format(rewardMoney));
            expectSum = data.sum;
            expectPrincipal = data.principal;
            if (doBuyLogicInTransferExceptResponse.get()) {
                // The flag is cleared before the dialog opens, so a later response does not open
                // it a second time.
                resetBuyLogic();
                confirmToBuy();
            }
        }
    }

    /**
     * 判断投资的金额大于剩余金额
     */
    public boolean isInvestGreaterThanLeftAmount(double sum, double investMoney) {
        // Tests the sign through the decimal text: sum 480 and invest 500 give "-20.0", so true;
        // equal values give "0.0", so false.
        return String.valueOf(sum - investMoney).startsWith("-");
    }

    @Click(value = {R.id.invest_btn_buy, R.id.loan_detail_title_back})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.invest_btn_buy:
                // ClickUtils filters repeated taps before the buy chain starts.
                if (ClickUtils.isValidClick(v)) {
                    prepareToBuy();
                }
                break;
            case R.id.loan_detail_title_back:
                handleBack();
                break;
        }
    }

    private void prepareToBuy() {
        // Signed-in users go through the leftover check and then the agreement request; others go
        // to login with from = 8.
        if (isLogin()) {
            // 金额范围等制约条件校验
            if (btnInvestClickCheck())
                requestUpaymentAgreement();
        } else {
            Intent intent = new Intent(this, Login_.class);
            intent.putExtra("from", 8);
            startActivity(intent);
        }
    }

    private void confirmToBuy() {
        // Dialog text uses the amount, expected principal, remaining months and expected total in
        // that order.
        DecimalFormat format = Formatters.getMoneyFormat();
        String message = getString(R.string.dlg_creadit_assign_confirm_message,
                format.format(dFinalDealAmount),
                format.format(expectPrincipal),
                detail.leftMonths,
                format.format(expectSum));
        showNormalCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNormalDialog();
                switch (v.getId()) {
                    case R.id.ok:
                        statisticsEvent(getApplicationContext(), "buy_transfer_confirm_btn_invest", detail.title, getIntFromDouble(dFinalDealAmount), user().user.id);
                        // Sends the buy and disables the button until TransferBuyResponse enables
                        // it again.
                        requestBuy(dFinalDealAmount);
                        //防止用户重复提交购买
                        investBuyView.setInevestButtonEnabled(false);
                        break;
                    case R.id.cancel:
                        hideNormalDialog();
                        break;
                }
            }

        }, message);
    }

    /**
     * 计算最终的债转金额
     */
    private double calculateFinalDoubleDealAmount() {
        // Unparsable text is logged and counts as 0.
        String investMoneyString = investBuyView.getInvestMoneyWithHint();
        double investMoneyDouble = 0.0d;
        try {
            investMoneyDouble = Double.valueOf(investMoneyString);
        } catch (Exception e) {
            Logger.debug(TAG, e.getMessage());
        }
        return investMoneyDouble;
    }

    /**
     * Blocks a purchase that would leave a positive remainder smaller than the minimum. Example
     * with left 500 and minimum 100: 450 leaves 50, so a dialog shows and false is returned; 500
     * leaves 0 and passes; an amount of 0 is never blocked here.
     */
    private boolean btnInvestClickCheck() {
        dFinalDealAmount = calculateFinalDoubleDealAmount();
        double leftMoney = detail.leftCreditDealAmount - dFinalDealAmount;

        boolean isValid = true;
        // 标的剩余金额小于最小投标金额的校验
        // 投资后剩余金额大于0且小于最小投标金额时弹框提示
        if (leftMoney > 0 && leftMoney < detail.minAmount && dFinalDealAmount > 0) {
            String msg = getResources().getString(R.string.msg_left_amount_less_than_min_amount);
            showNormalSingleBtnDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNormalDialog();
                    switch (v.getId()) {
                        case R.id.ok:
                            hideNormalDialog();
                            break;
                    }
                }
            }, msg);
            isValid = false;
        }
        return isValid;
    }

    /**
     * 错误输入校验
     *
     * @return true:错误输入 false：正确输入
     */
    public boolean isErrorInput(String investMoneyWithHint) {
        boolean isErrorInput = false;
        try {
            double balance = Double.valueOf(investMoneyWithHint);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            isErrorInput = true;
        }
        return isErrorInput;
    }

    /**
     * Registers the repayment-method tooltip, then copies listing fields into the view model under
     * the view's own field names (price takes minAmount, minInvest takes leftCreditDealAmount).
     */
    private InvestBuyView.TransferDetailInvestInfo buildInvestInfo() {
        investBuyView.setOnOnRepayStatusViewClickListener(new OnRepayStatusViewClickListener() {
            @Override
            public void onOnRepayStatusViewClick(View v) {
                showPopuWindow(v);
            }
        });
        InvestBuyView.TransferDetailInvestInfo investInfo = new InvestBuyView.TransferDetailInvestInfo(this);
        investInfo.tradeAmount = detail.creditValue;
        investInfo.amount = detail.creditDealAmount;
        investInfo.months = detail.duration;
        investInfo.price = detail.minAmount;
        investInfo.interestRate = detail.minProductBidAmount;
        investInfo.repaymentMethod = detail.repayMethod;
        investInfo.minInvest = detail.leftCreditDealAmount;
        investInfo.status = detail.status;
        investInfo.assignType = detail.assignType;
        return investInfo;
    }

    final void showPopuWindow(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.popu_loan_detail_status, null);
        TextView tip = (TextView) popupView.findViewById(R.id.content);
        // Nothing shows for a missing detail or repayment method, or for a method outside the
        // three handled below.
        if (detail == null || TextUtils.isEmpty(detail.repayMethod)) {
            return;
        }
        // The popup is shifted up by three anchor heights: a 40 px anchor gives a 120 px shift.
        int yOffset = view.getHeight() * 3;

        if (detail.repayMethod.equals("MonthlyInterest")) {
            tip.setText(getString(R.string.loan_detail_repay_method_3));
        } else if (detail.repayMethod.equals("BulletRepayment")) {
            tip.setText(getString(R.string.loan_detail_repay_method_1));
        } else if (detail.repayMethod.equals("EqualInstallment")) {
            tip.setText(getString(R.string.loan_detail_repay_method_2));
        } else {
            return;
        }
        if (detail != null && !TextUtils.isEmpty(detail.repayMethod))
            statisticsEvent(this, "detail_repaymentMethod_tooltip", RepaymentMethod.valueOf(detail.repayMethod).getKey(), 0);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable with outside touch enabled lets taps outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view, 0, -yOffset);
    }

    /**
     * Combines listing ids and product key with the corporation from the detail wrapper and the
     * base domain for the guarantee section.
     */
    private GuaranteeInfo buildLoanDetailGuaranteeInfo() {
        GuaranteeInfo guaranteeInfo = new GuaranteeInfo();
        guaranteeInfo.loanType = detail.productKey;
        guaranteeInfo.id = detail.loanId;
        // 担保机构
        guaranteeInfo.corporation = transfer.corporation;
        // 担保机构的描述
        if (transfer != null && transfer.creditAssign != null &&
                !TextUtils.isEmpty(transfer.creditAssign.guaranteeDescription)) {
        }
        guaranteeInfo.guaranteeDescription = transfer.creditAssign.guaranteeDescription;

        guaranteeInfo.baseDomain = getBaseDomain();
        return guaranteeInfo;
    }

    /**
     * Fills the title block from the listing; the product type is fixed to the transfer category.
     */
    private LoanDetailTitleView.TransferDetailTitleInfo buildLoanDetailTitleInfo() {
        LoanDetailTitleView.TransferDetailTitleInfo titleInfo = new LoanDetailTitleView.TransferDetailTitleInfo(this);
        titleInfo.amount = detail.rate;
        titleInfo.extraValue = detail.creditDealAmount;
        titleInfo.rate = detail.creditDealRate;
        titleInfo.id = transferId;
        titleInfo.dateNumber = detail.leftMonths;
        titleInfo.leftValue = detail.leftCreditDealAmount;
        // 产品
        titleInfo.loanType = LoanCategory.ZQZR.getValue();
        titleInfo.title = detail.title;
        titleInfo.progress = detail.creditAssignRatio;
        titleInfo.status = detail.status;

        return titleInfo;
    }

    /**
     * Loan detail is always listed, repayment records only for OPEN, the agreement for every
     * status except FINISHED: OPEN gives three items, FINISHED gives one.
     */
    private List<DynamicItemInfo> buildDynamicItemInfoList() {
        List<DynamicItemInfo> dynamicInfoList = new ArrayList<DynamicItemInfo>();
        DynamicItemInfo loanDetailInfo = new DynamicItemInfo();
        loanDetailInfo.type = DynamicItemType.LOAN_DETAIL;
        loanDetailInfo.label = DynamicItemType.LOAN_DETAIL.getLabel();
        dynamicInfoList.add(loanDetailInfo);

        if (TransferLoanStatue.OPEN.name().contentEquals(detail.status)) {
            DynamicItemInfo repaymentRecord = new DynamicItemInfo();
            repaymentRecord.label = DynamicItemType.REPAYMENT_INFO.getLabel();
            repaymentRecord.type = DynamicItemType.REPAYMENT_INFO;
            dynamicInfoList.add(repaymentRecord);
        }
        if (!detail.status.equals(TransferLoanStatue.FINISHED.name())) {
            DynamicItemInfo agreement = new DynamicItemInfo();
            agreement.label = DynamicItemType.TRANSFER_AGREEMENT.getLabel();
            agreement.type = DynamicItemType.TRANSFER_AGREEMENT;
            dynamicInfoList.add(agreement);
        }
        return dynamicInfoList;
    }

    @Override
    protected int getCustomContentView() {
        // Screen content placed inside the base pull-to-refresh scroll layout.
        return R.layout.act_transfer_detail_activity;
    }

    /**
     * Truncates toward zero: "12.9" gives 12; unparsable text is logged and gives 0.
     */
    public int getIntFromDoubleString(String money) {
        int intMoney = 0;
        try {
            intMoney = Double.valueOf(money).intValue();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return intMoney;
    }

    public int getIntFromDouble(double money) {
        // Truncates toward zero for statistics: 499.99 gives 499.
        return new Double(money).intValue();
    }

    private void handleBack() {
        Logger.debug("back", "TransferDetailActivity handleBack()");
        // Entered with from = 5: open the loan list on page 1 for the transfer product before
        // closing.
        int from = getIntent().getIntExtra("from", -1);
        if (5 == from) {
            Logger.debug("route", "LoanDetail ,push route here to loanlist once add");
            Intent intent = new Intent(this, LoanListActivity_.class);
            intent.putExtra("from", 5);
            intent.putExtra("pageIndex", 1);
            intent.putExtra(LoanListActivity.KEY_PRODUCT_TYPE, "FENG_ZQ");
            startActivity(intent);
        }

        // Hides the keyboard from the amount field before finishing.
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(investBuyView.moneyEdit.getWindowToken(), 0);

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBack();
    }

}
