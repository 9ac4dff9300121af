/*
 * Runs the redeem screen for one insurance holding: it loads redeem details for the id passed in
 * the launching intent, shows amounts, bank card, tips and phone, then lets the user request an
 * SMS code and submit. Requests go through FundManager with AopResponseListener callbacks, and the
 * detail load and the submit show a blocking dialog. The loaded detail is kept in a field because
 * the SMS request and the submit both read its order id. When the detail carried no phone number,
 * both buttons first run the phone validator, and a flag set beforehand decides what its success
 * does. A successful submit opens the success screen.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValidationListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.insurance.enums.RedeemCheckError;
import com.garvifen.mobile.insurance.enums.RedeemSubmitError;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeem;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeemDetail;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeemSendSms;
import com.garvifen.mobile.insurance.datamodel.DMinsuranceRedeemDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.validation.rules.EmailValidator;
import com.garvifen.mobile.validation.rules.ToggleLengthValidator;
import com.garvifen.mobile.view.CountDownButton;
import com.garvifen.model.ApiError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * View fields are assigned and init is called by the InsuranceRedeemActivity_ subclass, so an
 * instance of this class on its own would leave every view null.
 */
@EActivity(R.layout.act_insurance_redeem)
public class InsuranceRedeemActivity extends Base {

    /**
     * Intent extra key under which the caller puts the holding id; readIntentExtras reads it as a
     * String and loadRedeemDetail sends it with the detail request.
     */
    public static final String KEY_INS_ID = "key_ins_id";

    @ViewById(R.id.insurance_title)
    TextView titleText;

    @ViewById(R.id.insurance_order_price)
    TextView orderPriceText;

    @ViewById(R.id.insurance_redeem_fee)
    TextView redeemFeeText;

    @ViewById(R.id.insurance_redeem_fee_tips)
    ImageView redeemFeeTipsIcon;

    @ViewById(R.id.insurance_can_redeem_amount)
    TextView canRedeemAmountText;

    @ViewById(R.id.insurance_redeem_to_bankcard)
    TextView bankCardText;

    @ViewById(R.id.insurance_tips)
    TextView tipsText;

    @ViewById(R.id.insurance_phone)
    EditText phoneInput;

    @ViewById(R.id.validate_code_input_text)
    EditText validateCodeInput;

    @ViewById(R.id.send_validate_sms)
    CountDownButton sendSmsButton;

    @ViewById(R.id.btn_redeem)
    Button submitButton;

    @ViewById
    View contentView;

    @ViewById
    View loadingView;

    private String insId;
    /**
     * Phone number from the loaded detail; when it is empty or null, onClick makes both buttons
     * validate the typed phone before acting.
     */
    private String mobileNo;
    private ValidateManager presenter;
    private ToggleLengthValidator mobileValidator;
    /**
     * Set by onClick just before presenter.validate(true); the phone validator's onSuccess reads
     * it to send the SMS when true or submit when false.
     */
    private boolean pendingSendSms = false;
    /**
     * Payload of the last bound detail response; it stays null until bindDetail runs, and while it
     * is null submitRedeem does nothing.
     */
    DMinsuranceRedeemDetail detail;
    /**
     * Fee tip text, read once from resources in init; the fee tip click shows it only when it is
     * non-empty.
     */
    private String feeTipText;

    @AfterViews
    void init() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.insurance_title_redeem)
                .setShowDivider(false)
                .setBackgroundColor(R.color.common_bg_white)
                .setBackIcon(R.drawable.ic_white_back);
        resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
        // This screen's own ValidateManager: bindPresenter adds this screen's validator to it.
        presenter = ValidateManager.create();
        setEnableDetectRightGesture(true);
        bindListeners();
        bindPresenter();
        // insId must be filled here before loadRedeemDetail, which passes it to the request.
        readIntentExtras();
        statisticsEvent(this, "page_my_bx_holding_detail_sell");
        feeTipText = getString(R.string.insurance_redeem_fee_tips);
        loadRedeemDetail();
    }

    /**
     * Routes the fee tip icon and both buttons to onClick, re-evaluates the submit button after
     * every edit of either field, and logs a statistics event each time the code field gains
     * focus.
     */
    private void bindListeners() {
        redeemFeeTipsIcon.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        validateCodeInput.addTextChangedListener(codeWatcher);
        validateCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statisticsEvent(InsuranceRedeemActivity.this, "my_bx_holding_detail_sell_smscode_input");
                }
            }
        });
    }

    /**
     * Only afterTextChanged does work, and it also fires when bindDetail sets the phone text from
     * code, not just when the user types.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    };

    /**
     * Registers the phone validator with this screen's manager, so presenter.validate(true) runs it.
     */
    private void bindPresenter() {
        mobileValidator = createMobileValidator();
        presenter.addValidator(mobileValidator);
    }

    /**
     * Returns the ToggleLengthValidator with the EmailValidator set as its pre-validator, both
     * reading the same phone text; each shows its own toast on failure, and only the
     * ToggleLengthValidator's onSuccess moves the flow on.
     */
    private ToggleLengthValidator createMobileValidator() {
        // Reads the field at validation time, so the check sees what the user has typed by then
        // rather than the text when the validator was built.
        ValueProvider provider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return getPhoneText();
            }

            public String getPhoneText() {
                return phoneInput.getText().toString();
            }
        };

        EmailValidator emptyChecker = new EmailValidator(provider);
        emptyChecker.setListener(new ValidationListener() {
            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_mobile_empty_error));
            }
        });
        ToggleLengthValidator mobileChecker = new ToggleLengthValidator(provider);
        mobileChecker.setListener(new ValidationListener() {
            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_mobile_error));
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // pendingSendSms is true when the send-SMS button started validation and false
                // when the redeem button did.
                if (pendingSendSms) {
                    sendSmsCode();
                } else {
                    checkAndSubmit();
                }
            }
        });
        mobileChecker.setPreValidator(emptyChecker);
        return mobileChecker;
    }

    /**
     * Submit is enabled only when both fields have text: phone filled and code empty gives
     * disabled, and typing one code digit then enables it.
     */
    private void refreshSubmitState() {
        if (TextUtils.isEmpty(phoneInput.getText().toString()) || TextUtils.isEmpty(validateCodeInput.getText())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Shows a toast instead of submitting when the code is empty; past this check, submitRedeem
     * still needs a loaded detail with an order id.
     */
    private void checkAndSubmit() {
        if (!TextUtils.isEmpty(validateCodeInput.getText())) {
            submitRedeem();
        } else {
            toast("验证码不能为空");
        }
    }

    /**
     * insId stays null when there is no intent or no extra, and the detail request is still made
     * with it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            insId = intent.getStringExtra(KEY_INS_ID);
        }
    }

    /**
     * Both callbacks hide the dialog shown here. On success the content view replaces the loading
     * view before the response is passed on; on failure the views stay as they were and
     * showDetailError handles the message.
     */
    private void loadRedeemDetail() {
        showUncancelableDialog(R.string.loading);
        FundManager.getInstance().loadInsuranceRedeemDetail(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                DMRinsuranceRedeemDetail response = (DMRinsuranceRedeemDetail) data;
                super.onSuccess(response, errorDetected);
                hideUncancelableDialog();
                showContent();
                // The flag passed on is the callback's errorDetected value, and onDetailLoaded
                // binds the detail only when it is true.
                onDetailLoaded(response, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                ObjectErrorDetectableModel response = super.onFailure(dataModel);
                hideUncancelableDialog();
                showDetailError(response);
                return response;
            }
        }, insId);
    }

    /**
     * A failure without a model or error object shows only a fixed toast and leaves the screen
     * open; one with an error code goes to showDetailErrorCode, which closes it.
     */
    private void showDetailError(ObjectErrorDetectableModel model) {
        if (model != null && model.getError() != null) {
            showDetailErrorCode(model.getError().getCode());
        } else {
            toast("提交失败,请稍后重试");
        }
    }

    /**
     * Each listed RedeemCheckError shows its own message, and any other value from fromCode falls
     * back to the message of fromCode(-1); after either toast the screen finishes.
     */
    private void showDetailErrorCode(int errorCode) {
        switch (RedeemCheckError.fromCode(errorCode)) {
            case NOT_ALLOWED_REDEEM:
            case ORDER_ID_ERROR:
            case NOT_POWER_TO_DEAL:
            case NOT_ALLOWED_SAME_DATE:
            case MOBILE_PRODUCT_NOT_EXIST:
            case TRY_REDEEM_ERROR:
            case TRY_REDEEM_FAIL:
            case TRY_REDEEM_EXCEPTION:
            case UNKOWN_ERROR:
                toast(RedeemCheckError.fromCode(errorCode).getMessage());
                break;
            default:
                toast(RedeemCheckError.fromCode(-1).getMessage());
        }
        finish();
    }

    private void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * When isCache is false, only the response's error is logged and the fields and buttons keep
     * their earlier state, because updateSendSmsState is not reached.
     */
    private void onDetailLoaded(DMRinsuranceRedeemDetail response, boolean isCache) {
        if (isCache) {
            bindDetail(response);
        } else {
            logDetailError(response);
        }
    }

    /**
     * 填充详情数据
     */
    private void bindDetail(DMRinsuranceRedeemDetail response) {
        // Kept so the later SMS and submit calls can read the order id; a null payload leaves
        // every text view unchanged but still runs updateSendSmsState.
        detail = response.getData();
        if (detail != null) {
            String insuranceTitle = detail.getInsuranceTitle();
            double orderPrice = detail.getInsCapital();
            double redeemFee = detail.getServiceFee();
            double availableRedeemAmount = detail.getRedeemAbleAmount();
            String bankCardNo = detail.getRedeemCardNo();
            String tips = detail.getReminder();
            // This server value, not the typed text, decides in onClick whether phone validation
            // is skipped.
            mobileNo = detail.getMobileNo();

            // The tip icon is shown only for a non-zero service fee: a fee of 0.0 hides it and 5.0
            // shows it.
            if (detail.getServiceFee() == 0) {
                redeemFeeTipsIcon.setVisibility(View.GONE);
            } else {
                redeemFeeTipsIcon.setVisibility(View.VISIBLE);
            }
            titleText.setText(insuranceTitle);
            // Each amount passes through String.valueOf first, so a capital of 1000.0 reaches
            // formatTwoDecimalsString as "1000.0", and the result fills the yuan format string.
            orderPriceText.setText(
                    getResources().getString(
                            R.string.insurance_amount_format_with_unit_yuan,
                            Formatter.formatTwoDecimalsString(String.valueOf(orderPrice))));

            redeemFeeText.setText(
                    getResources().getString(
                            R.string.insurance_amount_format_with_unit_yuan,
                            Formatter.formatTwoDecimalsString(String.valueOf(redeemFee))));
            canRedeemAmountText.setText(
                    getResources().getString(
                            R.string.insurance_amount_format_with_unit_yuan,
                            Formatter.formatTwoDecimalsString(String.valueOf(availableRedeemAmount))));
            bankCardText.setText(bankCardNo);
            tipsText.setText(tips);
            // Setting the phone fires phoneWatcher, so refreshSubmitState runs here;
            // updateSendSmsState afterwards turns submit off again.
            phoneInput.setText(mobileNo);
        }
        updateSendSmsState();
    }

    /**
     * Send-SMS is enabled only when the phone field has text; submit is forced off until the code
     * watcher enables it once both fields have text.
     */
    private void updateSendSmsState() {
        if (!TextUtils.isEmpty(phoneInput.getText())) {
            sendSmsButton.setEnabled(true);
        } else {
            sendSmsButton.setEnabled(false);
        }
        submitButton.setEnabled(false);
    }

    /**
     * Only logs; a null error logs nothing, and the content view, already shown by showContent,
     * keeps its layout defaults.
     */
    private void logDetailError(DMRinsuranceRedeemDetail response) {
        ApiError apiError = response.getError();
        if (apiError != null) {
            AppLog.error(TAG, "onFailure error = " + apiError.getMessage());
        }
    }

    /**
     * Both buttons follow the same route: with a server phone number they act at once, otherwise
     * they set pendingSendSms and call presenter.validate(true), leaving the action to the
     * validator's onSuccess.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_validate_sms:
                statisticsEvent(this, "my_bx_holding_detail_sell_smscode_send_btn");
                if (TextUtils.isEmpty(mobileNo)) {
                    pendingSendSms = true;
                    presenter.validate(true);
                } else {
                    sendSmsCode();
                }
                break;

            case R.id.insurance_redeem_fee_tips:
                if (!TextUtils.isEmpty(feeTipText)) {
                    showFeeTip(feeTipText);
                }
                break;

            case R.id.btn_redeem:
                statisticsEvent(this, "my_bx_holding_detail_sell_submit_btn");
                if (TextUtils.isEmpty(mobileNo)) {
                    pendingSendSms = false;
                    presenter.validate(true);
                } else {
                    checkAndSubmit();
                }
                break;
        }
    }

    /**
     * Returns without any message when no detail is bound or it has no order id. The request
     * carries the order id and the typed code, and the phone field is not part of it.
     */
    private void submitRedeem() {
        if (detail != null && !TextUtils.isEmpty(detail.getOrderId())) {
            showUncancelableDialog(R.string.loading);
            FundManager.getInstance().submitInsuranceRedeem(new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel data, boolean errorDetected) {
                    DMRinsuranceRedeem response = (DMRinsuranceRedeem) data;
                    super.onSuccess(response, errorDetected);
                    hideUncancelableDialog();
                    // openSuccessPage ignores a null response, and this screen stays open after it
                    // starts the success screen.
                    openSuccessPage(response);
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                    hideUncancelableDialog();
                    ObjectErrorDetectableModel rinsuranceRedeem = super.onFailure(dataModel);
                    showSubmitError(rinsuranceRedeem);
                    return super.onFailure(dataModel);
                }
            }, detail.getOrderId(), validateCodeInput.getText().toString());
        }
    }

    /**
     * Same shape as showDetailError, but neither path finishes the screen, so the user can change
     * the code and submit again.
     */
    private void showSubmitError(ObjectErrorDetectableModel model) {
        if (model != null && model.getError() != null) {
            showSubmitErrorCode(model.getError().getCode());
        } else {
            toast("提交失败,请稍后重试");
        }
    }

    /**
     * Listed RedeemSubmitError values show their own messages, and any other value shows the
     * message of fromCode(-1).
     */
    private void showSubmitErrorCode(int errorCode) {
        switch (RedeemSubmitError.fromCode(errorCode)) {
            case TRY_LATER:
            case NOT_POWER_TO_DEAL:
            case MOBILE_CAPTCHA_INVALID:
            case ORDER_STATUS_ERROR:
            case REDEEM_TRY_ERROR:
            case ORDER_HAS_REDEEM_REQ:
            case FAIL_FROM_HK:
            case SERVER_INTERNAL_ERROR:
            case UNKOWN_ERROR:
                toast(RedeemSubmitError.fromCode(errorCode).getMessage());
                break;
            default:
                toast(RedeemSubmitError.fromCode(-1).getMessage());
        }
    }

    /**
     * The response goes in under REDEEM_DATA_KEY and the success screen reads it back with
     * getSerializableExtra, so DMRinsuranceRedeem has to stay serializable for that cast to work.
     */
    private void openSuccessPage(DMRinsuranceRedeem data) {
        if (data != null) {
            Intent intent = new Intent(this, InsuranceRedeemSuccessActivity_.class);
            intent.putExtra(InsuranceRedeemSuccessActivity.REDEEM_DATA_KEY, data);
            startActivity(intent);
        }
    }

    /**
     * Reads detail.getOrderId() directly, so a detail must already be bound. The countdown starts
     * right after the request is issued without waiting for its result, and both callbacks only
     * run the listener's default handling.
     */
    private void sendSmsCode() {
        FundManager.getInstance().sendInsuranceRedeemSms(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                DMRinsuranceRedeemSendSms response = (DMRinsuranceRedeemSendSms) data;
                super.onSuccess(response, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                return super.onFailure(dataModel);
            }
        }, detail.getOrderId());
        sendSmsButton.startCountDown();
    }

    /**
     * Cancels the SMS countdown before closing, which also covers the close triggered by
     * showDetailErrorCode.
     */
    @Override
    public void finish() {
        sendSmsButton.broadcastCancel();
        super.finish();
    }

    /**
     * Passes the icon's screen coordinates, x at index 0 and y at index 1, together with the
     * message to showContetTipView.
     */
    private void showFeeTip(String msg) {
        int[] location = new int[2];
        redeemFeeTipsIcon.getLocationOnScreen(location);
        showContetTipView(location[0], location[1], msg);
    }
}
