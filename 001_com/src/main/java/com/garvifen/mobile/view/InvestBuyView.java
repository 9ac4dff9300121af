/*
 * Shows the buy panel of a loan or debt-transfer detail screen: an amount field, expected
 * earnings, label/value pairs and a buy button. bindData picks the path by runtime type. An
 * InvestLoanInfo gets its Duration built, its fields shown and a state method chosen by
 * updateButtonByStatus, while a transfer info fills the same widgets with transfer figures. The
 * loan states share moneyEdit, investButton and three CountDownTimers: scheduled counts down to
 * opening, opened stops the others and counts down the sale, and cancelTimers stops all three.
 * Widget fields are assigned only in initViews, so binding needs it to have run first.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.PercentCalculator;
import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.Duration;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.RepaymentMethod;
import com.garvifen.model.enums.TargetAssignType;
import com.garvifen.model.enums.TransferLoanStatue;

import java.util.Date;

public class InvestBuyView extends BaseFrameLayout<BaseLoanDetailInfo> {

    public EditText moneyEdit;

    private View rightValueLayout;

    TextView rightValue1;

    TextView rightValue2;

    private TextView leftLabel1;

    private TextView leftLabel2;

    private TextView leftValue1;

    private TextView leftValue2;

    TextView rightLabel1;

    private TextView rightLabel2;

    private View rightValue2Layout;

    private ImageView rightValue2Image;

    private View leftValueLayout;

    private View leftLabelLayout;

    private View rightLabelLayout;

    private View infoTextLayout;

    public TextView expectedMoney;

    public TextView expectedMoneyOther;

    private View expectedEarningsArea;

    private TextView ruleTipPrefix;

    private TextView ruleTip;

    private TextView ruleTipSuffix;

    public Button investButton;

    /**
     * Set only when bindData receives an InvestLoanInfo; setExpectedData, updateDefaultInvestMoney
     * and the state methods read it, so they need such a bind first.
     */
    InvestLoanInfo loanInfo;

    private TextView infoTextView;

    private View newUserTipView;

    private TextView newUserMoney;

    private PopupWindow popupWindow;

    public static final String EMPTY_STRING = "";

    public static final int DEFAULT_INT = 0;

    public InvestBuyView(Context context) {
        super(context);
    }

    public InvestBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvestBuyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置预期收益
     */
    public void setExpectedData(double investMoney) {

        // Writes the expected earnings for investMoney into expectedMoney. BILL products use
        // simple interest on a 360-day year; others go to PercentCalculator with the repayment
        // method and duration, and an empty result leaves the old text in place.
        double rate = loanInfo.rate;
        if (loanInfo.productType != null && loanInfo.productType.equals("BILL")) {
            // For example, 90 days at rate 5.4 with 10000 invested gives 90 * (5.4/100/360) *
            // 10000 = 135, printed as 135.00.
            double interest = loanInfo.duration.days
                    * (rate / 100 / 360) *
                    investMoney;
            expectedMoney.setText(String.format("%1$.2f", interest));
        } else {
            String interest = PercentCalculator.calculateInterest(investMoney, rate,
                    loanInfo.repaymentMethod, loanInfo.duration);

            if (!TextUtils.isEmpty(interest)) {
                expectedMoney.setText(interest);
            }
        }

        /** 是否浮息 */
        PrivilegeWraper priWraperObj = loanInfo.getPrivilegeWraper();
        // With a float-rate privilege, expectedMoneyOther gets a range such as +min~max, each end
        // computed for the same amount; without it, that view keeps whatever it last showed.
        if (null != priWraperObj && priWraperObj.isFloatRatePrivilege()) {

            StringBuilder minRateBuilder = new StringBuilder();
            minRateBuilder.append("+");

            // A min rate of exactly 0 prints 0.00 without calling the calculator.
            if (priWraperObj.getMinRate() != null && priWraperObj.getMinRate() == 0) {
                minRateBuilder.append("0.00");
            } else {
                String minRate = PercentCalculator.calculateInterest(investMoney,
                        priWraperObj.getMinRate(), loanInfo.repaymentMethod, loanInfo.duration);
                if (!TextUtils.isEmpty(minRate)) {
                    minRateBuilder.append(minRate);
                }
            }

            // The ~max part is added only for a positive max rate and a non-empty result, so
            // without it just +min is shown.
            if (priWraperObj.getMaxRate() != null && priWraperObj.getMaxRate() > 0) {
                String maxRate = PercentCalculator.calculateInterest(investMoney,
                        priWraperObj.getMaxRate(), loanInfo.repaymentMethod, loanInfo.duration);
                if (!TextUtils.isEmpty(maxRate)) {
                    minRateBuilder.append("~");
                    minRateBuilder.append(maxRate);
                }
            }

            /** 填充控件 */
            expectedMoneyOther.setText(minRateBuilder.toString());
        }
    }

    public double getAbsDifference(double a, double b) {
        return Math.abs((a - b));
    }


    /**
     * 获取投资金额
     */
    public String getInvestMoney() {
        // Returns the raw field text, never null; empty when the text is null.
        return moneyEdit.getText() != null ? moneyEdit.getText().toString() : "";
    }

    /**
     * 获取投资金额
     */
    public String getInvestMoneyWithHint() {
        // Falls back to the hint, which updateDefaultInvestMoney fills with the suggested amount,
        // so an untouched field still yields a purchase amount.
        return !TextUtils.isEmpty(getInvestMoney()) ? getInvestMoney() : getInvestMoneyHint();
    }

    public String getInvestMoneyHint() {
        return moneyEdit.getHint() != null ? moneyEdit.getHint().toString() : "";
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces: each call registers one more watcher next to moneyWatcher.
        moneyEdit.addTextChangedListener(watcher);

    }

    /**
     * 设置投资金额
     */
    public void setInvestMoney(double money) {
        String temp = String.valueOf(money);
        // String.valueOf of a finite double always has a dot, e.g. 5000.0, so such values are
        // rewritten by the shared amount format before display.
        if (temp != null && temp.contains(".")) {
            temp = Formatter.getAmountFormat().format(money);
        }
        moneyEdit.setText(temp);
        // Moves the cursor after the last character so further typing appends.
        moneyEdit.setSelection(temp.length());
    }

    /**
     * 设置买入按钮是否置灰
     */
    public void setInevestButtonEnabled(boolean enabled) {
        investButton.setEnabled(enabled);
    }

    /**
     * 设置预期收益
     */
    public void setInvestExpectedMoney(String s) {
        expectedMoney.setText(s);
    }

    @Override
    protected void initViews() {
        View investView = LayoutInflater.from(context).inflate(
                R.layout.wt_invest_buy_pannel, null);
        investButton = (Button) investView.findViewById(R.id.invest_btn_buy);
        moneyEdit = (EditText) investView.findViewById(R.id.invest_edt_money);
        expectedEarningsArea = investView.findViewById(R.id.invest_expected_earnings_area);
        expectedMoney = (TextView) investView.findViewById(R.id.invest_expected_money);
        expectedMoneyOther = (TextView) investView.findViewById(R.id.invest_expected_money_other);
        leftLabelLayout = investView.findViewById(R.id.invest_left_label);
        leftLabel1 = (TextView) investView.findViewById(R.id.invest_left_label_1);
        leftLabel2 = (TextView) investView.findViewById(R.id.invest_left_label_2);
        leftValueLayout = investView.findViewById(R.id.invest_left_value);
        leftValue1 = (TextView) investView.findViewById(R.id.invest_left_value_1);
        leftValue2 = (TextView) investView.findViewById(R.id.invest_left_value_2);
        rightLabelLayout = investView.findViewById(R.id.invest_right_label);
        rightLabel1 = (TextView) investView.findViewById(R.id.invest_right_label_1);
        rightLabel2 = (TextView) investView.findViewById(R.id.invest_right_label_2);
        rightValueLayout = investView.findViewById(R.id.invest_right_value);
        rightValue1 = (TextView) investView.findViewById(R.id.invest_right_value_1);
        rightValue2 = (TextView) investView.findViewById(R.id.invest_right_value_2);
        rightValue2Image = (ImageView) investView.findViewById(R.id.invest_right_value_2_image);
        rightValue2Layout = investView.findViewById(R.id.invest_right_value_2_layout);
        rightValue2.setOnClickListener(new RightValue2ClickListener(this));
        rightValue2Image.setOnTouchListener(new RightValue2TouchListener(this));
        ruleTipPrefix = (TextView) investView.findViewById(R.id.invest_rule_tip_prefix);
        ruleTip = (TextView) investView.findViewById(R.id.invest_rule_tip);
        ruleTipSuffix = (TextView) investView.findViewById(R.id.invest_rule_tip_sufix);
        infoTextLayout = investView.findViewById(R.id.invest_info_text_layout);
        infoTextView = (TextView) investView.findViewById(R.id.invest_info_text_view);
        newUserTipView = investView.findViewById(R.id.invest_rule_new_user_tip_view);
        newUserMoney = (TextView) investView.findViewById(R.id.invest_rule_new_user_money);
        addView(investView);

        // The field starts empty, disabled and unfocusable; only the scheduled, opened and
        // transfer paths enable it again.
        moneyEdit.setText(EMPTY_STRING);
        moneyEdit.setEnabled(false);
        moneyEdit.setFocusable(false);
        // Digits only, so no sign, point or comma can be typed on the loan path; bindTransferInfo
        // later sets a decimal number input type.
        moneyEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
    }

    OnRepayStatusViewClickListener repayStatusClickListener;

    public void setOnOnRepayStatusViewClickListener(final OnRepayStatusViewClickListener listener) {
        repayStatusClickListener = listener;
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {
    }

    @Override
    protected void bindData(BaseLoanDetailInfo data) {
        // Null data is ignored, and a subtype other than these two leaves the panel as it was.
        if (data != null) {

            if (data instanceof InvestLoanInfo) {
                loanInfo = (InvestLoanInfo) data;
                // buildDuration must come first: the state methods reached from bindLoanInfo call
                // setExpectedData, which reads loanInfo.duration.
                buildDuration();
                bindLoanInfo(loanInfo);
            } else if (data instanceof InvestBuyView$TransferDetailInvestInfo) {
                bindTransferInfo((InvestBuyView$TransferDetailInvestInfo) data);
            }
        }
    }


    private void bindLoanInfo(InvestLoanInfo loanInfo) {
        moneyEdit.addTextChangedListener(moneyWatcher);
        leftValue1.setText(Formatter.formatIntegerString(String.valueOf(loanInfo.minInvestAmount)));
        leftLabel2.setText("募集资金");
        leftValue2.setText(Formatter.formatIntegerString(String.valueOf(loanInfo.raiseAmount)));

        // YearlyInterest keeps the layout's existing text; any other value is looked up by name
        // through RepaymentMethod.valueOf and shown by its key.
        if (!loanInfo.repaymentMethod.equals("YearlyInterest"))
            rightValue2.setText(RepaymentMethod.valueOf(loanInfo.repaymentMethod).getKey());
        // The step amount is also the increment updateDefaultInvestMoney uses to round the
        // suggested amount.
        ruleTip.setText(String.valueOf(loanInfo.stepAmount));

        PrivilegeWraper wraperObj = loanInfo.getPrivilegeWraper();
        if (wraperObj != null) {
            // The new-user tip shows maxInvestAmount, the same cap that limits the default amount.
            if (wraperObj.isNewUserPrivilege()) {
                newUserTipView.setVisibility(View.VISIBLE);
                newUserMoney.setText(String.valueOf(loanInfo.maxInvestAmount));
            } else {
                newUserTipView.setVisibility(View.GONE);
            }

            // The info row appears only for a non-empty privilege description.
            String description = wraperObj.getWrapedDes();
            if (!TextUtils.isEmpty(description)) {
                infoTextLayout.setVisibility(View.VISIBLE);
                infoTextView.setText(description);
            } else {
                infoTextLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a wrapper the info row hides, but newUserTipView keeps its previous
            // visibility.
            infoTextLayout.setVisibility(View.GONE);
        }

        updateButtonByStatus(loanInfo);
    }

    // 债权转让状态的判断
    private void showTransferStatus() {
        // leftLabel2 always changes, but leftValue2 changes only for these three assignType
        // values; any other value leaves its previous text. assignType must be non-null here.
        leftLabel2.setText("债权转让");
        if( loanInfo.assignType.equals("NORMALASSIGNABLE" )) {
            leftValue2.setText("可转让");
        } else if (loanInfo.assignType.equals("ONCEASSIGNABLE")) {
            leftValue2.setText("一对一转让");
        } else if (loanInfo.assignType.equals("NONEASSIGNABLE")) {
            leftValue2.setText("不可转让");
        }
    }

    private void showFinishedState() {
        // The sale countdown stops because selling has ended.
        if (saleTimer != null) {
            saleTimer.cancel();
        }

        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        long duration = (loanInfo.finishTime)
                - loanInfo.openTime;
        rightLabel1.setText("售罄日期");
        // finishTime is in epoch milliseconds, the unit Date(long) takes.
        rightValue1.setText(Formatter.formatDate(new Date(loanInfo.finishTime)));
        moneyEdit.setFocusable(false);
        moneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.GONE);
        moneyEdit.setHint("");
        // The hint was just cleared, so the ternary always passes "0": expectedMoney shows the
        // earnings for zero, and any float-rate range is recomputed for zero. The other closed
        // states repeat this step.
        setExpectedData(Double.valueOf(TextUtils.isEmpty(moneyEdit.getHint().toString()) ? "0" : moneyEdit.getHint().toString()));
    }

    private void showSettledState() {
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        long duration = (loanInfo.finishTime)
                - loanInfo.openTime;
        rightLabel1.setText("计息日期");
        // Settled loans show the interest start date where finished ones show the sell-out date.
        rightValue1.setText(Formatter.formatDate(new Date(loanInfo.interestStartTime)));
        moneyEdit.setFocusable(false);
        moneyEdit.setEnabled(false);
        expectedEarningsArea.setVisibility(View.GONE);
        moneyEdit.setHint("");
        setExpectedData(Double.valueOf(TextUtils.isEmpty(moneyEdit.getHint().toString()) ? "0" : moneyEdit.getHint().toString()));
    }

    private void showClearedState() {
        // Like the scheduled state, cleared loans also show the transfer status in the left
        // column.
        showTransferStatus();
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        rightLabel1.setText("");
        rightValue1.setText("");
        moneyEdit.setFocusable(false);
        moneyEdit.setEnabled(false);

        expectedEarningsArea.setVisibility(View.GONE);
        moneyEdit.setHint("");
        setExpectedData(Double.valueOf(TextUtils.isEmpty(moneyEdit.getHint().toString()) ? "0" : moneyEdit.getHint().toString()));
    }

    private void showFailedState() {
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        // Failed, overdue, cleared and canceled loans blank the right pair instead of showing a
        // date.
        rightLabel1.setText("");
        rightValue1.setText("");
        moneyEdit.setFocusable(false);
        moneyEdit.setEnabled(false);

        expectedEarningsArea.setVisibility(View.GONE);
        moneyEdit.setHint("");
        setExpectedData(Double.valueOf(TextUtils.isEmpty(moneyEdit.getHint().toString()) ? "0" : moneyEdit.getHint().toString()));

    }

    private void showOverdueState() {
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        rightLabel1.setText("");
        rightValue1.setText("");
        moneyEdit.setFocusable(false);
        moneyEdit.setEnabled(false);

        expectedEarningsArea.setVisibility(View.GONE);
        moneyEdit.setHint("");
        setExpectedData(Double.valueOf(TextUtils.isEmpty(moneyEdit.getHint().toString()) ? "0" : moneyEdit.getHint().toString()));

    }

    /**
     * 根据标的状态更新界面
     */
    private void updateButtonByStatus(InvestLoanInfo loanInfo) {
        // Every state starts with the button off; only showOpenedState turns it back on. A status
        // matching none of these eight names leaves the button off and changes nothing else;
        // status must be non-null.
        investButton.setClickable(false);
        investButton.setEnabled(false);
        if (loanInfo.status.contentEquals(LoanStatus.FINISHED.name())) {
            showFinishedState();
        } else if (loanInfo.status.contentEquals(LoanStatus.SETTLED.name())) {
            showSettledState();
        } else if (loanInfo.status.contentEquals(LoanStatus.CLEARED.name())) {
            showClearedState();
        } else if (loanInfo.status.contentEquals(LoanStatus.FAILED.name())) {
            showFailedState();
        } else if (loanInfo.status.contentEquals(LoanStatus.SCHEDULED.name())) {
            showScheduledState();
        } else if (loanInfo.status.contentEquals(LoanStatus.OVERDUE.name())) {
            showOverdueState();
        } else if (loanInfo.status.contentEquals(LoanStatus.OPENED.name())) {
            showOpenedState();
        } else if (loanInfo.status.contentEquals(LoanStatus.CANCELED.name())) {
            showCanceledState();
        }
    }


    public void cancelTimers() {
        // Stops each countdown that exists; null timers are skipped, so this can run before any
        // timer has been made. The references are kept.
        if (tickTimer != null)
            tickTimer.cancel();
        if (pollTimer != null)
            pollTimer.cancel();
        if (saleTimer != null)
            saleTimer.cancel();

    }

    /**
     * Created with the view and registered on moneyEdit in bindLoanInfo.
     */
    TextWatcher moneyWatcher = new MoneyTextWatcher(this);

    /**
     * Gates startCountDown: only the first call starts its timer. Later calls build a new one but
     * leave it unstarted, because nothing in this class sets the flag back.
     */
    boolean shouldStartTimer = true;

    boolean firstLoad = true;


    /**
     * 解析时长
     */
    private void buildDuration() {
        // A Duration is built only when durationInfo is present; otherwise loanInfo.duration keeps
        // the value it arrived with.
        if (loanInfo.durationInfo != null) {
            Duration duration = new Duration();
            duration.days = loanInfo.durationInfo.day;
            duration.months = loanInfo.durationInfo.month;
            duration.years = loanInfo.durationInfo.year;
            loanInfo.duration = duration;
        }
    }

    CountDownTimer tickTimer;
    CountDownTimer pollTimer;
    CountDownTimer saleTimer;

    Handler uiHandler = new UiMessageHandler(this);

    /**
     * 轮询开启定时器
     */
    private void startCountDown(long leftTime) {
        // Any previous poll timer is cancelled even when the new one will not be started.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        // Runs for leftTime milliseconds with a tick every 10 seconds.
        pollTimer = new LoanPollCountDownTimer(this, leftTime, 10 * 1000);
        if (shouldStartTimer) {
            pollTimer.start();
            shouldStartTimer = false;
        }
    }

    /**
     * 定时轮询,每10秒加载一次
     * 使用pollTimer开启定时器
     */
    final void startPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        // Two minutes with 10-second ticks: 120000 / 10000 gives 12 intervals, and each new call
        // restarts the full window.
        pollTimer = new PollCountDownTimer(this, 60 * 1000 * 2, 10 * 1000);
        pollTimer.start();

    }

    /**
     * 定时器,计算开标时间
     */
    private void startTickTimer() {
        // openTime minus serverTime is the wait until opening; e.g. 5000 ms gives a timer that
        // ticks each second for 5 seconds. Zero or negative starts nothing, though the old timer
        // is still cancelled first.
        long duration = loanInfo.openTime - loanInfo.serverTime;
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (duration > 0) {
            //开标时间
            tickTimer = new TickCountDownTimer(this, duration, 1000);
            tickTimer.start();
        }
    }

    private void showScheduledState() {
        showTransferStatus();
        if (saleTimer != null)
            saleTimer.cancel();
        // Fills the suggested hint and earnings even though buying has not opened yet.
        updateDefaultInvestMoney();

        moneyEdit.setFocusable(true);
        moneyEdit.setEnabled(true);
        moneyEdit.setFocusableInTouchMode(true);
        moneyEdit.requestFocus();
        // The field is editable before opening, but the button keeps the disabled look and state
        // set by updateButtonByStatus.
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);

        startTickTimer();
    }

    final void showOpenedState() {
        updateDefaultInvestMoney();

        investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
        investButton.setClickable(true);
        investButton.setEnabled(true);
        //如果此投资金额不为空
        if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
            if (Double.parseDouble(moneyEdit.getText().toString().replace(",", "").toString()) < loanInfo.minInvestAmount) {
                investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
                investButton.setClickable(false);
                investButton.setEnabled(false);
            }else {
                investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
                investButton.setClickable(true);
                investButton.setEnabled(true);
            }
        } else {
            investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
            investButton.setClickable(true);
            investButton.setEnabled(true);
        }
        moneyEdit.setFocusable(true);
        moneyEdit.setEnabled(true);
        moneyEdit.setFocusableInTouchMode(true);
        moneyEdit.requestFocus();
        expectedEarningsArea.setVisibility(View.VISIBLE);
        // startSaleTimer also stops the tick and poll timers, so only the sale countdown runs
        // while open.
        startSaleTimer();
    }

    /**
     * 默认的投资金额
     */
    final void updateDefaultInvestMoney() {
        double defaultBuyMoney = 0d;
        // The host context must be a LoanDetailHost, or this cast throws ClassCastException.
        LoanDetailHost activity = (LoanDetailHost) context;

        //如果已经输入过，就不需要显示提示了
        if (!TextUtils.isEmpty(moneyEdit.getText())) {
            setExpectedData(Double.parseDouble(moneyEdit.getText().toString().replace(",", "")));

        } else {
            double defaultMoney = 0;

            // Both branches give the same result, min(remainAmount, maxInvestAmount); e.g. remain
            // 3000 and max 5000 give 3000.
            if (loanInfo.getPrivilegeWraper() != null && loanInfo.getPrivilegeWraper().isNewUserPrivilege()) {
                if (loanInfo.remainAmount >= loanInfo.maxInvestAmount) {
                    defaultMoney = loanInfo.maxInvestAmount;
                } else {
                    defaultMoney = loanInfo.remainAmount;
                }
            } else {
                if (loanInfo.remainAmount >= loanInfo.maxInvestAmount) {
                    defaultMoney = loanInfo.maxInvestAmount;
                } else {
                    defaultMoney = loanInfo.remainAmount;
                }
            }

            // With a positive balance, the suggestion is defaultMoney when the balance covers it
            // or is below the minimum; otherwise the balance is brought down to the minimum plus
            // whole steps.
            if (loanInfo.availableBalance > 0) {
                if (loanInfo.availableBalance >= defaultMoney) {
                    defaultBuyMoney = (int) defaultMoney;
                } else if (loanInfo.availableBalance < loanInfo.minInvestAmount) {
                    defaultBuyMoney = (int) defaultMoney;
                } else if (loanInfo.availableBalance >= loanInfo.minInvestAmount) {
                    // If stepAmount is an int, the division truncates: balance 1050, minimum 100
                    // and step 100 give 950 / 100 = 9, so 9 * 100 + 100 = 1000.
                    defaultBuyMoney = ((int) (loanInfo.availableBalance - loanInfo.minInvestAmount)) / loanInfo.stepAmount * loanInfo.stepAmount + loanInfo.minInvestAmount;
                    if (!TextUtils.isEmpty(loanInfo.loanType) && loanInfo.loanType.equals("BILL")) {
                        // For BILL loans a gap under one step is resolved downward: defaultMoney
                        // 1050 against 1000 leaves 50, below step 100, so the suggestion becomes
                        // 1050 - 100 = 950.
                        if (defaultMoney - defaultBuyMoney > 0 && defaultMoney - defaultBuyMoney < loanInfo.stepAmount) {
                            defaultBuyMoney = (int) defaultMoney - loanInfo.stepAmount;
                        }
                    }
                }
                // The hint shows the integer part of the suggestion.
                moneyEdit.setHint(String.valueOf((int) defaultBuyMoney));
                setExpectedData(defaultBuyMoney);
            } else {
                //如果北有新手专享，就展示 默认投资的金额
                if (loanInfo.getPrivilegeWraper() != null && loanInfo.getPrivilegeWraper().isNewUserPrivilege()) {
                    // Here the balance is not positive, so the hint shows min(remainAmount,
                    // maxInvestAmount) whether or not funds cover it; both branches match the
                    // earlier defaultMoney.
                    if (loanInfo.remainAmount >= loanInfo.maxInvestAmount) {
                        moneyEdit.setHint(String.valueOf(loanInfo.maxInvestAmount));
                        setExpectedData(loanInfo.maxInvestAmount);
                    } else {
                        moneyEdit.setHint(String.valueOf((int) loanInfo.remainAmount));
                        setExpectedData(loanInfo.remainAmount);
                    }
                } else {
                    moneyEdit.setHint(String.valueOf((int) defaultMoney));
                    setExpectedData(defaultMoney);
                }

            }
        }
    }

    /**
     * 定时器，出售计时
     */
    private void startSaleTimer() {
        // Tick and poll timers are stopped before selling, but their references remain.
        if (tickTimer != null)
            tickTimer.cancel();

        if (pollTimer != null)
            pollTimer.cancel();
        long duration = loanInfo.saleLeftTime;
        // A zero or negative saleLeftTime starts nothing and leaves any running sale timer as it
        // was.
        if (duration > 0) {
            if (saleTimer != null)
                saleTimer.cancel();
            saleTimer = new SaleCountDownTimer(this, duration,
                    1000);
            saleTimer.start();
        }
    }


    private void showCanceledState() {
        investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);
        rightLabel1.setText("");
        rightValue1.setText("");
        moneyEdit.setFocusable(false);

        expectedEarningsArea.setVisibility(View.GONE);
        moneyEdit.setHint("");
        setExpectedData(Double.valueOf(TextUtils.isEmpty(moneyEdit.getHint().toString()) ? "0" : moneyEdit.getHint().toString()));

    }

    private InvestBuyView$TransferDetailInvestInfo transferInfo;

    private void bindTransferInfo(InvestBuyView$TransferDetailInvestInfo transferInfo) {
        // Transfer amounts may carry decimals, unlike the digits-only key listener from initViews.
        // The field is cleared and unlocked before the assignment type and status may lock it
        // again.
        moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        moneyEdit.setText("");
        moneyEdit.setEnabled(true);
        moneyEdit.setFocusable(true);
        moneyEdit.setFocusableInTouchMode(true);

        this.transferInfo = transferInfo;
        leftLabel1.setText(transferInfo.valueLabel);
        leftLabel2.setText(transferInfo.durationLabel);
        leftValue1.setText(Formatter.formatTwoDecimalsString(String.valueOf(transferInfo.tradeAmount)));
        // periodFormat takes months as its first argument, e.g. 6 fills in 6.
        leftValue2.setText(String.format(transferInfo.periodFormat, transferInfo.months));

        rightLabel1.setText(transferInfo.tradeAmountLabel);
        rightLabel2.setText(transferInfo.repaymentTypeLabel);
        rightValue1.setText(Formatter.formatTwoDecimalsString(String.valueOf(transferInfo.amount)));
        rightValue2.setText(RepaymentMethod.getInstance(transferInfo.repaymentMethod).getKey());

        String money = Formatter.getAmountFormat().format(transferInfo.price);
        String minimumInvestAmount = Formatter.formatTwoDecimalsString(String.valueOf(transferInfo.minInvest));

        ruleTipPrefix.setText(transferInfo.minInvestLabel);
        // The rule tip reads minInvestLabel, then the price through the amount format, then
        // suffix.
        ruleTip.setText(money);
        ruleTipSuffix.setText(transferInfo.suffix);

        //如果是一对一转让，不能输入金额
        if (TargetAssignType.ONCEASSIGNABLE.name().equals(transferInfo.assignType)) {
            moneyEdit.setEnabled(false);
            moneyEdit.setFocusable(false);
        }
        // The hint shows the minimum investment, also for one-to-one transfers; a FINISHED status
        // clears it below.
        moneyEdit.setHint(Formatter.getAmountFormat().format(transferInfo.minInvest));

        // Only FINISHED and OPEN are handled; other statuses keep the field as set above and the
        // button's previous enabled state. OPEN re-enables the field even after the one-to-one
        // branch, though focusability stays as that branch left it.
        if (transferInfo.status.contentEquals(TransferLoanStatue.FINISHED
                .name())) {
            moneyEdit.setEnabled(false);
            investButton.setEnabled(false);
            moneyEdit.setText("");
            moneyEdit.setHint("");
            expectedEarningsArea.setVisibility(View.GONE);
        } else if (transferInfo.status.contentEquals(TransferLoanStatue.OPEN
                .name())) {
            moneyEdit.setEnabled(true);
            investButton.setEnabled(true);
            expectedEarningsArea.setVisibility(View.VISIBLE);
        }
    }


}
