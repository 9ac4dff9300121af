/*
 * Lets the user offer one investment, named by an intent extra, for credit transfer at a chosen
 * deal rate. On start it fetches the expected amounts for that investment from the server. After
 * that, each change to the rate recomputes the discount, sale price, handling fee and net amount
 * from those amounts, using the BigDecimal string helpers at the end. A captcha request, the
 * agreement tick and a range check on the rate lead through a confirmation dialog to a POST that
 * creates the transfer. The loaded result is the shared state: until it arrives, the derived
 * figures are not filled in and the confirm button stays disabled.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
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
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.response.NoticeEvent;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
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
import com.garvifen.model.DMRcreditAssignExpectedResult;

import java.math.BigDecimal;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.credit_assign_confirm)
public class WDcreditAssignConfimed extends Base {
    /**
     * The user must tick this before confirm is enabled; every change re-runs
     * setConfirmInvestViewState.
     */
    @ViewById
    CheckBox        agreement;
    @ViewById
    Button          confirmInvest;

    @ViewById
    TextView        tips;
    @ViewById
    TextView        currentPeriodInterest;
    @ViewById
    TextView        unpayedPrincipal;
    @ViewById
    TextView        total_price;        //剩余本息合计
    @ViewById
    TextView        loss_price;
    @ViewById
    TextView        deal_price;         //折让价格
    @ViewById
    TextView        handling_charge;    //手续费
    @ViewById
    TextView        receive_money;
    /**
     * creditDealRate holds the deal rate as a percent typed by the user, such as 1.5 for 1.5%;
     * captcha holds the SMS code that doCreditAssign sends.
     */
    @ViewById
    EditText        creditDealRate, captcha;
    @ViewById
    TextView        sendCaptcha;
    @ViewById
    ImageButton     minus, plus;        // 折让率加减号
    @ViewById
    ImageView       zhuanRangTip;
    @ViewById
    ScrollView      scroll_content;
    @ViewById
    TextView        credit_assign_rule;

    /**
     * Intent extra key under which the caller passes the investment id; init finishes the screen
     * when the extra is missing or empty.
     */
    public static String KEY_INVEST_ID                = "key_invest_id";
    /**
     * Rate bounds and step are kept as decimal strings so they go straight into BigDecimal without
     * binary rounding; both bounds are inclusive in checkDealRate.
     */
    private static String MIN_DEAL_RATE                = "0.0";
    private static String MAX_DEAL_RATE                = "10.0";
    private static String DEAL_RATE_STEP               = "0.1";
    /**
     * Stands in for an empty or "." rate field, so the plus, minus and statistics paths still have
     * a number to work with.
     */
    private static String DEFAULT_DEAL_RATE            = "0.0";
    private static String CREDIT_ASSIGN_RULE           = "/mobile/xygz/zq";
    private String         investId                    = "";

    /**
     * Stays null until the expected-amounts request succeeds with data; while it is null,
     * setConfirmInvestViewState keeps confirm disabled and initChagnedDataByDealRate does nothing.
     */
    private CreditAssignExpectedResult creditAssignExpectedResult;
    /**
     * Held so onDestroy can cancel a running countdown before it updates views that no longer
     * exist.
     */
    private CountDownTimer retryCaptchaTimer;

    /**
     * The order matters: the id must be checked before any request uses it, and the listeners must
     * exist before the first state refresh. setConfirmInvestViewState disables confirm here
     * because no result has been loaded yet.
     */
    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_credit_assign);
        setEnableDetectRightGesture(true);
        investId = getIntent().getStringExtra(KEY_INVEST_ID);
        if (TextUtils.isEmpty(investId)) {
            toast(getString(R.string.msg_investid_empty));
            finish();
            return;
        }
        initView();
        setConfirmInvestViewState();
        requestCreditAssignExpected();
    }

    /**
     * The setText("") call comes after dealRateWatch is attached, so it fires afterTextChanged
     * once. That call sets the plus and minus buttons for a rate of 0.0 (minus off, plus on) and
     * refreshes the confirm state. The focus listener is added after it.
     */
    private void initView() {
        scroll_content.smoothScrollTo(0, 50);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        zhuanRangTip.setOnClickListener(this);
        confirmInvest.setOnClickListener(this);
        sendCaptcha.setOnClickListener(this);
        creditDealRate.addTextChangedListener(dealRateWatch);
        credit_assign_rule.setOnClickListener(this);
        creditDealRate.setText("");
        creditDealRate.setOnFocusChangeListener(onFocusChangeListener);
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setConfirmInvestViewState();
            }
        });
        captcha.addTextChangedListener(captchaWatch);
    }

    /**
     * Fetches the expected amounts behind a dialog that the user cannot dismiss. Method 0 is a GET
     * in Volley's numbering, and investId is formatted into the URL string resource.
     */
    private void requestCreditAssignExpected() {
        showUncancelableDialog(0);
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                getString(R.string.api_wd_credit_assign_confirmed_expect, investId));

        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.api_server);
        param.setApiVersion("v3");
        param.setResourceType(ApiRequest.ServiceType.P2P);
        param.setApiSubVersion("1.0");
        param.setDataModelClass(DMRcreditAssignExpectedResult.class);
        param.build();
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRcreditAssignExpectedResult>() {
            @Override
            public void onSuccess(DMRcreditAssignExpectedResult data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideUncancelableDialog();
                CreditAssignExpectedResult creditAssignExpectedResult = data.getData();
                initData(creditAssignExpectedResult);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                hideUncancelableDialog();
                confirmInvest.setEnabled(false);
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * Handles a NoticeEvent on the main thread; the event's success flag chooses the branch. On
     * failure it shows only the first error. A "description" error with a message shows the
     * error's value in a tips dialog and logs transfer_failed with that value. Any other error
     * goes to handleError, and only an unhandled one is logged, with the investment and user ids.
     * Every failure path returns before the success dialog.
     */
    public void onEventMainThread(NoticeEvent event) {
        hideUncancelableDialog();
        if (event.result !=null) {
            if (!event.result.success) {
                if (event.result.error != null && event.result.error.size() > 0) {
                    ApiError error = event.result.error.get(0);
                    if ("description".equals(error.type) && !TextUtils.isEmpty(error.message)) {
                        showNormalTipsDlg(getString(R.string.msg_credit_assign_err), error.value, null);
                        statisticsEvent(getApplicationContext(), "transfer_failed",error.value , 0);
                        return;
                    } else {
                        boolean handled = handleError(event);
                        if (!handled) {
                            statisticsEvent(getApplicationContext(), "transfer_failed",investId , 0, user().user.id);
                            return;
                        }
                    }
                }
                return;
            }

            // Success message with the current time; pressing the dialog button returns RESULT_OK
            // to the caller and closes the screen.
            Spanned msg = Html.fromHtml(getString(R.string.msg_credit_assign_sucess, Formatter.formatClock(new Date())));
            showNormalTipsDlg(getString(R.string.label_credit_assign_sucess), msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });

            if(creditAssignExpectedResult != null ){
                // Logs the sale price as the event amount. It recomputes total minus total times
                // rate, so total 1020 and rate 1.5 give 0.015, a discount of 15.30 and 1004.70,
                // and intValue truncates that to 1004.
                String principal_interestTotal = add(creditAssignExpectedResult.unpayedPrincipal, creditAssignExpectedResult.currentPeriodInterest,10);
                String relativeDealRate= getRelativeDealRate();
                String rate = divide(TextUtils.isEmpty(relativeDealRate)?DEFAULT_DEAL_RATE:relativeDealRate , "100", 3);
                String dealPrice = multiply(principal_interestTotal, rate,10);
                String structure = subtract(principal_interestTotal, dealPrice, 2);
                // the amount has two decimals, so it is converted through BigDecimal
                statisticsEvent(getApplicationContext(), "transfer_success",investId , new BigDecimal(structure).intValue(), user().user.id);
            }
        }

    }

    /**
     * A 60-second countdown with 1-second ticks. Each tick keeps the button grey and disabled and
     * shows the seconds left; onFinish re-enables it with the resend label. Each successful send
     * assigns a new timer to the field.
     */
    private void startRetryCaptchaTimer() {
        retryCaptchaTimer = new CountDownTimer(1 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                sendCaptcha.setTextColor(Color.GRAY);
                sendCaptcha.setEnabled(false);
                sendCaptcha.setText(getString(R.string.msg_timecountdown_tips, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                sendCaptcha.setEnabled(true);
                sendCaptcha.setText(R.string.resend);
                sendCaptcha.setTextColor(Color.BLACK);
            }
        }.start();
    }

    /**
     * The timer is cancelled before the base teardown so no tick or finish touches the views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (retryCaptchaTimer != null) {
            retryCaptchaTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A null result is ignored, which leaves the field and confirm state as they were. Otherwise
     * the result is stored first, because both fill methods and the later watchers read it from
     * the field.
     */
    private void initData(CreditAssignExpectedResult creditAssignExpectedResult) {
        if (creditAssignExpectedResult != null) {
            this.creditAssignExpectedResult = creditAssignExpectedResult;
            initRawData();
            initChagnedDataByDealRate();
        }
    }

    /**
     * Shows the fixed figures that do not depend on the rate. The total here is rounded to 2
     * places for display only; the rate-based figures recompute it at 10 places. The tips text
     * embeds the result's own rate string into an HTML resource.
     */
    private void initRawData() {
        unpayedPrincipal.setText("+" +Formatter.formatTwoDecimalsString(creditAssignExpectedResult.unpayedPrincipal));
        currentPeriodInterest.setText("+" +Formatter.formatTwoDecimalsString(creditAssignExpectedResult.currentPeriodInterest));
        String total = add(creditAssignExpectedResult.unpayedPrincipal, creditAssignExpectedResult.currentPeriodInterest, 2);
        total_price.setText(Formatter.formatTwoDecimalsString(total));
        tips.setText(Html.fromHtml(getString(R.string.msg_credit_assign_tips, creditAssignExpectedResult.rate)));

    }

    /**
     * An empty or "." rate shows "--" in all four derived fields. Otherwise the percent becomes a
     * fraction rounded to 3 places, so 1.5 gives 0.015 and 1.25 gives 0.013.
     */
    private void initChagnedDataByDealRate() {
        if(creditAssignExpectedResult != null ) {
            String relativeDealRate = getRelativeDealRate();
            if(TextUtils.isEmpty(relativeDealRate)) {
                loss_price.setText("--");
                deal_price.setText("--");
                handling_charge.setText("--");
                receive_money.setText("--");
            } else {
                String rate = divide(relativeDealRate, "100", 3);
                String principal_interestTotal = add(creditAssignExpectedResult.unpayedPrincipal, creditAssignExpectedResult.currentPeriodInterest,10);
                // The discount shown is total times rate rounded to 2 places: total 1020.00 at
                // 0.015 gives 15.30.
                String  temp=   multiply(principal_interestTotal, rate, 2);

                loss_price.setText("-"+Formatter.formatTwoDecimalsString(temp));
                // The sale price takes the discount at 10 places before rounding the difference:
                // 1020 minus 15.3 gives 1004.70.
                temp = subtract(principal_interestTotal, multiply(principal_interestTotal, rate, 10), 2);
                deal_price.setText(Formatter.formatTwoDecimalsString(temp));
                // The handling fee is the sale price times the result's fee rate as a fraction to
                // 4 places: with rate 0.5, 1004.7 times 0.0050 is 5.0235, shown as 5.02.
                temp =  multiply(subtract(principal_interestTotal, multiply(principal_interestTotal, rate, 10), 10),divide(creditAssignExpectedResult.rate, "100", 4),2);
                handling_charge.setText("-"+Formatter.formatTwoDecimalsString(temp));
                // The net amount subtracts the unrounded fee from the unrounded sale price and
                // rounds only at the end: 1004.7 minus 5.0235 is 999.6765, shown as 999.68.
                temp =  subtract(subtract(principal_interestTotal, multiply(principal_interestTotal, rate, 10), 10),multiply(subtract(principal_interestTotal, multiply(principal_interestTotal, rate, 10), 10),divide(creditAssignExpectedResult.rate, "100", 4),10),2);
                receive_money.setText(Formatter.formatTwoDecimalsString(temp));
            }
        }
    }

    /**
     * Sends clicks from the registered views to their actions. An ok id also leads straight to
     * doCreditAssign, and any other id falls through to Base.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendCaptcha:
                showCaptchaConfirmDlg();
                break;
            case R.id.minus:
                doMinus();
                break;
            case R.id.plus:
                doPlus();
                break;
            case R.id.confirmInvest:
                statisticsEvent(this, "transfer_click_events");
                showCreditAssignDlg();
                break;
            case R.id.zhuanRangTip:
                // The tooltip text explains the deal-rate setting and is shown in a popup anchored
                // to the tip icon.
                String text ="发起转让时可手动设置折让率。折让率最低为0%，若您设置的折让率大于0%时，会按照折让比例损失一定金额";
                PopupUtils.showTextPopup(this, zhuanRangTip, text);
                break;
            case R.id.credit_assign_rule:
                toCreditAssignRule();
                break;
            case R.id.ok:
                doCreditAssign();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Steps the rate down by 0.1 from the current value, or from 0.0 when the field is empty, at 2
     * places: "1.5" becomes "1.40". The minus button is disabled at or below 0, and setText
     * triggers dealRateWatch, which refreshes all derived figures.
     */
    private void doMinus() {

        String relativeDealRate = getRelativeDealRate();
        String s = TextUtils.isEmpty(relativeDealRate)?DEFAULT_DEAL_RATE:relativeDealRate;
        creditDealRate.setText(subtract(s, DEAL_RATE_STEP, 2));
        setMinusAndPlusViewState();
    }

    /**
     * An empty field is first set to 0.0 rather than stepped; otherwise 0.1 is added at 2 places,
     * so "1.4" becomes "1.50". The plus button is disabled at or above 10.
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

    /**
     * Disables the button and turns its text white while the request runs. Success starts the
     * resend countdown; failure re-enables the button and restores black text.
     */
    private void sendCaptcha() {

        String mobile = user().user.mobile;
        sendCaptcha.setEnabled(false);
        sendCaptcha.setTextColor(Color.WHITE);
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_credit_assign_send_captcha);
        param.ext(user());
        param.setMethod(0);
        param.setApiVersion("v3");
        param.setApiSubVersion("1.0");
        param.setDataModelClass(DMRcreditAssignSmsResult.class);
        param.setResourceType(ApiRequest.ServiceType.P2P);
        param.build();
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRcreditAssignSmsResult>() {

            @Override
            public void onSuccess(DMRcreditAssignSmsResult data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                ToastUtils.showToastResId(R.string.sms_captcha_sended);
                startRetryCaptchaTimer();

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                sendCaptcha.setEnabled(true);
                sendCaptcha.setTextColor(Color.BLACK);
                // A missing model or error gives the generic toast. Only the
                // MOBILE_SMS_CAPTCHA_ALREADY_SEND message gets the separate "already sent" toast.
                if (dataModel == null || dataModel.getError() == null) {
                    ToastUtils.showToastResId(R.string.sms_captcha_send_error);
                } else {
                    if ("MOBILE_SMS_CAPTCHA_ALREADY_SEND".equals(dataModel.getError().getMessage())) {
                        ToastUtils.showToastResId(R.string.sms_send_capcha_again_error);
                    } else {
                        ToastUtils.showToastResId(R.string.sms_captcha_send_error);
                    }
                }
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * POSTs the transfer; method 1 is POST in Volley's numbering. The rate is sent as a fraction
     * to 3 places, so 1.5 goes as "0.015", and an empty field is sent as 0.000. The blocking
     * dialog is shown after the request is queued, and both callbacks hide it.
     */
    private void doCreditAssign() {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_create_credit_assign);
        param.addRequestBodyParam("investId", investId);
        param.addRequestBodyParam("captcha", captcha.getText().toString());
        param.addRequestBodyParam("acceptAgreement", String.valueOf(true));
        String relativeDealRate= getRelativeDealRate();
        String rate = divide(TextUtils.isEmpty(relativeDealRate)?DEFAULT_DEAL_RATE:relativeDealRate , "100", 3);
        param.addRequestBodyParam("creditDealRate", rate);
        param.addRequestBodyParam("needValidate", String.valueOf(true));
        param.ext(user());
        param.setMethod(1);
        param.setApiVersion("v3");
        param.setApiSubVersion("1.0");
        param.setDataModelClass(DMRcreditAssignSmsResult.class);
        param.setResourceType(ApiRequest.ServiceType.P2P);
        param.build();
        FundManager.getInstance().sendPostRequest(param, new AopResponseListener<DMRcreditAssignSmsResult>() {
            @Override
            public void onSuccess(DMRcreditAssignSmsResult data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideUncancelableDialog();
                Spanned msg = Html.fromHtml(getString(R.string.msg_credit_assign_sucess, Formatter.formatClock(new Date())));
                showNormalTipsDlg(getString(R.string.label_credit_assign_sucess), msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                hideUncancelableDialog();
                // A captcha rejection maps to a local message; any other non-empty server message
                // is toasted as it is, and an empty one shows nothing.
                if (dataModel != null && dataModel.getError() != null && !TextUtils.isEmpty(dataModel.getError().getMessage())) {
                    if (dataModel.getError().getMessage().equals("ILLEGAL_MOBILE_CAPTCHA")) {
                        toast(getString(R.string.error_captcha));
                    } else {
                        toast(dataModel.getError().getMessage());
                    }
                }
                return super.onFailure(dataModel);
            }
        });
        showUncancelableDialog(0);
    }

    /**
     * Validates in a fixed order and stops at the first problem: the rate (empty, ".", or outside
     * 0 to 10), then the agreement, then the captcha. A bad rate is cleared and refocused, and
     * clearing it resets the figures to "--". Only the dialog's ok button submits, and every
     * button closes the dialog.
     */
    private void showCreditAssignDlg() {
        String rate = creditDealRate.getText().toString();
        if (TextUtils.isEmpty(rate) || ".".equals(rate) || !checkDealRate(rate)) {
            toast(R.string.msg_deal_rate_tips);
            creditDealRate.setText("");
            creditDealRate.requestFocus();
        } else if (!agreement.isChecked()) {
            toast(R.string.msg_aggree_credit_assign_rule);
        } else if (TextUtils.isEmpty(captcha.getText())) {
            toast(R.string.please_input_captcha);
        } else {
            showNormalDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ok:
                            doCreditAssign();
                            break;
                    }
                    hideNormalDialog();
                }
            }, getString(R.string.msg_credit_assign_confirm));
        }
    }

    /**
     * Opens the agreement page in the generated WebInfo_ activity as a normal web page, with the
     * URL from H5Urls. The click is logged first.
     */
    private void toCreditAssignRule() {
        statisticsEvent(getApplicationContext(), "click_transfer_agreement");
        Intent intent = new Intent(getBaseContext(), WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
        intent.putExtra("webview_inofo_url",  H5Urls.getInstance().getZzsmySpecialUrl());
        startActivity(intent);
    }

    /**
     * Turns a lone "." into an empty string so callers can treat it the same as no input; any
     * other text is returned unchanged.
     */
    private String getRelativeDealRate() {
        String dealRate = creditDealRate.getText().toString();
        if (TextUtils.isEmpty(dealRate) || ".".equals(dealRate)) {
            dealRate = "";
        }
        return dealRate;
    }

    private void setConfirmInvestViewState() {
        // Confirm is enabled only when the expected amounts are loaded and a rate, a captcha and
        // the agreement tick are all present.
        // The 0 to 10 range is checked later, in showCreditAssignDlg.
        if (creditAssignExpectedResult == null || TextUtils.isEmpty(creditDealRate.getText()) || ".".equals(creditDealRate.getText().toString()) || TextUtils.isEmpty(captcha.getText()) || !agreement.isChecked()) {
            confirmInvest.setEnabled(false);
        } else {
            confirmInvest.setEnabled(true);
        }
    }

    /**
     * An empty rate counts as valid here, so callers check for empty themselves. Both bounds are
     * inclusive: "0" and "10" pass, and "10.01" fails. The text must parse as a BigDecimal.
     */
    private boolean checkDealRate(String rate) {
        boolean result = true;
        if (TextUtils.isEmpty(rate)) {
            return result;
        }
        BigDecimal bigDecimal = new BigDecimal(rate);
        if (bigDecimal.compareTo(new BigDecimal(MIN_DEAL_RATE)) < 0 || bigDecimal.compareTo(new BigDecimal(MAX_DEAL_RATE)) > 0) {
            result = false;
        }
        return result;
    }

    /**
     * Every rate edit refreshes, in order, the plus and minus buttons, the derived figures and the
     * confirm button; programmatic setText calls from plus and minus also come through here.
     */
    private TextWatcher             dealRateWatch           = new TextWatcher() {
                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                }

                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {
                                                                    setMinusAndPlusViewState();
                                                                    initChagnedDataByDealRate();
                                                                    setConfirmInvestViewState();
                                                                }
                                                            };

    /**
     * A captcha edit can only change whether confirm is enabled.
     */
    private TextWatcher             captchaWatch            = new TextWatcher() {
                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                }

                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {
                                                                    setConfirmInvestViewState();
                                                                }
                                                            };

    /**
     * When the field loses focus, the rate is checked the same way as in showCreditAssignDlg. An
     * invalid value is cleared and focus is pulled back, so the user cannot leave with a bad rate.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
                                                                 @Override
                                                                 public void onFocusChange(View v, boolean hasFocus) {

                                                                     if (!hasFocus) {
                                                                         String dealRate = creditDealRate.getText().toString();
                                                                         if (TextUtils.isEmpty(dealRate) || ".".equals(dealRate) || !checkDealRate(dealRate)) {
                                                                             toast(R.string.msg_deal_rate_tips);
                                                                             creditDealRate.setText("");
                                                                             creditDealRate.requestFocus();
                                                                         }
                                                                         setConfirmInvestViewState();
                                                                     }

                                                                 }
                                                             };

    /**
     * Asks the user to confirm the mobile number on the account before any SMS is requested; only
     * ok calls sendCaptcha, and every button closes the dialog.
     */
    public void showCaptchaConfirmDlg() {
        showNormalDlg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        sendCaptcha();
                        break;
                }
                hideNormalDialog();
            }
        }, getString(R.string.msg_captcha_mobile_confirm) + "\n" + user().user.mobile);
    }

    /**
     * An empty rate is judged as 0.0. Minus is disabled at or below 0 and plus at or above 10, so
     * a typed 12 disables plus and enables minus. Moving the cursor to the end keeps typing after
     * a programmatic setText.
     */
    private void setMinusAndPlusViewState() {
        String relativeDealRate = getRelativeDealRate();
        String s = TextUtils.isEmpty(relativeDealRate) ? DEFAULT_DEAL_RATE : relativeDealRate;
        BigDecimal bigDecimal = new BigDecimal(s);
        if (bigDecimal.compareTo(new BigDecimal(MIN_DEAL_RATE)) <= 0) {
            minus.setEnabled(false);
        } else {
            minus.setEnabled(true);
        }
        if(bigDecimal.compareTo(new BigDecimal(MAX_DEAL_RATE)) >=0 ) {
            plus.setEnabled(false);
        } else {
            plus.setEnabled(true);
        }

        if (!TextUtils.isEmpty(creditDealRate.getText()))
            creditDealRate.setSelection(creditDealRate.length());
    }

    /**
     * All four helpers treat a null or empty operand as "0", compute exactly in BigDecimal, then
     * round HALF_UP to the given scale and return the string form: add("1.005", "", 2) gives
     * "1.01".
     */
    private String add(String lString, String rString, int position) {
        if(TextUtils.isEmpty(lString)) {
            lString ="0";
        }
        if(TextUtils.isEmpty(rString)) {
            rString ="0";
        }
        BigDecimal bigDecimal = new BigDecimal(lString);
        BigDecimal result = bigDecimal.add(new BigDecimal(rString));
        return result.setScale(position,BigDecimal.ROUND_HALF_UP).toString();
    }

    private String subtract(String lString, String rString, int position) {
        if(TextUtils.isEmpty(lString)) {
            lString ="0";
        }
        if(TextUtils.isEmpty(rString)) {
            rString ="0";
        }
        BigDecimal bigDecimal = new BigDecimal(lString);
        BigDecimal result = bigDecimal.subtract(new BigDecimal(rString));
        return result.setScale(position,BigDecimal.ROUND_HALF_UP).toString();
    }


    private String multiply(String lString, String rString, int position) {
        if(TextUtils.isEmpty(lString)) {
            lString ="0";
        }
        if(TextUtils.isEmpty(rString)) {
            rString ="0";
        }
        BigDecimal bigDecimal = new BigDecimal(lString);
        BigDecimal result = bigDecimal.multiply(new BigDecimal(rString));
        return result.setScale(position,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * The exact divide needs a quotient that terminates. Here the divisor is always "100", which
     * guarantees that; an empty divisor would become "0" and make the division throw.
     */
    private String divide(String lString, String rString, int position) {

        if(TextUtils.isEmpty(lString)) {
            lString ="0";
        }
        if(TextUtils.isEmpty(rString)) {
            rString ="0";
        }
        BigDecimal bigDecimal = new BigDecimal(lString);
        BigDecimal result = bigDecimal.divide(new BigDecimal(rString));
        return result.setScale(position,BigDecimal.ROUND_HALF_UP).toString();
    }


}
