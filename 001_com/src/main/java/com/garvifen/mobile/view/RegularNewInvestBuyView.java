/*
 * Drives the buy panel on a loan detail screen: it inflates its layout, shows either a regular
 * loan or a transfer listing, and turns a typed amount into an expected-earnings figure. For a
 * regular loan, bindData builds the duration and fills the top fields, then applyLoanStatus picks
 * one state method by the status name, and that method sets the button, amount field, coupon row
 * and hint. Each edit of the amount goes through moneyWatcher into setExpectedData, and amounts at
 * or above the minimum start the countdown that leads to the prompt dialogs. The three
 * CountDownTimer fields are shared by the state methods, the dialogs and cancelTimers. The host
 * context is cast to LoanDetailHost for login, loan id, refresh and scroll actions, while a
 * transfer listing takes a separate path keyed on its own status.
 */
package com.garvifen.mobile.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.ChannelDataManager;
import com.garvifen.mobile.manager.DataLoadListener;
import com.garvifen.mobile.manager.PromptListener;
import com.garvifen.mobile.manager.PromptManager;
import com.garvifen.mobile.util.GarvifenUtils;
import com.garvifen.mobile.util.PercentCalculator;
import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.Duration;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.RepaymentMethod;
import com.garvifen.model.enums.TargetAssignType;
import com.garvifen.model.enums.TransferLoanStatue;

import java.util.Date;

/**
 * 产品详情页投资购买面板
 */
public class RegularNewInvestBuyView extends BaseFrameLayout<BaseLoanDetailInfo> {

    public static final String EMPTY_TEXT = "";

    public static final int DEFAULT_INT = 0;

    public Button investButton;

    public EditText investMoneyEdit;

    public TextView expectedMoneyText;

    TextView rightLabel1;

    private TextView leftLabel2;

    private View leftValueArea;

    private TextView leftValue1;

    private TextView leftValue2;

    private View rightLabelArea;

    private TextView rightLabel2;

    private View rightValueArea;

    TextView rightValue1;

    private TextView ruleTip;

    private TextView ruleTipPrefix;

    private TextView ruleTipSuffix;

    private View expectedEarningsArea;

    public TextView expectedMoneyOtherText;
    private View leftLabelArea;
    private TextView leftLabel1;

    RelativeLayout couponLayout;

    private ImageView rightValue2Image;

    public TextView couponText;

    private View rightValue2Layout;

    TextView rightValue2;

    private final String tag = "RegularNewInvestBuyView";
    private PopupWindow popupWindow;
    /**
     * Gates startCountdown so that its timer is started only once. startCountdown clears it after
     * the first start, and no method in this class sets it back to true, so the timeout dialog's
     * "wait" choice only restarts the countdown while it is still true.
     */
    boolean shouldStartTimer = true;
    /**
     * Starts true and is cleared by moneyWatcher on the first text change after showRegularInfo
     * registers it.
     */
    boolean amountInitialized = true;
    /**
     * Runs from serverTime up to openTime for a scheduled loan. It is replaced by
     * startRemindTimer, and startTimers and cancelTimers stop it.
     */
    CountDownTimer expireTimer;
    /**
     * Shared slot for both the pre-open countdown built by startCountdown and the 120-second wait
     * built by startTimeoutTimer. Creating either one cancels whatever the slot held.
     */
    CountDownTimer timeoutTimer;

    /**
     * Runs over remainingTime for an opened loan and asks the host to refresh when it ends. The
     * scheduled and sold-out states cancel it, and so does cancelTimers.
     */
    CountDownTimer cancelTimer;

    /**
     * Set only by bindData for a regular loan. The state methods, setExpectedData, moneyWatcher
     * and the timers all read it, so they need a regular loan to have been bound first.
     */
    RegularDetailInvestInfo loanInfo;
    private TransferDetailInvestInfo transferInvestInfo;
    private View infoTextLayout;
    private TextView infoTextView;

    private View newUserTipView;
    private TextView newUserMoneyText;
    /**
     * Receives the bound loan when the repayment-method value or its icon is used; a null listener
     * makes both do nothing.
     */
    OnRepayStatusViewClickListener repayStatusViewClickListener;

    public RegularNewInvestBuyView(Context context) {
        super(context);
    }

    public RegularNewInvestBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularNewInvestBuyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Writes the expected interest for the given amount into expectedMoneyText, using loanInfo's
     * rate, repayment method and the duration set up by buildDuration.
     */
    public void setExpectedData(double money) {
        double rate = loanInfo.annualRate;
        if (loanInfo.productType != null && loanInfo.productType.equals("BILL")) {
            // BILL products use simple daily interest on a 360-day year. For example, 90 days at a
            // rate of 7.2 on 10000 gives 90 × (7.2 / 100 / 360) × 10000 = 180, shown as "180.00".
            double expected = loanInfo.duration.days * (rate / 100.0 / 360.0) * money;
            expectedMoneyText.setText(String.format("%1$.2f", expected));
        } else {
            // Other products delegate to PercentCalculator. An empty result leaves the previous
            // text in place rather than blanking it.
            String expected = PercentCalculator.calculateInterest(money, rate, loanInfo.repaymentMethod,
                    loanInfo.duration);
            if (!TextUtils.isEmpty(expected)) {
                expectedMoneyText.setText(expected);
            }
        }

        // Only a float-rate privilege writes the second line. Without one, expectedMoneyOtherText
        // keeps whatever it last showed.
        PrivilegeWraper privilegeWraper = loanInfo.getPrivilegeWraper();
        if (privilegeWraper != null && privilegeWraper.isFloatRatePrivilege()) {
            StringBuilder builder = new StringBuilder();
            builder.append("+");
            // A minimum rate of exactly 0.0 is written as "0.00" without calling the calculator.
            if (privilegeWraper.getMinRate() != null ? privilegeWraper.getMinRate() == 0.0 : false) {
                builder.append("0.00");
            } else {
                String expectedMin = PercentCalculator.calculateInterest(money, privilegeWraper.getMinRate(),
                        loanInfo.repaymentMethod, loanInfo.duration);
                if (!TextUtils.isEmpty(expectedMin)) {
                    builder.append(expectedMin);
                }
            }
            // The upper bound is added only for a positive maximum rate with a non-empty result. A
            // minimum text of 12.00 and a maximum text of 18.00 give "+12.00~18.00", and with no
            // usable maximum the line stays "+12.00".
            if (privilegeWraper.getMaxRate() != null ? privilegeWraper.getMaxRate() > 0 : false) {
                String expectedMax = PercentCalculator.calculateInterest(money, privilegeWraper.getMaxRate(),
                        loanInfo.repaymentMethod, loanInfo.duration);
                if (!TextUtils.isEmpty(expectedMax)) {
                    builder.append("~");
                    builder.append(expectedMax);
                }
            }
            expectedMoneyOtherText.setText(builder.toString());
        }
    }

    /**
     * Returns the raw field text, including any grouping commas, or the empty string when the
     * field has no Editable.
     */
    public String getInvestMoney() {
        Editable editable = this.investMoneyEdit.getText();
        if (editable != null) {
            return editable.toString();
        }
        return EMPTY_TEXT;
    }

    /**
     * Used by both prompt dialogs to quote the chosen amount. When nothing is typed they quote the
     * hint instead, which updateExpectedHint sets to the step-increment text.
     */
    public String getInvestMoneyWithHint() {
        String investMoney = getInvestMoney();
        if (TextUtils.isEmpty(investMoney)) {
            return getInvestMoneyHint();
        } else {
            return investMoney;
        }
    }

    public String getInvestMoneyHint() {
        CharSequence hint = this.investMoneyEdit.getHint();
        if (hint != null) {
            return hint.toString();
        }
        return EMPTY_TEXT;
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.investMoneyEdit.addTextChangedListener(watcher);
    }

    /**
     * Puts an amount in the field and moves the cursor to its end.
     */
    public void setInvestMoney(double money) {
        String moneyString = String.valueOf(money);
        // String.valueOf on a double always has a dot for finite values (5000.0 gives "5000.0",
        // 1.0E7 gives "1.0E7"), so every finite amount goes through the shared amount format; only
        // NaN and Infinity are written raw.
        if (moneyString != null && moneyString.contains(".")) {
            moneyString = Formatter.getAmountFormat().format(money);
        }
        this.investMoneyEdit.setText(moneyString);
        this.investMoneyEdit.setSelection(moneyString.length());
    }

    public void setInevestButtonEnabled(boolean enabled) {
        this.investButton.setEnabled(enabled);
    }

    public void setInvestExpectedMoney(String expectedMoney) {
        this.expectedMoneyText.setText(expectedMoney);
    }

    @Override
    protected void initViews() {
        // Inflated without a parent and attached by addView below, so the layout's root params
        // come from this FrameLayout.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.wt_invest_buy_pannel_new, null);
        investButton = (Button) rootView.findViewById(R.id.invest_btn_buy);
        investMoneyEdit = (EditText) rootView.findViewById(R.id.invest_edt_money);

        expectedEarningsArea = rootView.findViewById(R.id.invest_expected_earnings_area);
        expectedMoneyText = (TextView) rootView.findViewById(R.id.invest_expected_money);
        expectedMoneyOtherText = (TextView) rootView.findViewById(R.id.invest_expected_money_other);

        leftLabelArea = rootView.findViewById(R.id.invest_left_label);
        leftLabel1 = (TextView) rootView.findViewById(R.id.invest_left_label_1);
        leftLabel2 = (TextView) rootView.findViewById(R.id.invest_left_label_2);
        leftValueArea = rootView.findViewById(R.id.invest_left_value);
        leftValue1 = (TextView) rootView.findViewById(R.id.invest_left_value_1);
        leftValue2 = (TextView) rootView.findViewById(R.id.invest_left_value_2);

        rightLabelArea = rootView.findViewById(R.id.invest_right_label);
        rightLabel1 = (TextView) rootView.findViewById(R.id.invest_right_label_1);
        rightLabel2 = (TextView) rootView.findViewById(R.id.invest_right_label_2);
        rightValueArea = rootView.findViewById(R.id.invest_right_value);
        rightValue1 = (TextView) rootView.findViewById(R.id.invest_right_value_1);
        rightValue2 = (TextView) rootView.findViewById(R.id.invest_right_value_2);
        rightValue2Image = (ImageView) rootView.findViewById(R.id.invest_right_value_2_image);
        rightValue2Layout = rootView.findViewById(R.id.invest_right_value_2_layout);
        // Both the value text and its icon forward the currently bound loanInfo, which is null
        // until a regular loan has been bound.
        rightValue2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (repayStatusViewClickListener != null) {
                    repayStatusViewClickListener.onRepayStatusViewClick(loanInfo);
                }
            }

        });
        // The listener consumes every touch event by returning true, and it fires the callback on
        // ACTION_DOWN only.
        rightValue2Image.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (repayStatusViewClickListener != null) {
                            repayStatusViewClickListener.onRepayStatusViewClick(loanInfo);
                        }
                        break;
                }
                return true;
            }

        });

        ruleTipPrefix = (TextView) rootView.findViewById(R.id.invest_rule_tip_prefix);
        ruleTip = (TextView) rootView.findViewById(R.id.invest_rule_tip);
        ruleTipSuffix = (TextView) rootView.findViewById(R.id.invest_rule_tip_sufix);

        infoTextLayout = rootView.findViewById(R.id.invest_info_text_layout);
        infoTextView = (TextView) rootView.findViewById(R.id.invest_info_text_view);
        newUserTipView = rootView.findViewById(R.id.invest_rule_new_user_tip_view);
        newUserMoneyText = (TextView) rootView.findViewById(R.id.invest_rule_new_user_money);
        addView(rootView);

        // The amount field starts empty, disabled and unfocusable, and it accepts digits only. The
        // regular state methods and showTransferInfo re-enable it as the status allows.
        investMoneyEdit.setText("");
        investMoneyEdit.setEnabled(false);
        investMoneyEdit.setFocusable(false);
        investMoneyEdit.setKeyListener(DigitsKeyListener.getInstance(
                "1234567890"));
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.couponLayout);
        // Tapping the coupon row opens the coupon list in the host context; the row is hidden by
        // every state except scheduled and opened.
        couponLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GarvifenUtils.openCouponList(context);
            }

        });
        couponText = (TextView) rootView.findViewById(R.id.textView_coupon);
    }

    public void setOnOnRepayStatusViewClickListener(
            OnRepayStatusViewClickListener listener) {
        this.repayStatusViewClickListener = listener;
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {
    }

    /**
     * Entry point for new data. A null argument is ignored, and a type other than the two detail
     * classes leaves the panel unchanged.
     */
    @Override
    protected void bindData(BaseLoanDetailInfo data) {
        if (data == null) {
            return;
        }
        // buildDuration must run before showRegularInfo, because setExpectedData reads
        // loanInfo.duration for both the BILL formula and the calculator.
        if (data instanceof RegularDetailInvestInfo) {
            loanInfo = (RegularDetailInvestInfo) data;
            buildDuration();
            showRegularInfo(loanInfo);
        } else if (data instanceof TransferDetailInvestInfo) {
            showTransferInfo((TransferDetailInvestInfo) data);
        }
    }

    private void showRegularInfo(RegularDetailInvestInfo loanInfo) {
        // The watcher is added again on every regular bind, and no method in this class removes
        // it.
        this.investMoneyEdit.addTextChangedListener(moneyWatcher);
        // set left top data
        this.leftValue1.setText(Formatter.formatIntegerString(String.valueOf(loanInfo.minInvestAmount)));
        this.leftLabel2.setText("募集资金");
        this.leftValue2.setText(
                Formatter.formatIntegerString(String.valueOf(loanInfo.raisedAmount)));
        // set right top data
        if (!loanInfo.repaymentMethod.equals("YearlyInterest")) {
            this.rightValue2.setText(
                    RepaymentMethod.valueOf(loanInfo.repaymentMethod).getKey());
        }
        this.ruleTip.setText(String.valueOf(loanInfo.stepAmount));
        PrivilegeWraper wraper = loanInfo.getPrivilegeWraper();
        if (wraper != null) {
            // A new-user privilege shows the tip with maxInvestAmount as the per-person limit; any
            // other privilege hides the tip.
            if (wraper.isNewUserPrivilege()) {
                this.newUserTipView.setVisibility(View.VISIBLE);
                this.newUserMoneyText.setText(String.valueOf(loanInfo.maxInvestAmount));
            } else {
                this.newUserTipView.setVisibility(View.GONE);
            }
            // The privilege description fills the info row, and a missing privilege or an empty
            // description hides that row.
            String des = wraper.getWrapedDes();
            if (!TextUtils.isEmpty(des)) {
                this.infoTextLayout.setVisibility(VISIBLE);
                this.infoTextView.setText(des);
            } else {
                this.infoTextLayout.setVisibility(GONE);
            }

        } else
            this.infoTextLayout.setVisibility(GONE);


        // Status is applied first because most state methods end with setExpectedData(0). The
        // block below then re-applies a typed amount on top of that reset, and an unparsable
        // amount is only logged.
        applyLoanStatus(loanInfo);
        if (!TextUtils.isEmpty(this.investMoneyEdit.getText().toString())) {
            try {
                double money = Double
                        .parseDouble(investMoneyEdit.getText().toString());
                setExpectedData(money);
            } catch (NumberFormatException e) {
                Logger2.log(tag, e.getMessage());
            }
        } else {
            setExpectedData(0);
        }

    }

    /**
     * Replaces the second left label with the transfer restriction. Any assignType other than the
     * three shown leaves leftValue2 as showRegularInfo set it, which is the raised amount.
     */
    private void showAssignableStatus() {
        this.leftLabel2.setText("债权转让");
        if (this.loanInfo.assignType.equals("NORMALASSIGNABLE")) {
            this.leftValue2.setText("可转让");
        } else if (this.loanInfo.assignType.equals("ONCEASSIGNABLE")) {
            this.leftValue2.setText("一对一转让");
        } else if (this.loanInfo.assignType.equals("NONEASSIGNABLE")) {
            this.leftValue2.setText("不可转让");
        }
    }

    private void showSoldOutState() {
        // Stopping cancelTimer keeps the host refresh that startTimers scheduled from firing after
        // the loan has sold out.
        if (cancelTimer != null)
            cancelTimer.cancel();
        updateExpectedHint();
        investButton
                .setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        long timeRemaining = loanInfo.finishTime - loanInfo.openTime;

        this.rightLabel1.setText("售罄日期");
        // finishTime is read as epoch milliseconds for the sold-out date.
        this.rightValue1.setText(Formatter.formatDate((new Date(loanInfo.finishTime))));
        investMoneyEdit.setFocusable(false);
        investMoneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);
        setExpectedData(0);
    }

    /**
     * 已计息状态
     */
    private void showInterestDateState() {
        updateExpectedHint();
        investButton
                .setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        long timeRemaining = loanInfo.finishTime - loanInfo.openTime;

        this.rightLabel1.setText("计息日期");
        // Shows settleTime as the interest start date; the field and coupon row are locked in the
        // same way as the sold-out state.
        this.rightValue1.setText(Formatter.formatDate((new Date(loanInfo.settleTime))));
        investMoneyEdit.setFocusable(false);
        investMoneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);
        setExpectedData(0);
    }

    /**
     * 已清算状态
     */
    private void showClearedState() {
        updateExpectedHint();
        // A cleared loan also shows whether it can be transferred, overwriting the raised amount
        // in the second left value.
        this.showAssignableStatus();
        investButton
                .setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        this.rightLabel1.setText(EMPTY_TEXT);
        this.rightValue1.setText(EMPTY_TEXT);
        investMoneyEdit.setFocusable(false);
        investMoneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);
        setExpectedData(0);
    }

    /**
     * 已流标状态
     */
    private void showFailedState() {
        updateExpectedHint();
        investButton
                .setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        this.rightLabel1.setText(EMPTY_TEXT);
        this.rightValue1.setText(EMPTY_TEXT);
        investMoneyEdit.setFocusable(false);
        investMoneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);
        setExpectedData(0);
    }

    /**
     * 逾期状态
     */
    private void showOverdueState() {
        updateExpectedHint();
        investButton
                .setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        this.rightLabel1.setText(EMPTY_TEXT);
        this.rightValue1.setText(EMPTY_TEXT);
        investMoneyEdit.setFocusable(false);
        investMoneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);
        setExpectedData(0);
    }

    /**
     * Maps the status string to one state method. The button is disabled up front and only
     * showOpenedState turns it back on, so an unrecognised status leaves it disabled with no other
     * state changes.
     */
    private void applyLoanStatus(RegularDetailInvestInfo info) {
        investButton.setClickable(false);
        investButton.setEnabled(false);
        // contentEquals compares with the enum constant's name, so the status must match it
        // exactly, including case.
        if (info.status.contentEquals(LoanStatus.FINISHED.name())) {
            // 已售罄
            showSoldOutState();
        } else if (info.status.contentEquals(LoanStatus.SETTLED.name())) {
            // 已计息
            showInterestDateState();
        } else if (info.status.contentEquals(LoanStatus.CLEARED.name())) {
            // 已清算
            showClearedState();
        } else if (info.status.contentEquals(LoanStatus.FAILED.name())) {
            // 已流标
            showFailedState();
        } else if (info.status.contentEquals(LoanStatus.SCHEDULED.name())) {
            // 预发布
            showScheduledState();
        } else if (info.status.contentEquals(LoanStatus.OVERDUE.name())) {
            // 逾期状态
            showOverdueState();
        } else if (info.status.contentEquals(LoanStatus.OPENED.name())) {
            // 开放投资
            showOpenedState();
        } else if (info.status.contentEquals(LoanStatus.CANCELED.name())) {
            // 取消状态 隐藏预期收益
            showCanceledState();
        }
    }

    /**
     * Recomputes the expected earnings and drives the pre-open countdown from each edit of the
     * amount.
     */
    TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (amountInitialized) {
                amountInitialized = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field does nothing here, so the previous expected figure stays on
            // screen.
            if (!TextUtils.isEmpty(s.toString())) {
                double money = 0;
                try {
                    money = Double.parseDouble(s.toString().replace(",", ""));
                    // An amount at or above the minimum starts the countdown, and anything lower
                    // cancels it when a timeoutTimer exists.
                    if(money >=  loanInfo.minInvestAmount) {
                        startCountdown(loanInfo.openTime - loanInfo.serverTime);
                    } else if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                }catch (NumberFormatException e) {
                    Logger2.log(tag, e.getMessage());
                }
                // When parsing fails, money stays 0, so the expected figure is reset to the
                // zero-amount result.
                setExpectedData(money);
            }
        }
    };

    /**
     * The time is normally openTime minus serverTime. A value of zero or less makes CountDownTimer
     * finish at once, and onFinish here is empty.
     */
    private void startCountdown(long time) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        // Ticks about every 10 seconds, with the first tick right at start. With 125000, the ticks
        // near 125000, 115000 and so on down to 65000 each fall in the 60000–130000 band and each
        // send a handler message. The tick near 55000 then cancels the timer and shows the prompt.
        timeoutTimer = new CountDownTimer(time, 10000) {

            public void onTick(long millisUntilFinished) {
                // Once under a minute remains, the countdown stops itself and offers the choice
                // between waiting, which starts the 120-second wait, and choosing again, which
                // scrolls the host.
                if (millisUntilFinished < 60000) {
                    timeoutTimer.cancel();
                    if (millisUntilFinished > 0) {
                        PromptManager.getInstance().showDialog(
                                "提示",
                                "您已选定" + TextUtils.concat("￥",
                                        getInvestMoneyWithHint()).toString()
                                        + "，\n访问服务器可能会稍慢",
                                "继续等待", "重新选择",
                                new PromptListener() {

                                    @Override
                                    public void onYesClick() {
                                        startTimeoutTimer();
                                    }

                                    // context must be a LoanDetailHost; the cast fails with
                                    // ClassCastException otherwise. The same holds for every cast
                                    // of context in this class.
                                    @Override
                                    public void onNoClick() {
                                        ((LoanDetailHost) context)
                                                .onScrollToInvestAction();
                                    }

                                    @Override
                                    public void onYesButtonClick() {
                                    }

                                    @Override
                                    public void onNoButtonClick() {
                                    }
                                });
                    }
                } else if (millisUntilFinished < 130000) {
                    // Each message makes timerHandler build and show a new AlertDialog, so every
                    // tick in this band shows another one.
                    timerHandler.sendEmptyMessage(0);
                }
            }

            public void onFinish() {
            }
        };
        // Later calls still cancel the running timer, and they leave the slot holding a timer that
        // is not started. After the first start, each qualifying keystroke therefore stops the
        // countdown.
        if (shouldStartTimer) {
            timeoutTimer.start();
            shouldStartTimer = false;
        }
    }

    /**
     * Replaces whatever timeoutTimer held with a 120-second wait. It is reached from the countdown
     * prompt's wait choice and from timerHandler's retry button.
     */
    final void startTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        timeoutTimer = new CountDownTimer(120000, 10000) {

            public void onTick(long millisUntilFinished) {
            }

            // When the wait ends, the user can either scroll back to the invest area or wait
            // another minute through startCountdown(60000).
            public void onFinish() {
                PromptManager.getInstance().showDialog("提示", "访问服务器超时", "确定", "再等一会儿:)",
                        new PromptListener() {

                            @Override
                            public void onYesClick() {
                                ((LoanDetailHost) context)
                                        .onScrollToInvestAction();
                            }

                            @Override
                            public void onNoClick() {
                                // The extra minute runs only while shouldStartTimer is still true;
                                // after the countdown has been started once, this choice does
                                // nothing.
                                if (shouldStartTimer) {
                                    startCountdown(60000);
                                }
                            }

                            @Override
                            public void onYesButtonClick() {
                            }

                            @Override
                            public void onNoButtonClick() {
                            }
                        });
            }
        };
        timeoutTimer.start();
    }

    /**
     * Replaces any previous expireTimer with one lasting until openTime by the server clock. Both
     * callbacks are empty, so it only occupies expireTimer until it ends or is cancelled.
     */
    private void startRemindTimer() {
        long timeRemaining = loanInfo.openTime
                - loanInfo.serverTime;
        if (expireTimer != null) {
            expireTimer.cancel();
            expireTimer = null;
        }

        // When openTime is not after serverTime, no timer is created and expireTimer stays null.
        if (timeRemaining > 0) {
            expireTimer = new CountDownTimer(timeRemaining, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                }
            };
            expireTimer.start();
        }
    }

    /**
     * A scheduled loan accepts an amount, but its button keeps the disabled look and the disabled
     * state that applyLoanStatus set.
     */
    private void showScheduledState() {

        this.showAssignableStatus();
        if(cancelTimer != null)
            cancelTimer.cancel();
        updateExpectedHint();

        investMoneyEdit.setFocusable(true);
        investMoneyEdit.setEnabled(true);
        investMoneyEdit.setFocusableInTouchMode(true);
        investMoneyEdit.requestFocus();
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        expectedEarningsArea.setVisibility(View.VISIBLE);

        // Coupons are queried only for a logged-in host, and the coupon row is hidden otherwise.
        refreshCoupon();
        startRemindTimer();
    }

    /**
     * An opened loan re-enables buying and then re-checks any typed amount against
     * minInvestAmount.
     */
    final void showOpenedState() {
        updateExpectedHint();
        investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
        investButton.setClickable(true);
        investButton.setEnabled(true);
        if (!TextUtils.isEmpty(investMoneyEdit.getText().toString())) {
            // Commas are stripped before parsing. An amount below the minimum, such as 500 with a
            // minimum of 1000, disables the button again.
            double maxPrivilegeMoney = Double.parseDouble(investMoneyEdit
                    .getText().toString().replace(",", "").toString());
            if (maxPrivilegeMoney < loanInfo.minInvestAmount) {
                investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
                investButton.setClickable(false);
                investButton.setEnabled(false);
            } else {
                investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
                investButton.setClickable(true);
                investButton.setEnabled(true);
            }
        } else {
            // 无金额 重置投资按钮
            investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
            investButton.setClickable(true);
            investButton.setEnabled(true);
        }
        investMoneyEdit.setFocusable(true);
        investMoneyEdit.setEnabled(true);
        investMoneyEdit.setFocusableInTouchMode(true);
        investMoneyEdit.requestFocus();
        expectedEarningsArea.setVisibility(View.VISIBLE);
        refreshCoupon();

        // startTimers cancels the reminder and countdown timers and schedules the host refresh for
        // the end of remainingTime.
        startTimers();
    }

    /**
     * Calls the host's isLogin on each status bind that reaches here, which happens for the
     * scheduled and opened states.
     */
    private void refreshCoupon() {
        if (((LoanDetailHost) context).isLogin()) {
            this.loadCoupons();
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a coupon query for the host's loan id. Neither callback reads result or data: the
     * label shows the querying text while loading and the choose-a-coupon prompt once loading
     * ends, whatever the outcome.
     */
    public void loadCoupons() {
        LoanDetailHost activityContext = (LoanDetailHost) context;
        ChannelDataManager.getInstance(this.context).loadCoupons(new DataLoadListener() {

            @Override
            public void onDataLoadFinished(boolean result, Object data) {
                couponText.setText("请选择有效的优惠券");
            }

            @Override
            public void onDataStartLoading() {
                couponText.setText("查询中...");
            }

        }, activityContext.getLoanId(), EMPTY_TEXT);
    }

    /**
     * With a typed amount, it only recomputes the expected figure. Otherwise it sets the field's
     * hint from stepAmount and maxInvestAmount and resets the expected figure to zero.
     */
    final void updateExpectedHint() {
        LoanDetailHost conext = (LoanDetailHost) context;
        // The typed text is parsed without stripping commas, unlike moneyWatcher and
        // showOpenedState.
        if (!TextUtils.isEmpty(this.investMoneyEdit.getText())) {
            double money = Double.parseDouble(investMoneyEdit.getText()
                    .toString());
            setExpectedData(money);
            return;
        }

        // 预发标 显示投标最高金额
        double money = 0;
        // Both branches pick the smaller of investableAmount and maxInvestAmount. For example,
        // 3000 investable with a 5000 maximum gives 3000.
        if (loanInfo.getPrivilegeWraper() != null && loanInfo.getPrivilegeWraper().isNewUserPrivilege()) {
            if(loanInfo.investableAmount < loanInfo.maxInvestAmount)
                money = loanInfo.investableAmount;
            else
                money = loanInfo.maxInvestAmount;
        } else {
            if(loanInfo.investableAmount >= loanInfo.maxInvestAmount) {
                money = loanInfo.maxInvestAmount;
            } else {
                money = loanInfo.investableAmount;
            }
            setExpectedData(DEFAULT_INT);
        }

        // The availableAmount branches differ only in local values. Both end with the same hint
        // choice and a zero expected figure.
        if(loanInfo.availableAmount > 0) {
            if(loanInfo.availableAmount >= money) {
                int amount = (int) money;
            } else if(loanInfo.availableAmount < loanInfo.minInvestAmount) {
                int amount = (int) money;
            } else if(loanInfo.availableAmount >= loanInfo.minInvestAmount) {
                // Rounds the available amount down to a whole number of steps above the minimum.
                // With 12345 available, a minimum of 1000 and a step of 100, this gives (11345 /
                // 100) × 100 + 1000 = 12300.
                int amount = (int)(loanInfo.availableAmount - loanInfo.minInvestAmount)/loanInfo.stepAmount * loanInfo.stepAmount + loanInfo.minInvestAmount;
                if(!TextUtils.isEmpty(loanInfo.loanType) && loanInfo.loanType.equals("BILL")
                        && money - amount > 0 && money - amount < loanInfo.stepAmount) {
                    int adjustedAmount = (int) money - loanInfo.stepAmount;
                }
            }
            // A new-user privilege adds the per-person maximum to the step text. With step 100 and
            // maximum 5000, the hint reads "100元递增,每人最多可投5000元".
            if(loanInfo.getPrivilegeWraper() != null && loanInfo.getPrivilegeWraper().isNewUserPrivilege()) {
                String openSale = loanInfo.stepAmount + "元递增,每人最多可投" + loanInfo.maxInvestAmount + "元";
                investMoneyEdit.setHint(openSale);
            } else {
                String openSale = loanInfo.stepAmount + "元递增";
                investMoneyEdit.setHint(openSale);
            }
            setExpectedData(DEFAULT_INT);
            return;
        } else {
            // Both inner branches write the same hint, so investableAmount does not change the
            // result here.
            if(loanInfo.getPrivilegeWraper() != null && loanInfo.getPrivilegeWraper().isNewUserPrivilege()) {
                if(loanInfo.investableAmount >= loanInfo.maxInvestAmount) {
                    String openSale = loanInfo.stepAmount + "元递增,每人最多可投" + loanInfo.maxInvestAmount + "元";
                    investMoneyEdit.setHint(openSale);
                } else {
                    String openSale = loanInfo.stepAmount + "元递增,每人最多可投" + loanInfo.maxInvestAmount + "元";
                    investMoneyEdit.setHint(openSale);
                }
            } else {
                String openSale = loanInfo.stepAmount + "元递增";
                investMoneyEdit.setHint(openSale);
            }
            setExpectedData(DEFAULT_INT);
            return;
        }
    }

    /**
     * Called only from showOpenedState. It stops the reminder and countdown timers and, when
     * remainingTime is positive, replaces cancelTimer with one that refreshes the host at its end.
     */
    private void startTimers() {
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        long timeRemaining = loanInfo.remainingTime ;
        if (timeRemaining > 0) {
            if(cancelTimer != null)
                cancelTimer.cancel();
            cancelTimer = new CountDownTimer(timeRemaining, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished <= 0) {
                        ((LoanDetailHost) context).doRefresh();
                    }
                }

                // Asking the host to refresh causes it to re-bind the panel under the loan's new
                // status.
                public void onFinish() {
                    ((LoanDetailHost) context).doRefresh();
                }
            };
            cancelTimer.start();
        }
    }

    /**
     * 已取消状态
     */
    private void showCanceledState() {
        investButton
                .setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        this.rightLabel1.setText(EMPTY_TEXT);
        this.rightValue1.setText(EMPTY_TEXT);
        // Only focusability is turned off here; the field's enabled state stays as initViews or an
        // earlier bind left it. The hint is cleared rather than rebuilt by updateExpectedHint.
        investMoneyEdit.setFocusable(false);
        expectedEarningsArea.setVisibility(View.GONE);
        investMoneyEdit.setHint(EMPTY_TEXT);
        couponLayout.setVisibility(View.GONE);
        setExpectedData(0);
    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * created the view. The message content is ignored, and every message shows the dialog.
     */
    Handler timerHandler = new Handler() {
        public void handleMessage(Message msg) {

            new AlertDialog.Builder(context)
                    .setTitle("该项目被人抢走了")
                    .setMessage("您已选定" + TextUtils.concat("￥", getInvestMoneyWithHint())
                            .toString()
                            + ",\n是否重新查询他人已投资金额并返回信息?")
                    .setPositiveButton("重新查询",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface,
                                        int i) {
                                    Toast.makeText(context,
                                            "重新请求他人已投数据...", Toast.LENGTH_SHORT)
                                            .show();
                                    // Retrying starts the 120-second wait, which ends in the
                                    // timeout prompt.
                                    startTimeoutTimer();
                                }
                            })
                    .setNegativeButton("重新选择",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface,
                                        int i) {
                                    Toast.makeText(context,
                                            "请重新选择投资金额", Toast.LENGTH_SHORT)
                                            .show();
                                    ((LoanDetailHost) context).onScrollToInvestAction();
                                }
                            })
                    .show();
        }
    };

    /**
     * Fills the panel from a transfer listing. Unlike the digits-only regular field, this field
     * accepts decimals, and it does not add moneyWatcher.
     */
    private void showTransferInfo(TransferDetailInvestInfo info) {
        investMoneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        investMoneyEdit.setText(EMPTY_TEXT);
        investMoneyEdit.setEnabled(true);
        investMoneyEdit.setFocusable(true);
        investMoneyEdit.setFocusableInTouchMode(true);
        transferInvestInfo = info;

        // left top data
        this.leftLabel1.setText(info.originalValueLabel);
        this.leftLabel2.setText(info.durationLabel);
        this.leftValue1.setText(Formatter.formatTwoDecimalsString(String.valueOf(info.originalValue)));
        // durationFormat is applied to the month count, so "%1$s个月" with 6 gives "6个月".
        this.leftValue2.setText(String.format(info.durationFormat, info.durationMonths));

        // right top data
        this.rightLabel1.setText(info.tradeAmountLabel);

        this.rightLabel2.setText(info.repaymentTypeLabel);

        this.rightValue1.setText(Formatter.formatTwoDecimalsString(String.valueOf(info.tradeAmount)));
        this.rightValue2.setText(RepaymentMethod.getInstance(info.repaymentMethod).getKey());

        String trade_amount = Formatter.getAmountFormat().format(info.minInvestAmount);
        String updateDate = Formatter.formatTwoDecimalsString(String.valueOf(info.investableAmount));

        this.ruleTipPrefix.setText(info.minInvestLabel);
        this.ruleTip.setText(trade_amount);
        this.ruleTipSuffix.setText(info.minInvestSuffix);

        // A one-to-one transfer locks the field. An OPEN status below sets enabled back to true,
        // but focusability stays off.
        if (TargetAssignType.ONCEASSIGNABLE.name().equals(info.assignType)) {
            investMoneyEdit.setEnabled(false);
            investMoneyEdit.setFocusable(false);
        }
        // The hint shows the investable amount in the shared amount format; a FINISHED listing
        // clears it again below.
        investMoneyEdit.setHint(Formatter.getAmountFormat().format(info.investableAmount) );
        // Any status other than FINISHED or OPEN leaves the button and the expected area as they
        // were before.
        if (info.status.contentEquals(TransferLoanStatue.FINISHED
                .name())) {
            // 已转让
            investMoneyEdit.setEnabled(false);
            investButton.setEnabled(false);
            investMoneyEdit.setText(EMPTY_TEXT);
            investMoneyEdit.setHint(EMPTY_TEXT);
            expectedEarningsArea.setVisibility(View.GONE);
        } else if (info.status.contentEquals(TransferLoanStatue.OPEN
                .name())) {
            // 可购买
            investMoneyEdit.setEnabled(true);
            investButton.setEnabled(true);
            expectedEarningsArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops all three timers and keeps their references, so calling it more than once has no
     * further effect.
     */
    public void cancelTimers() {
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (cancelTimer != null) {
            cancelTimer.cancel();
        }
    }

    /**
     * Display model for a transfer listing, holding its amounts, status, restriction type and the
     * localised labels that showTransferInfo writes into the panel.
     */
    public static class TransferDetailInvestInfo extends BaseLoanDetailInfo {

        public Context context;

        public String remainingDays;

        public double originalValue, tradeAmount;

        public int durationMonths;

        public String repaymentMethod;

        public double minInvestAmount;

        public double maxInvestAmount;

        public double investableAmount;

        public double transferredAmount;

        // 转让状态
        public String status;

        // 转让限制类型: 可转让/一对一转让/不可转让
        public String assignType;

        public String originalValueLabel, tradeAmountLabel, durationLabel, repaymentTypeLabel;

        public String minInvestLabel, minInvestSuffix, durationFormat;

        /**
         * The context argument is used only to read label strings and is not stored in the public
         * context field.
         */
        public TransferDetailInvestInfo(Context context) {

            this.originalValueLabel = context.getString(R.string.lable_transfer_detail_yuanjiazhi);

            this.tradeAmountLabel = context.getString(R.string.lable_transfer_detail_trade_amount);

            this.durationLabel = context.getString(R.string.label_yuanchanpin_duration);

            this.repaymentTypeLabel = context.getString(R.string.lable_transfer_detail_repayment_type);

            this.minInvestLabel = context.getString(R.string.lable_transfer_detail_min_invest);

            this.minInvestSuffix = EMPTY_TEXT;

            // Format string for the duration value, taking the month count as its only argument.
            this.durationFormat = "%1$s个月";
        }
    }

    /**
     * Copies the loan's period into a new Duration for setExpectedData. With no period,
     * loanInfo.duration keeps whatever value it already had.
     */
    private void buildDuration() {
        if (loanInfo.period != null) {
            Duration d = new Duration();
            d.days = loanInfo.period.day;
            d.months = loanInfo.period.month;
            d.years = loanInfo.period.year;
            loanInfo.duration = d;
        }
    }

    public double absoluteDifference(double a, double b) {
        return Math.abs(a - b);
    }
}
