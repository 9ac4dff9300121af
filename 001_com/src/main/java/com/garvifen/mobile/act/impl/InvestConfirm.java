/*
 * Lets an investor choose an amount for a loan, previews the repayment and income for that amount,
 * and submits the investment. init reads the Loan from the intent and posts fund and agreement
 * requests. The amount field's TextWatcher keeps the field bidAmount and the left and income
 * figures in step with every edit, including edits made by code. The onEventMainThread handlers
 * fill userFund, mInstantInvest and the loan balance, which confirmInvest checks in order. The
 * LoanResponse handler shows the final dialog, and its OK posts ConfirmInvestRequest.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.FundResponse;
import com.garvifen.event.response.InvestResponse;
import com.garvifen.event.response.LoanResponse;
import com.garvifen.event.request.ConfirmInvestRequest;
import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.InvestRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.DateUtils;
import com.garvifen.mobile.common.LoanDetailCalculator;
import com.garvifen.mobile.common.widget.KeyboardLayout;
import com.garvifen.mobile.common.widget.KeyboardStateListener;
import com.garvifen.mobile.util.common.NumberUtils;
import com.garvifen.util.Logger;
import com.garvifen.model.Agreement;
import com.garvifen.model.Loan;
import com.garvifen.model.LoanDetail;
import com.garvifen.model.Repayment;
import com.garvifen.model.UserFund;
import com.garvifen.model.enums.LoanPurpose;
import com.garvifen.model.enums.RepaymentMethod;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.List;

/**
 * The Loan extra must be present. Every handler dereferences loan and loan.loanRequest.investRule
 * without a null check.
 */
@EActivity(R.layout.act_invest_confirm)
public class InvestConfirm extends Base implements CompoundButton.OnCheckedChangeListener {

    @ViewById
    TextView amount, amountStep, amountHint;

    @ViewById
    View left, right;

    @ViewById
    TextView income;

    @ViewById
    EditText etAmount;

    @ViewById
    CheckBox checkAgreement;

    @ViewById
    Button confirmInvest;

    @ViewById
    View wtHintAmountLeft, wtHintAmountIncome, wtHintAmountFrozen;

    @ViewById
    KeyboardLayout confirm_mainlayout;

    View[] hintViews;


    Loan loan;

    UserFund userFund;

    /**
     * Set from the agreement response's invest flag. It decides whether confirming invests
     * directly or opens the payment account binding screen.
     */
    boolean mInstantInvest = false;

    /**
     * Kept current by amountWatcher on every text change. minus, plus, confirmInvest and the
     * response handlers all read it.
     */
    double bidAmount;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_invest_confirm);
        loan = (Loan) getIntent().getSerializableExtra("loan");

        amountHint.setText("起投金额：" + getString(R.string.money_logo) + loan.loanRequest.investRule.minAmount);
        amountStep.setText("投资金额需要为" + loan.loanRequest.investRule.stepAmount + "的整数倍");

        // The watcher is attached before the "0" is set so that this first setText already runs
        // afterTextChanged and fills the preview for a zero amount.
        etAmount.addTextChangedListener(amountWatcher);
        etAmount.setText("0");

        hintViews = new View[]{wtHintAmountLeft, wtHintAmountIncome, wtHintAmountFrozen};
        // The repayment method picks the labels of the left and right key/value pairs. Any method
        // not named here gets the same labels as MonthlyInterest.
        if (loan.method.contentEquals("MonthlyInterest")) {
            ((TextView) left.findViewById(R.id.key)).setText("每月还息");
            ((TextView) right.findViewById(R.id.key)).setText("到期还本");
            ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$.2f", 0.0f));
        } else if (loan.method.contentEquals("EqualInstallment")) {
            ((TextView) left.findViewById(R.id.key)).setText("每月还本息");
            ((TextView) right.findViewById(R.id.key)).setText("期限");
            if (loan.duration.totalMonths > 0)
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d个月", loan.duration.totalMonths));
            else
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d天", loan.duration.totalDays));
        } else if (loan.method.contentEquals("BulletRepayment")) {
            ((TextView) left.findViewById(R.id.key)).setText("到期本息和");
            ((TextView) right.findViewById(R.id.key)).setText("期限");
            if (loan.duration.totalMonths > 0)
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d个月", loan.duration.totalMonths));
            else
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d天", loan.duration.totalDays));
        } else {
            ((TextView) left.findViewById(R.id.key)).setText("每月还息");
            ((TextView) right.findViewById(R.id.key)).setText("到期还本");
            ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$.2f", 0.0f));
        }

        // State -2 shows the confirm button and snaps the typed amount onto the invest rule. State
        // -3 hides the button.
        confirm_mainlayout.setOnkbdStateListener(new KeyboardStateListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case -2:
                        confirmInvest.setVisibility(View.VISIBLE);

                        // This local shadows the field. The field itself is updated only when a
                        // setText below fires amountWatcher.
                        double bidAmount = NumberUtils.parseDouble(etAmount.getText().toString());
                        if (loan.method.contentEquals("MonthlyInterest") || loan.method.contentEquals("EqualPrincipal") || loan.method.contentEquals("EqualInterest")) {
                            if (bidAmount != 0) {
                                ((TextView) right.findViewById(R.id.value)).setText(etAmount.getText());
                            } else {
                                ((TextView) right.findViewById(R.id.value)).setText("0.00");
                            }
                        }

                        // Anything at or below minAmount becomes minAmount. Amounts that already
                        // sit on a step from minAmount are left as typed. With min 100 and step
                        // 50, 250 stays 250.
                        if (bidAmount != 0) {
                            //投资金额是否小于起投金额
                            double b = bidAmount - (double) loan.loanRequest.investRule.minAmount;
                            //余数
                            double m = b % (double) loan.loanRequest.investRule.stepAmount;
                            // t is 0 while the amount is below one step, and then no rounding is
                            // done.
                            int t = (int) (bidAmount / (double) loan.loanRequest.investRule.stepAmount);
                            if (b > 0) {
                                if (m > 0 && t > 0) {
                                    if (bidAmount < loan.loanRequest.investRule.maxAmount) {
                                        // Rounds up to the next whole multiple of stepAmount
                                        // counted from minAmount, capped at maxAmount.
                                        // With min 100, step 50 and 260 typed: b=160, m=10,
                                        // so the field becomes 300.0.
                                        double step = loan.loanRequest.investRule.stepAmount;
                                        double mmm = loan.loanRequest.investRule.minAmount + (Math.floor(b / step) + 1) * step;
                                        if (mmm > loan.loanRequest.investRule.maxAmount) {
                                            mmm = loan.loanRequest.investRule.maxAmount;
                                        }
                                        etAmount.setText(String.valueOf(mmm));
                                    } else {
                                        if (bidAmount > loan.loanRequest.investRule.maxAmount) {
                                            double max = loan.loanRequest.investRule.maxAmount;
                                            etAmount.setText(String.valueOf(max));
                                        }
                                    }
                                }
                            } else {
                                etAmount.setText(String.valueOf(loan.loanRequest.investRule.minAmount));
                            }
                        }
                        break;
                    case -3:
                        confirmInvest.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
        checkAgreement.setOnCheckedChangeListener(this);

        // Their answers arrive in the FundResponse and UpaymentAgreementResponse handlers. Until
        // FundResponse sets userFund, confirmInvest rejects every amount as not enough money.
        EventBus.getDefault().post(new FundRequest(this).ext(user()));
        EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            String value2 = "";
            double amount2 = 0d;
            // The preview below is computed from this amount. The casts to int drop fractions, so
            // 260.5 is calculated as 260.
            bidAmount = NumberUtils.parseDouble(value);
            LoanDetail ld = null;
            Logger.debug("method", "loan.loanRequest.method: " + loan.loanRequest.method);
            String paymentMethod = loan.loanRequest.method;
            // The request's method wins over the loan's. valueOf throws IllegalArgumentException
            // if the name is not a RepaymentMethod constant.
            RepaymentMethod method = RepaymentMethod.valueOf(paymentMethod == null ? loan.method : paymentMethod);
            // For these three methods the left value is the first repayment's interest, while
            // income uses the simple-rate formula below instead of the schedule.
            if (loan.method.contentEquals("MonthlyInterest") || loan.method.contentEquals("EqualPrincipal") || loan.method.contentEquals("EqualInterest")) {
                ld = LoanDetailCalculator.calculate((int) bidAmount, loan.duration, loan.rate, method, new Date());
                value2 = ld == null ? "" : String.format("%1$.2f", ld.repayments.get(0).amountInterest);
                // The rate is divided by 10000 and spread over 12 months per year. With rate 1200,
                // 10000 invested and 6 months: 0.12 * 10000 / 12 * 6 = 600.00. A loan given in days
                // (no months) is spread over 365 days per year: 30 days give 98.63.
                amount2 = loan.duration.totalMonths > 0 ? loan.rate / 10000.0 * bidAmount / 12.0 * loan.duration.totalMonths
                        : loan.rate / 10000.0 * bidAmount / 365.0 * loan.duration.totalDays;
                income.setText(String.format("%1$.2f", amount2));
            } else if (loan.method.contentEquals("EqualInstallment")) {
                ld = LoanDetailCalculator.calculate((int) bidAmount, loan.duration, loan.rate, method, new Date());
                if (ld != null) {
                    // The left value is the first instalment, principal plus interest.
                    value2 = String.format("%1$.2f", ld.repayments.get(0).amountInterest + ld.repayments.get(0).amountPrincipal);

                    // income is the sum over all repayment periods minus the invested amount
                    List<Repayment> repayments = ld.repayments;
                    if (repayments != null && repayments.size() > 0) {
                        for (Repayment repayment : repayments) {
                            amount2 = amount2 + repayment.amountInterest + repayment.amountPrincipal;
                        }
                    }
                    // With repayments of 5050 and 5025 on 10000 invested, income is 75.00. When ld
                    // is null, income keeps its previous text.
                    income.setText(String.format("%1$.2f", amount2 - bidAmount));
                }
            } else if (loan.method.contentEquals("BulletRepayment")) {
                ld = LoanDetailCalculator.calculate((int) bidAmount, loan.duration, loan.rate, method, new Date());
                // The left value adds the first repayment's interest, principal and outstanding
                // amount. Income is that repayment's interest alone. For methods outside these
                // branches, value2 stays empty and the left value is cleared.
                value2 = ld == null ? "" : String.format("%1$.2f", ld.repayments.get(0).amountInterest + ld.repayments.get(0).amountPrincipal + ld.repayments.get(0).amountOutstanding);
                income.setText(ld == null ? "" : String.format("%1$.2f", ld.repayments.get(0).amountInterest));
            }
            ((TextView) left.findViewById(R.id.value)).setText(value2);
        }
    };

    /**
     * Also runs after a successful investment, which posts FundRequest again, so the available
     * amount and prefilled bid refresh.
     */
    public void onEventMainThread(FundResponse event) {
        if (handleError(event)) {
            userFund = (UserFund) event.result.data;
            if (userFund == null) {
                amount.setText(getString(R.string.money_logo) + "0.00");
                etAmount.setText(String.valueOf(0));
            } else {
                amount.setText(String.format("%1$s", getString(R.string.money_logo) + DateUtils.formatAmount(userFund.availableAmount)));

                // If the user cannot cover the whole loan, the prefill is the available amount
                // rounded down to a step multiple counted from zero. With 1234 available and step
                // 100, 1234 - 34 = 1200. Otherwise the prefill is the loan's remaining balance.
                if (userFund.availableAmount < loan.amount) {
                    etAmount.setText(String.valueOf(userFund.availableAmount - userFund.availableAmount % loan.loanRequest.investRule.stepAmount));
                } else {
                    etAmount.setText(String.valueOf(loan.balance));
                }

                // For these methods the right value (principal back at maturity) mirrors the
                // amount field.
                if (loan.method.contentEquals("MonthlyInterest") || loan.method.contentEquals("EqualPrincipal") || loan.method.contentEquals("EqualInterest")) {
                    ((TextView) right.findViewById(R.id.value)).setText(etAmount.getText());
                }
            }
        }

    }

    /**
     * onResume posts this request again, so the flag is refreshed after returning from the binding
     * screen.
     */
    public void onEventMainThread(UpaymentAgreementResponse event) {
        if (handleError(event)) {
            Agreement agent = (Agreement) event.result.data;
            mInstantInvest = agent.invest;
        }
    }

    /**
     * Both outcomes, and a failed handleError, re-enable the button and restore its orange
     * background, undoing the disabled state set when the dialog's OK was pressed.
     */
    public void onEventMainThread(InvestResponse event) {
        if (handleError(event)) {
            if (event.result.success) {

                toast(getString(R.string.instant_invest_success));

                //上报投资金额
                statisticsEvent(this, "value_invest", loan.title, (int) bidAmount, user().user.id);

                EventBus.getDefault().post(new FundRequest(this).ext(user()));
            } else {

                // The failure message is taken from a body of the form
                // {"error":[{"message":...}]}, which is the first error's message.
                toast(new JsonParser().parse(event.result.data.toString()).getAsJsonObject().get("error").getAsJsonArray().get(0).getAsJsonObject().get("message").getAsString());
            }

            confirmInvest.setEnabled(true);
            confirmInvest.setBackgroundResource(R.drawable.bg_btn_orange);
        } else {
            confirmInvest.setEnabled(true);
            confirmInvest.setBackgroundResource(R.drawable.bg_btn_orange);
        }
    }

    /**
     * Rechecks the remaining balance before asking for final confirmation. Data that is not a Loan
     * skips the checks and goes straight to the dialog.
     */
    public void onEventMainThread(LoanResponse event) {

        if (handleError(event)) {
            Loan realData = null;
            if (event.result.data instanceof Loan) {
                realData = (Loan) event.result.data;
                // A full loan only toasts and shows no dialog.
                if (realData.balance <= 0) {
                    toast(getString(R.string.popup_msg_full));
                    return;
                } else if (realData.balance < bidAmount) {
                    // Lowering the local balance makes the balance check in confirmInvest reject
                    // the same amount next time. The field is refilled with the balance only when
                    // userFund can pay for it.
                    loan.balance = realData.balance;
                    toast(getString(R.string.popup_msg_notmore, realData.balance));

                    if (realData.balance <= userFund.availableAmount) {
                        etAmount.setText(String.valueOf(realData.balance));
                    }
                    return;
                }
            }

            showNormalDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the OK button posts the confirmation. Any click closes the dialog.
                    switch (v.getId()) {
                        case R.id.ok:
                            EventBus.getDefault().post(new ConfirmInvestRequest(InvestConfirm.this, loan.id, bidAmount).ext(user()));

                            // The button stays disabled until an InvestResponse arrives.
                            confirmInvest.setEnabled(false);
                            confirmInvest.setBackgroundResource(R.drawable.bg_btn_disable);

                            //上报点击确认购买事件
                            statisticsEvent(InvestConfirm.this, "btn_invest_ac", loan.title, (int) bidAmount, user().user.id);

                            break;
                    }
                    hideNormalDialog();
                }
            }, getString(R.string.confirm_payment_message));
        }
    }

    /**
     * The agreement checkbox gates the confirm button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        confirmInvest.setEnabled(isChecked);
    }

    @Click
    void confirmInvest() {
        // An empty field counts as 0. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        bidAmount = Double.valueOf(TextUtils.isEmpty(etAmount.getText().toString()) ? "0" : etAmount.getText().toString());
        // Checks run in this order: funds, minimum, range, step, balance, zero. Each failure
        // toasts and returns before any request is sent.
        if (userFund == null || bidAmount > userFund.availableAmount) {
            toast(getString(R.string.error_notenough_money));
            return;
        }

        if (bidAmount < loan.loanRequest.investRule.minAmount) {
            toast(String.format("最低投资%1$s", DateUtils.formatAmount(loan.loanRequest.investRule.minAmount)));
            return;
        }
        // The lower bound was already rejected above, so here only an amount over maxAmount fails.
        // The field is reset to 0.0.
        if (bidAmount > loan.loanRequest.investRule.maxAmount || bidAmount < loan.loanRequest.investRule.minAmount) {
            toast("输入的金额不在可投范围内");
            resetValue();

            // For this purpose the right value mirrors the field, which resetValue has just set to
            // 0.0.
            if (loan.purpose.contentEquals(LoanPurpose.FENG_CX.name())) {
                ((TextView) right.findViewById(R.id.value)).setText(etAmount.getText());
            }

            return;
        }


        //投资金额是否是stepAmount的整数倍
        double b = bidAmount - (double) loan.loanRequest.investRule.minAmount;
        //余数
        double m = b % (double) loan.loanRequest.investRule.stepAmount;
        // Steps are counted from minAmount. With min 100 and step 50, 250 passes (b = 150, m = 0)
        // and 260 fails (m = 10).
        if (m > 0) {
            toast(String.format("%1$s为起投金额", loan.loanRequest.investRule.stepAmount));
            resetValue();

            if (loan.purpose.contentEquals(LoanPurpose.FENG_CX.name())) {
                ((TextView) right.findViewById(R.id.value)).setText(etAmount.getText());
            }

            return;
        }

        // loan.balance may have been lowered by an earlier LoanResponse.
        if (bidAmount > loan.balance) {
            toast("超过剩余可投金额");
            resetValue();

            if (loan.purpose.contentEquals(LoanPurpose.FENG_CX.name())) {
                ((TextView) right.findViewById(R.id.value)).setText(etAmount.getText());
            }

            return;
        }

        // A zero amount only gets here when minAmount is zero or below.
        if (bidAmount == 0) {
            toast("请输入金额");
        } else {
            if (mInstantInvest) {

                statisticsEvent(this, "llc_invest_confirm_btn_invest", loan.title, 0, user().user.id);

                EventBus.getDefault().post(new InvestRequest(this, loan.id));
                showLoadingDialog(R.string.loading);
            } else {
                Intent intent = new Intent(this, BindPaymentAccount_.class);
                intent.putExtra("from", "invest");
                startActivity(intent);
            }
        }
    }

    /**
     * Setting "0.0" fires amountWatcher, which sets bidAmount to 0 and recomputes the preview. The
     * right value goes back to the same defaults init chose for each method.
     */
    public void resetValue() {
        etAmount.setText("0.0");
        if (loan.method.contentEquals("MonthlyInterest")) {
            ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$.2f", 0.0f));
        } else if (loan.method.contentEquals("EqualInstallment")) {
            if (loan.duration.totalMonths > 0)
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d个月", loan.duration.totalMonths));
            else
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d天", loan.duration.totalDays));
        } else if (loan.method.contentEquals("BulletRepayment")) {
            if (loan.duration.totalMonths > 0)
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d个月", loan.duration.totalMonths));
            else
                ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$d天", loan.duration.totalDays));
        } else {
            ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$.2f", 0.0f));
        }
    }

    @Click
    void minus() {
        // Steps down without going under minAmount. With min 100, step 50 and bid 120, 70 is too
        // low, so the bid becomes 100.
        if (bidAmount - loan.loanRequest.investRule.stepAmount < loan.loanRequest.investRule.minAmount) {
            bidAmount = loan.loanRequest.investRule.minAmount;
        } else {
            bidAmount = bidAmount - loan.loanRequest.investRule.stepAmount;
        }
        String text = String.valueOf(bidAmount);
        etAmount.setText(String.valueOf(bidAmount));
        // Keeps the cursor after the new text. The setText above has already run amountWatcher
        // with the same value.
        etAmount.setSelection(text.length());

        if (loan.method.contentEquals("MonthlyInterest") || loan.method.contentEquals("EqualPrincipal") || loan.method.contentEquals("EqualInterest")) {
            ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$.2f", bidAmount));
        }
    }

    @Click
    void plus() {
        // Steps up without going over maxAmount. With max 1000, step 50 and bid 980, the bid
        // becomes 1000.
        if (bidAmount + loan.loanRequest.investRule.stepAmount > loan.loanRequest.investRule.maxAmount) {
            bidAmount = loan.loanRequest.investRule.maxAmount;
        } else {
            bidAmount = bidAmount + loan.loanRequest.investRule.stepAmount;
        }
        String text = String.valueOf(bidAmount);
        etAmount.setText(text);
        etAmount.setSelection(text.length());

        if (loan.method.contentEquals("MonthlyInterest") || loan.method.contentEquals("EqualPrincipal") || loan.method.contentEquals("EqualInterest")) {
            ((TextView) right.findViewById(R.id.value)).setText(String.format("%1$.2f", bidAmount));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, in addition to the request in init.
        EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
    }
}
