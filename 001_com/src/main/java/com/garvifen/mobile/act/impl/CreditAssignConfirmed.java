/*
 * Lets a user put one investment up for credit assignment, at a chosen discount rate, with an SMS
 * captcha. On start it reads the investment id from the intent and posts an expected-result
 * request on the EventBus. When that answer arrives, the principal, interest and total are shown
 * once. The loss, deal price, fee and net amount are then recomputed on every edit of the rate
 * field. Confirming validates the rate, agreement and captcha, asks for confirmation, and posts
 * the assign request. Its response, also delivered through EventBus, shows the outcome.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.CreateCreditAssignRequest;
import com.garvifen.event.request.CreditAssignExpectedRequest;
import com.garvifen.event.response.CreateCreditAssignResponse;
import com.garvifen.event.response.CreditAssignExpectedResponse;
import com.garvifen.event.response.CreditAssignSendMobileCaptchaResponse;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.datamodel.DMRcreditAssignSmsResult;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.PopupUtils;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.ApiError;
import com.garvifen.model.CreditAssignExpectedResult;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * sending a credit assign request
 */
@EActivity(com.garvifen.mobile.R.layout.credit_assign_confirm)
public class CreditAssignConfirmed extends Base {

    /**
     * Intent extra name under which callers must pass the investment id; without a non-empty value
     * the screen closes at once.
     */
    public static String KEY_INVEST_ID = "key_invest_id";
    /**
     * Rate bounds are inclusive, in percent, and kept as strings so they go straight into
     * BigDecimal without binary-float error.
     */
    private static String MIN_DEAL_RATE = "0.0";
    private static String MAX_DEAL_RATE = "10.0";
    private static String DEAL_RATE_STEP = "0.1";
    private static String DEFAULT_DEAL_RATE = "0.0";
    /**
     * Relative path string; the rule link in this class instead opens the URL from H5Urls.
     */
    private static String CREDIT_ASSIGN_RULE = "/mobile/xygz/zq";

    @ViewById
    ImageView zhuanRangTip;

    @ViewById
    TextView sendCaptcha;

    @ViewById
    ImageButton minus;

    @ViewById
    ImageButton plus;

    @ViewById
    EditText creditDealRate;

    @ViewById
    TextView unpayedPrincipal;

    @ViewById
    TextView currentPeriodInterest;

    @ViewById
    TextView total_price;

    @ViewById
    TextView credit_assign_rule;

    @ViewById
    TextView loss_price;

    @ViewById
    TextView deal_price;

    @ViewById
    TextView handling_charge;

    @ViewById
    TextView receive_money;

    @ViewById
    CheckBox agreement;

    @ViewById
    TextView tips;

    @ViewById
    EditText captcha;

    @ViewById
    Button confirmInvest;

    @ViewById
    ScrollView scroll_content;

    /**
     * Set once in init from the intent; sent with both the expected-result request and the assign
     * request.
     */
    private String investId = "";

    /**
     * Stays null until the expected-result response carries data; while null the confirm button
     * stays disabled and no derived amounts are computed.
     */
    private CreditAssignExpectedResult creditAssignExpectedResult;

    /**
     * Held so onDestroy can cancel the countdown; each successful captcha send replaces it with a
     * new timer.
     */
    private CountDownTimer retryCaptchaTimer;


    /**
     * Runs after the views are bound. The order matters: the id is checked first, and listeners
     * are wired before the first state update. The request goes out last, so the loading dialog
     * covers the wait.
     */
    @AfterViews
    void init() {
        resetActionbar(com.garvifen.mobile.R.string.title_nav_credit_assign);
        setEnableDetectRightGesture(true);
        investId = getIntent().getStringExtra(KEY_INVEST_ID);
        if (TextUtils.isEmpty(investId)) {
            toast(getString(com.garvifen.mobile.R.string.msg_investid_empty));
            finish();
            return;
        }
        initView();
        // Disables confirm at start, because the expected result is still null.
        setConfirmInvestViewState();
        requestCreditAssignExpected();
    }

    private void initView() {
        // Scrolls the content 50 pixels down from the top on entry.
        scroll_content.smoothScrollTo(0, 50);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        confirmInvest.setOnClickListener(this);
        zhuanRangTip.setOnClickListener(this);
        sendCaptcha.setOnClickListener(this);
        creditDealRate.addTextChangedListener(dealRateWatch);
        credit_assign_rule.setOnClickListener(this);
        // The watcher was added above, so this setText fires it once. With the rate read as 0.0,
        // minus is disabled and plus enabled from the start.
        creditDealRate.setText("");
        // On focus loss the rate is range-checked and cleared if invalid.
        creditDealRate.setOnFocusChangeListener(onFocusChangeListener);
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setConfirmInvestViewState();
            }

        });
        captcha.addTextChangedListener(captchaWatch);
    }

    private void requestCreditAssignExpected() {
        // Stays up until the CreditAssignExpectedResponse handler hides it, on success or failure.
        showUncancelableDialog(0);
        CreditAssignExpectedRequest request = new CreditAssignExpectedRequest(getBaseContext(), investId);
        request.ext = user();
        EventBus.getDefault().post(request);
    }

    /**
     * 接收转让结果
     */
    public void onEventMainThread(CreateCreditAssignResponse resultEvent) {
        hideUncancelableDialog();
        if (resultEvent.result != null) {
            if (!resultEvent.result.success && resultEvent.result.error != null && resultEvent.result.error.size() > 0) {
                ApiError error = resultEvent.result.error.get(0);
                if ("description".equals(error.type) && !TextUtils.isEmpty(error.message)) {
                    // The condition tests error.message, but the dialog shows error.value.
                    showNormalTipsDlg(getString(com.garvifen.mobile.R.string.msg_credit_assign_err), error.value, null);
                    statisticsEvent(getApplicationContext(), "transfer_failed", error.value, 0);
                    return;
                } else if (!handleError(resultEvent)) {
                    statisticsEvent(getApplicationContext(), "transfer_failed", investId, 0, user().user.id);
                    return;
                }
            }
            // Covers failures that handleError accepted, and failures with no error list; neither
            // gets the success dialog.
            if (!resultEvent.result.success) {
                return;
            }
            showNormalTipsDlg(getString(com.garvifen.mobile.R.string.label_credit_assign_sucess), Html.fromHtml(getString(com.garvifen.mobile.R.string.msg_credit_assign_sucess, Formatter.formatClock(new Date()))), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });

            if (creditAssignExpectedResult != null) {
                // Recomputes the deal price for the statistics event. Example: principal 1000,
                // interest 5 and rate 2.5 give transferRate 0.025 and payPrice 25.125, so
                // convertAmount is 979.88. intValue then truncates this to 979.
                String totalPrice = add(creditAssignExpectedResult.unpayedPrincipal, creditAssignExpectedResult.currentPeriodInterest, 10);
                String relativeDealRate = getRelativeDealRate();
                String transferRate = divide(TextUtils.isEmpty(relativeDealRate) ? DEFAULT_DEAL_RATE : relativeDealRate, "100", 3);
                String payPrice = multiply(totalPrice, transferRate, 10);
                String convertAmount = subtract(totalPrice, payPrice, 2);

                statisticsEvent(getApplicationContext(), "transfer_success", investId, new BigDecimal(convertAmount).intValue(), user().user.id);
            }
        }
    }

    /**
     * 获取转让前返回结果
     */
    public void onEventMainThread(CreditAssignExpectedResponse event) {
        hideUncancelableDialog();
        if (!handleError(event)) {
            confirmInvest.setEnabled(false);
            return;
        }
        initData((CreditAssignExpectedResult) event.result.data);
    }

    public void onEventMainThread(CreditAssignSendMobileCaptchaResponse resultEvent) {
        // On failure the send button becomes tappable again. On success the 60-second lockout
        // starts, the same as in the FundManager path of sendCaptcha.
        if (!handleError(resultEvent)) {
            sendCaptcha.setEnabled(true);
            sendCaptcha.setTextColor(Color.BLACK);
        } else {
            toast(com.garvifen.mobile.R.string.sms_captcha_sended);
            // 60 秒倒计时，重复获取验证码
            startRetryCaptchaTimer();
        }
    }

    private void startRetryCaptchaTimer() {
        // 60 秒倒计时，重复获取验证码
        retryCaptchaTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                sendCaptcha.setTextColor(Color.GRAY);
                sendCaptcha.setEnabled(false);
                sendCaptcha.setText(getString(com.garvifen.mobile.R.string.msg_timecountdown_tips, millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                sendCaptcha.setEnabled(true);
                sendCaptcha.setText(com.garvifen.mobile.R.string.resend);
                sendCaptcha.setTextColor(Color.BLACK);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch this activity's views after it is
        // destroyed.
        if (retryCaptchaTimer != null) {
            retryCaptchaTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData(CreditAssignExpectedResult obj) {
        // A null payload leaves the stored result null, so the confirm button stays disabled.
        if (obj != null) {
            this.creditAssignExpectedResult = obj;
            initRawData();
            initChagnedDataByDealRate();
        }

    }

    private void initRawData() {
        // Both values are shown as positive additions to the total.
        unpayedPrincipal.setText("+" + Formatter.formatTwoDecimalsString(creditAssignExpectedResult.unpayedPrincipal));
        currentPeriodInterest.setText("+" + Formatter.formatTwoDecimalsString(creditAssignExpectedResult.currentPeriodInterest));
        // The total shown here is rounded to 2 places once. The per-rate figures instead use the
        // total at 10 places, so rounding happens only at the final step.
        String totalPrice = add(creditAssignExpectedResult.unpayedPrincipal, creditAssignExpectedResult.currentPeriodInterest, 2);
        total_price.setText(Formatter.formatTwoDecimalsString(totalPrice));
        // The server's fee rate, in percent, is inserted into the HTML tips text.
        tips.setText(Html.fromHtml(getString(com.garvifen.mobile.R.string.msg_credit_assign_tips, creditAssignExpectedResult.rate)));
    }

    /**
     * With the rate field empty or holding a lone ".", the four derived amounts show "--".
     * Otherwise they follow from total T, the rate as a fraction r and the fee percent f. Loss is
     * T·r, the deal price is T−T·r, the fee is (T−T·r)·f/100, and the net amount is the deal price
     * minus the fee.
     */
    private void initChagnedDataByDealRate() {
        if (creditAssignExpectedResult != null) {
            String relativeDealRate = getRelativeDealRate();
            if (TextUtils.isEmpty(relativeDealRate)) {
                loss_price.setText("--");
                deal_price.setText("--");
                handling_charge.setText("--");
                receive_money.setText("--");
            } else {
                // Rounded to 3 places, so a two-decimal percent loses precision. For example, 2.55
                // becomes 0.0255 and then 0.026.
                String transferRate = divide(relativeDealRate, "100", 3);
                String totalPrice = add(creditAssignExpectedResult.unpayedPrincipal, creditAssignExpectedResult.currentPeriodInterest, 10);

                // Worked example: T=1005, rate 2.5 gives loss 25.125, which rounds to 25.13. The
                // deal price is 979.875, shown as 979.88.
                String payPrice = multiply(totalPrice, transferRate, 2);
                loss_price.setText("-" + Formatter.formatTwoDecimalsString(payPrice));

                String transferPrice = subtract(totalPrice, multiply(totalPrice, transferRate, 10), 2);
                deal_price.setText(Formatter.formatTwoDecimalsString(transferPrice));


                // Continuing the example with a fee rate of 0.5: f/100 becomes 0.0050, and 979.875
                // × 0.005 = 4.899375, shown as 4.90.
                String fee = multiply(subtract(totalPrice, multiply(totalPrice, transferRate, 10), 10), divide(creditAssignExpectedResult.rate, "100", 4), 2);
                handling_charge.setText("-" + Formatter.formatTwoDecimalsString(fee));

                // The inner values keep 10 places and only the result is rounded. So 979.875 −
                // 4.899375 = 974.975625 is shown as 974.98, not as 979.88 − 4.90.
                receive_money.setText(Formatter.formatTwoDecimalsString(subtract(subtract(totalPrice, multiply(totalPrice, transferRate, 10), 10), multiply(subtract(totalPrice, multiply(totalPrice, transferRate, 10), 10), divide(creditAssignExpectedResult.rate, "100", 4), 10), 2)));
            }
        }
    }

    /**
     * One listener serves every button on this screen; ids not handled here fall through to Base.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case com.garvifen.mobile.R.id.sendCaptcha:
                // Asks the user to confirm their mobile number before any SMS is sent.
                showCaptchaConfirmDlg();
                break;
            case com.garvifen.mobile.R.id.minus:
                doMinus();
                break;
            case com.garvifen.mobile.R.id.plus:
                doPlus();
                break;
            case com.garvifen.mobile.R.id.confirmInvest:
                statisticsEvent(this, "transfer_click_events");
                // Clicking never posts the request directly; the validation and a confirmation
                // dialog come first.
                showCreditAssignDlg();
                break;
            case com.garvifen.mobile.R.id.zhuanRangTip:
                PopupUtils.showTextPopup(this, zhuanRangTip, "发起转让时可手动设置折让率。折让率最低为0%，若您设置的折让率大于0%时，会按照折让比例损失一定金额");
                break;
            case com.garvifen.mobile.R.id.credit_assign_rule:
                toCreditAssignRule();
                break;
            // Handles the shared dialog's OK id reaching this listener, which posts the assign
            // request.
            case com.garvifen.mobile.R.id.ok:
                doCreditAssign();
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * An empty field counts as 0.0, so this would produce -0.10. The minus button, though, is
     * disabled at or below the minimum. setText fires the watcher, which recomputes all amounts.
     */
    private void doMinus() {
        String relativeDealRate = getRelativeDealRate();
        if (TextUtils.isEmpty(relativeDealRate)) {
            relativeDealRate = DEFAULT_DEAL_RATE;
        }
        creditDealRate.setText(subtract(relativeDealRate, DEAL_RATE_STEP, 2));
        setMinusAndPlusViewState();
    }

    /**
     * An empty field is first filled with 0.0 rather than stepped. After that, each press adds 0.1
     * at 2 places, e.g. 0.0 gives 0.10.
     */
    private void doPlus() {
        String relativeDealRate = getRelativeDealRate();
        if (TextUtils.isEmpty(relativeDealRate)) {
            creditDealRate.setText(DEFAULT_DEAL_RATE);
        } else {
            creditDealRate.setText(add(relativeDealRate, DEAL_RATE_STEP, 2));
        }
        setMinusAndPlusViewState();
    }

    private void sendCaptcha() {
        // Disables the button before the call, so repeated taps cannot send twice while the
        // request is in flight.
        String mobile = user().user.mobile;
        sendCaptcha.setEnabled(false);
        sendCaptcha.setTextColor(Color.WHITE);
        FundManager.getInstance().sendCreditAssignCaptcha(new AopResponseListener<DMRcreditAssignSmsResult>() {

            @Override
            public void onSuccess(DMRcreditAssignSmsResult responseObject, boolean errorDetected) {
                super.onSuccess(responseObject, errorDetected);
                ToastUtils.showToastResId(com.garvifen.mobile.R.string.sms_captcha_sended);
                // 60 秒倒计时，重复获取验证码
                startRetryCaptchaTimer();

            }


            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // On failure the button is re-enabled right away and no countdown starts.
                sendCaptcha.setEnabled(true);
                sendCaptcha.setTextColor(Color.BLACK);
                ToastUtils.showToastResId(com.garvifen.mobile.R.string.sms_captcha_send_error);
                return super.onFailure(model);
            }
        });
    }


    private void doCreditAssign() {
        // Sends the investment id, the captcha text, and the rate as a fraction at 3 places. For
        // example, 2.5 is sent as "0.025", and an empty field as "0.000".
        CreateCreditAssignRequest request = new CreateCreditAssignRequest(getBaseContext());
        request.add("investId", investId);
        request.add("captcha", captcha.getText().toString());
        String relativeDealRate = getRelativeDealRate();
        String realDealRate = TextUtils.isEmpty(relativeDealRate) ? DEFAULT_DEAL_RATE : relativeDealRate;
        request.add("creditDealRate", divide(realDealRate, "100", 3));
        request.ext = user();
        EventBus.getDefault().post(request);
        // Shown after posting; only the CreateCreditAssignResponse handler hides it.
        showUncancelableDialog(0);
    }


    /**
     * The checks run in a fixed order: rate, then agreement, then captcha, and only the first
     * failure is reported. An invalid rate is also cleared, and the field takes focus again.
     */
    private void showCreditAssignDlg() {
        String dealRate = creditDealRate.getText().toString();
        if (TextUtils.isEmpty(dealRate) || ".".equals(dealRate)
                || !checkDealRate(dealRate)) {
            toast(com.garvifen.mobile.R.string.msg_deal_rate_tips);
            creditDealRate.setText("");
            creditDealRate.requestFocus();
        } else if (!agreement.isChecked()) {
            toast(com.garvifen.mobile.R.string.msg_aggree_credit_assign_rule);
        } else if (TextUtils.isEmpty(captcha.getText())) {
            toast(com.garvifen.mobile.R.string.please_input_captcha);
        } else {
            showNormalDlg(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Any button in the dialog closes it, but only OK submits.
                    switch (view.getId()) {
                        case com.garvifen.mobile.R.id.ok:
                            doCreditAssign();
                            break;
                    }
                    hideNormalDialog();

                }
            }, getString(com.garvifen.mobile.R.string.msg_credit_assign_confirm));
        }
    }

    private void toCreditAssignRule() {
        statisticsEvent(getApplicationContext(), "click_transfer_agreement");
        // Opens the agreement page in the web view screen as a normal web page, using the URL from
        // H5Urls.
        Intent intent = new Intent(getBaseContext(), WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
        intent.putExtra("webview_inofo_url", H5Urls.getInstance().getZzsmySpecialUrl());
        startActivity(intent);
    }

    /**
     * Enables confirm once the expected amounts are loaded, from presence alone: a rate other than
     * a lone ".", a captcha, and the checked agreement. The 0–10 range is checked only on click and
     * on focus loss.
     */
    private void setConfirmInvestViewState() {
        // Checking the agreement, typing a captcha, editing the rate or losing focus each call
        // this, so the button follows every input.
        if (creditAssignExpectedResult != null && !TextUtils.isEmpty(creditDealRate.getText()) && !".".equals(creditDealRate.getText().toString())
                && !TextUtils.isEmpty(captcha.getText()) && agreement.isChecked()) {
            confirmInvest.setEnabled(true);
        } else {
            confirmInvest.setEnabled(false);
        }
    }

    /**
     * Returns "" for an empty field or a lone "." so that callers never build a BigDecimal from
     * those two values.
     */
    private String getRelativeDealRate() {
        String dealRate = creditDealRate.getText().toString();
        return TextUtils.isEmpty(dealRate) || ".".equals(dealRate) ? "" : dealRate;
    }


    /**
     * Empty input counts as valid, so callers must reject empty and "." first. Otherwise the rate
     * passes only inside 0 to 10 inclusive; for example 10.0 passes and 10.01 fails.
     */
    private boolean checkDealRate(String val) {
        boolean result = true;
        if (!TextUtils.isEmpty(val)) {
            BigDecimal rate = new BigDecimal(val);
            if (rate.compareTo(new BigDecimal(MIN_DEAL_RATE)) < 0 || rate.compareTo(new BigDecimal(MAX_DEAL_RATE)) > 0) {
                result = false;
            }
        }
        return result;

    }

    private TextWatcher dealRateWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setMinusAndPlusViewState();
            initChagnedDataByDealRate();
            setConfirmInvestViewState();
        }
    };

    private TextWatcher captchaWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setConfirmInvestViewState();
        }
    };

    public void showCaptchaConfirmDlg() {
        showNormalDlg(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case com.garvifen.mobile.R.id.ok:
                        sendCaptcha();
                        break;
                }
                hideNormalDialog();
            }
        }, getString(com.garvifen.mobile.R.string.msg_captcha_mobile_confirm) + "\n" + user().user.mobile);
    }


    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only reacts on losing focus. An invalid rate is cleared, and focus is pulled back to
            // the field.
            if (!hasFocus) {
                String val = creditDealRate.getText().toString();
                if (TextUtils.isEmpty(val) || ".".equals(val) || !checkDealRate(val)) {
                    toast(com.garvifen.mobile.R.string.msg_deal_rate_tips);
                    creditDealRate.setText("");
                    creditDealRate.requestFocus();
                }
                setConfirmInvestViewState();

            }
        }
    };

    /**
     * Compares the effective rate with the bounds. Minus is disabled at or below 0 and plus at or
     * above 10, so stepping stops at the edges.
     */
    private void setMinusAndPlusViewState() {
        String relativeDealRate = getRelativeDealRate();
        String realDealRate = TextUtils.isEmpty(relativeDealRate) ? DEFAULT_DEAL_RATE : relativeDealRate;
        BigDecimal dealRate = new BigDecimal(realDealRate);
        if (dealRate.compareTo(new BigDecimal(MIN_DEAL_RATE)) <= 0) {
            minus.setEnabled(false);
        } else {
            minus.setEnabled(true);
        }
        if (dealRate.compareTo(new BigDecimal(MAX_DEAL_RATE)) >= 0) {
            plus.setEnabled(false);
        } else {
            plus.setEnabled(true);
        }
        if (!TextUtils.isEmpty(creditDealRate.getText())) {
            // Puts the cursor at the end after a programmatic setText, so further typing appends.
            creditDealRate.setSelection(creditDealRate.length());
        }
    }


    /**
     * This helper and the three below treat an empty operand as "0". They round the exact result
     * to the given scale with HALF_UP and return it as a string.
     */
    private String add(String val1, String val2, int scale) {
        if(TextUtils.isEmpty(val1)){
            val1 = "0";
        }

        if(TextUtils.isEmpty(val2)){
            val2 = "0";
        }
        return new BigDecimal(val1).add(new BigDecimal(val2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    private String subtract(String val1, String val2, int scale) {
        if(TextUtils.isEmpty(val1)){
            val1 = "0";
        }

        if(TextUtils.isEmpty(val2)){
            val2 = "0";
        }
        return new BigDecimal(val1).subtract(new BigDecimal(val2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    private String multiply(String val1, String val2, int scale) {
        if(TextUtils.isEmpty(val1)){
            val1 = "0";
        }

        if(TextUtils.isEmpty(val2)){
            val2 = "0";
        }
        return new BigDecimal(val1).multiply(new BigDecimal(val2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    private String divide(String val1, String val2, int scale) {

        if(TextUtils.isEmpty(val1)){
            val1 = "0";
        }

        if(TextUtils.isEmpty(val2)){
            val2 = "0";
        }
        // The exact divide is only done by "100" in this class. That always gives a terminating
        // decimal, so the unscaled divide can proceed.
        return new BigDecimal(val1).divide(new BigDecimal(val2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
