/*
 * Confirms an insurance purchase with an SMS code on a translucent screen. On create it reads the
 * order id, pay token, amount and mobile from the launching intent, shows a dialog with the amount
 * and a code input, and starts the resend countdown. If the user is not logged in, it starts login
 * with a target intent and finishes instead. Confirm runs a validator that reads the input into
 * smsCode; only a 6-character code is sent to FundManager.submitSmsPay with orderId and payToken.
 * Inputs are locked while a pay request runs and unlocked by failures and by hideDialog;
 * dismissing the dialog finishes the activity.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceBuyPostData;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyPostData;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceResendPaySms;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceSmsPay;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClickGuard;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.MaxLengthValidator;
import com.garvifen.mobile.view.CountDownButton;
import com.garvifen.mobile.view.GarvifenLoadingView;

import java.io.Serializable;

/**
 * Also listens to the resend button's countdown, whose callbacks only write debug logs.
 */
public class InsuranceBuyFlow extends Base implements CountDownButton.CountDownListener {

    /**
     * Boolean extra read in initViews with default true; when false, the loading view stays hidden
     * even when setLoadingVisible(true) is called.
     */
    public static final String KEY_SHOW_LOADING = "key_show_loading";

    /**
     * Boolean extra, default false: when set and no "targetIntent" parcelable extra was passed,
     * this activity's own launch intent becomes the login target.
     */
    public static final String KEY_TARGET_TO_SELF_WHEN_NO_TARGET_INTENT = "key_target_to_self_when_no_target_intent";
    
    /**
     * Double extra, default 0, formatted with Formatter.getAmountFormat() and shown as the
     * dialog's first message.
     */
    public static final String KEY_INSURANCE_AMOUNT = "key_insurance_amount";
    
    public static final String KEY_INSURANCE_PRODUCT_ID = "key_insurance_product_id";
    
    /**
     * Serializable extra; only a DMRInsuranceBuyPostData instance is used, and its inner data
     * supplies orderId, payToken and the mobile. Any other type, or missing inner data, leaves
     * those fields null.
     */
    public static final String KEY_INSURANCE_PAYMENT_INFO = "key_insurance_payment_info";

    public static final int INVALID_FROM = -1;

    private boolean showLoading = false;

    private boolean targetToSelf = false;

    private GarvifenLoadingView loadingView;

    private Intent targetIntent;

    private String productType = "insurance";

    private String productId;
    private String formattedAmount;
    /**
     * orderId and payToken are passed to every resend and pay request, and orderId also to the
     * success page.
     */
    private String orderId;
    private String payToken;
    
    /**
     * Result of Formatter.getLastChars(mobile, 4), formatted into the third dialog message.
     */
    private String maskedMobile;
    
    private Bundle savedBundle;

    /**
     * Overwritten with the input text each time the provider reads it; submitSmsPay sends whatever
     * the last read left here.
     */
    private String smsCode;
    private MaxLengthValidator smsVerifier;
    private ValueProvider<String> smsCodeProvider;
    private ValidateManager smsRequestHelper;

    private DMInsuranceBuyPostData buyPostData;
    private DMRInsuranceBuyPostData insurancePayData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews builds the dialog views that startFlow's finishFlow path
        // reaches through hideDialog and unlockInputs, which use them without null checks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_translucent);
        initSmsHelpers();
        initViews();
        startFlow();
    }

    /**
     * The provider works before the dialog exists, because editText is read only when check()
     * runs, after showCustomNormalDlg has built it.
     */
    private void initSmsHelpers() {
        smsRequestHelper = ValidateManager.getInstance();
        smsCodeProvider = new ValueProvider<String>() {

            @Override
            public String createTargetValue() {
                return readSmsCodeInput();
            }

            public String readSmsCodeInput() {
                smsCode = editText.getText().toString();
                return smsCode;
            }
        };

        // The SMS code is checked against a length of 6 before it is submitted
        smsVerifier = new MaxLengthValidator(smsCodeProvider);
        smsVerifier.setMaxLength(6);
        smsVerifier.setValidateListener(new ValidateListener() {

            @Override
            public void onSuccess() {
                // On top of the validator's limit, exactly 6 characters are required: "12345" goes
                // to onFailed with a length error, while "123456" goes on to submitSmsPay. This
                // read also refreshes smsCode just before it is sent.
                if (smsCodeProvider.createTargetValue().length() != 6) {
                    onFailed();
                    return;
                }
                submitSmsPay();
            }

            @Override
            public void onFailed() {
                // Undoes the okButton lock set in onOkPressed so the user can correct the code.
                unlockInputs();
                ToastUtils.showToastResId(R.string.insurance_buy_flow_verification_code_length_error);
            }
        });
    }

    private void submitSmsPay() {
        // The dialog stays locked until onFailure or a hideDialog call unlocks it.
        lockInputs();
        FundManager.getInstance().submitSmsPay(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSmsPayResult((DMRInsuranceSmsPay) dataModel, errorDetected);
            }

            public void handleSmsPayResult(final DMRInsuranceSmsPay dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                if (dataModel.isPayApplySuccess()) {
                    // Open the payment result page after a short delay
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Inputs stay locked during the 3000 ms wait; hideDialog unlocks them
                            // just before the success page opens with orderId.
                            hideDialog(confirmDialog);
                            AppNavigator.openInsurancePaySuccess(InsuranceBuyFlow.this, orderId);
                            finishFlow();
                        }
                    }, 3000L);

                } else if (dataModel.isPaySmsValidateFailed()) {
                    // This branch does not call finishFlow itself.
                    hideDialog(confirmDialog);
                    ToastUtils.showToastResId(R.string.insurance_buy_flow_sms_validate_failed);
                } else if (dataModel.isPayFailedClosePayLogic()) {
                    ToastUtils.showToastResId(R.string.insurance_buy_pay_failed);
                    hideDialog(confirmDialog);
                    finishFlow();
                } else {
                    ToastUtils.showToastResId(R.string.insurance_buy_pay_failed);
                    hideDialog(confirmDialog);
                    finishFlow();
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // Unlocks so the user can retry; the server message is shown only when both the
                // model and its error are non-null.
                unlockInputs();
                if (dataModel != null && dataModel.getError() != null) {
                    toast(dataModel.getError().getMessage());
                }
                return super.onFailure(dataModel);
            }

        }, orderId, payToken, smsCode);
    }

    private void initViews() {
        hideActionbar();
        initLeftViewForSwipingFinish();
        savedBundle = new Bundle();
        loadingView = (GarvifenLoadingView) findViewById(R.id.loading);
        showLoading = getIntent().getBooleanExtra(KEY_SHOW_LOADING, true);
        targetToSelf = getIntent().getBooleanExtra(KEY_TARGET_TO_SELF_WHEN_NO_TARGET_INTENT, false);
        double insuranceAmount = getIntent().getDoubleExtra(KEY_INSURANCE_AMOUNT, 0);
        formattedAmount = Formatter.getAmountFormat().format(insuranceAmount);
        productId = getIntent().getStringExtra(KEY_INSURANCE_PRODUCT_ID);
        Serializable serializable = getIntent().getSerializableExtra(KEY_INSURANCE_PAYMENT_INFO);
        if (serializable != null && serializable instanceof DMRInsuranceBuyPostData) {
            insurancePayData = (DMRInsuranceBuyPostData) serializable;
            buyPostData = insurancePayData.getData();
            if (buyPostData != null) {
                orderId = buyPostData.getOrderId();
                payToken = buyPostData.getPayToken();
                maskedMobile = Formatter.getLastChars(buyPostData.getMobile(), 4);
            }
        }
        // Falls back to this activity's own intent below only when targetToSelf is set.
        targetIntent = (Intent) getIntent().getParcelableExtra("targetIntent");

        if (targetIntent == null && targetToSelf) {
            targetIntent = getIntent();
        }

        // Builds and shows the dialog before startFlow runs; the formatted amount fills the first
        // message and maskedMobile is formatted into the third.
        showCustomNormalDlg(dialogClickListener, dismissListener,
                getResources().getString(R.string.insurance_buy_flow_dlg_title),
                formattedAmount,
                getResources().getString(R.string.insurance_buy_flow_dlg_second_message),
                getResources().getString(R.string.insurance_buy_flow_dlg_third_message, maskedMobile),
                getResources().getString(R.string.insurance_buy_flow_btn_confirm),
                getResources().getString(R.string.insurance_buy_flow_btn_cancel));
        // false only starts the countdown without requesting a new SMS; resendButton is non-null
        // here because the dialog was just built.
        resendSmsCode(false);
        // Hides the loading view behind the dialog; startFlow may show it again right after.
        setLoadingVisible(false);
    }

    /**
     * true sends a new SMS request, and the countdown starts only when that request succeeds;
     * false starts the countdown at once.
     */
    private void resendSmsCode(boolean forceRequestSms) {
        if (forceRequestSms) {
            requestSmsCode();
        } else {
            if (resendButton != null) {
                resendButton.startCountDown();
            }
        }
    }

    private void startFlow() {
        // A logged-in user gets the loading view, subject to showLoading; otherwise login starts
        // with request code 18 and targetIntent, which may be null, and this activity finishes.
        if (isLogin()) {
            setLoadingVisible(true);
        } else {
            AppNavigator.startLoginForTarget(this, targetIntent, 18);
            finishFlow();
        }
    }

    private void finishFlow() {
        // hideDialog also unlocks the dialog inputs before the dialog is hidden.
        hideDialog(confirmDialog);
        AppLog.debug(TAG, "callFinish");
        finish();
    }

    private void finishWithError(String message) {
        AppLog.debug(TAG, "callErrorFinish");
        finish();
    }

    private void setLoadingVisible(boolean setVisibleOrHide) {
        AppLog.debug(TAG, "showLoading = " + setVisibleOrHide);
        if (loadingView != null) {
            // Visible only when both the argument and the showLoading extra are true; every other
            // combination sets GONE.
            if (setVisibleOrHide && isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onBackPressed() {
        AppLog.debug(TAG, "onBackPressed");
        super.onBackPressed();
        onCancelPressed();
        finishFlow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.debug(TAG, "onKeyDown keyCode = " + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        onCancelPressed();
        finishFlow();
    }

    private View dialogView;

    private Dialog confirmDialog;

    private View dialogLoading;
    private TextView dialogTitle;
    private View firstMessageRow;
    private TextView firstMessage;
    private TextView secondMessage;
    private TextView thirdMessage;
    private View editButtonRow;
    private CountDownButton resendButton;
    private EditText editText;
    private View buttonGroupRow;
    private TextView cancelButton;
    private TextView okButton;

    public void onOkPressed(View v) {
        // okButton is disabled before check() so a second tap cannot start another validation;
        // onFailed restores it, and a submit goes through lockInputs and unlockInputs.
        if (!ClickGuard.isDoubleClick(v)) {
            okButton.setClickable(false);
            smsVerifier.check();
        }
    }

    public void onCancelPressed() {
        hideDialog(confirmDialog);
        finishFlow();
    }

    /**
     * The dialog and its views are created only on the first call and reused afterwards, so later
     * calls only replace texts. All three buttons share btnListener, which dispatches by view id.
     */
    public void showCustomNormalDlg(final View.OnClickListener btnListener,
            final DialogInterface.OnDismissListener dismissLisener, String title, String firstMessage,
            String secondMessage, String thirdMessage, String okText, String cancelText) {
        setLoadingVisible(false);
        if (confirmDialog == null) {
            dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dlg_insurance_buy_sms_confirm, root,
                    false);

            dialogLoading = dialogView.findViewById(R.id.dialog_loading);
            dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
            firstMessageRow = dialogView.findViewById(R.id.first_message_row);
            this.firstMessage = (TextView) dialogView.findViewById(R.id.first_message);
            this.secondMessage = (TextView) dialogView.findViewById(R.id.second_message);
            this.thirdMessage = (TextView) dialogView.findViewById(R.id.third_message);
            editButtonRow = dialogView.findViewById(R.id.edit_button_row);
            resendButton = (CountDownButton) dialogView.findViewById(R.id.action_button);
            editText = (EditText) dialogView.findViewById(R.id.edit_text);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        StatisticsManager.recordEvent(InsuranceBuyFlow.this, "bxlc_buy_smscode_input");
                    }
                }
            });
            buttonGroupRow = dialogView.findViewById(R.id.button_group_row);
            cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
            okButton = (TextView) dialogView.findViewById(R.id.btn_ok);
            resendButton.setCountDownListener(this);
            resendButton.setOnClickListener(btnListener);
            cancelButton.setOnClickListener(btnListener);
            okButton.setOnClickListener(btnListener);
            confirmDialog = new Dialog(this, R.style.DialogRoundNopadding);
            // Back can cancel the dialog but a tap outside cannot; a dismissal of either kind
            // reaches dismissLisener.
            confirmDialog.setCancelable(true);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setOnDismissListener(dismissLisener);
            confirmDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        setDialogTexts(title, firstMessage, secondMessage, thirdMessage, okText, cancelText);

        // canShowDialog comes from Base and decides whether show() may be called now.
        if (confirmDialog != null && canShowDialog(confirmDialog)) {
            confirmDialog.show();
        }

    }

    private void setDialogTexts(String title, String firstMessage, String secondMessage, String thirdMessage, String okText,
            String cancelText) {
        setTextIfPresent(this.dialogTitle, title);
        setTextIfPresent(this.firstMessage, firstMessage);
        setTextIfPresent(this.secondMessage, secondMessage);
        setTextIfPresent(this.thirdMessage, thirdMessage);
        setTextIfPresent(this.okButton, okText);
        setTextIfPresent(this.cancelButton, cancelText);
        if (resendButton != null) {
            // The resend button's idle label is reset each time the texts are applied.
            resendButton.setNormalText(getResources().getString(R.string.insurance_buy_flow_dlg_resend_sms_normal));
        }
    }

    private void setTextIfPresent(TextView textView, String text) {
        // Null or empty text leaves the view's current text, so a null argument keeps whatever was
        // set earlier.
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        }
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        AppLog.debug(TAG, "onCountDownTick");
    }

    @Override
    public void onCountDownFinish() {
        AppLog.debug(TAG, "onCountDownFinish");
    }

    @Override
    public void onCountDownStart() {
        AppLog.debug(TAG, "onCountDownStart");
    }

    @Override
    public void onCountDownCancel() {
        AppLog.debug(TAG, "onCountDownCancel");
    }

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_cancel:
                    StatisticsManager.recordEvent(InsuranceBuyFlow.this, "bxlc_buy_smscode_cancel_btn");
                    onCancelPressed();
                    break;
                case R.id.action_button:
                    StatisticsManager.recordEvent(InsuranceBuyFlow.this, "bxlc_buy_smscode_resend_btn");
                    resendSmsCode(true);
                    break;
                case R.id.btn_ok:
                    StatisticsManager.recordEvent(InsuranceBuyFlow.this, "bxlc_buy_smscode_confirm_btn");
                    onOkPressed(v);
                    break;
                default:
                    break;
            }

        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (resendButton != null) {
                resendButton.broadcastCancel();
            }
            finish();
        }
    };

    private void requestSmsCode() {
        // Does not lock the inputs; the countdown restarts only on success, and a failure only
        // shows the server message.
        FundManager.getInstance().resendPaySms(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleResendSuccess((DMRInsuranceResendPaySms) dataModel, errorDetected);
            }

            public void handleResendSuccess(DMRInsuranceResendPaySms dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);

                if (resendButton != null) {
                    resendButton.startCountDown();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                if (dataModel != null && dataModel.getError() != null) {
                    toast(dataModel.getError().getMessage());
                }

                return super.onFailure(dataModel);
            }
        }, orderId, payToken);
    }

    private void lockInputs() {
        // Requires the dialog views built by showCustomNormalDlg; none of them is null-checked
        // here or in unlockInputs.
        dialogLoading.setVisibility(View.VISIBLE);
        cancelButton.setClickable(false);
        okButton.setClickable(false);
        resendButton.setClickable(false);
        editText.setEnabled(false);
    }

    private void unlockInputs() {
        dialogLoading.setVisibility(View.GONE);
        cancelButton.setClickable(true);
        okButton.setClickable(true);
        resendButton.setClickable(true);
        editText.setEnabled(true);
    }
    
    @Override
    public void hideDialog(Dialog dialog) {
        // Unlocks first so the dialog is usable if shown again, since showCustomNormalDlg reuses
        // the same views.
        unlockInputs();
        super.hideDialog(dialog);
    }
}
