/*
 * Lets a user buy part or all of a transferred credit passed in the "transferDetail" extra. Setup
 * shows the credit's figures and posts requests for the account balance and the payment agreement
 * on EventBus; each reply arrives in one of the onEventMainThread overloads. The balance reply
 * stores userFund and prefills the amount, and every accepted amount posts an expected-return
 * request whose reply fills in principal and total. Confirming checks the agreement flag, the
 * remainder rule and the balance, then posts the buy request, and its reply restores the button
 * and closes the screen on success. dealAmount is the state these steps share.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.TransferBuyRequest;
import com.garvifen.event.request.TransferExceptRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.response.FundResponse;
import com.garvifen.event.response.TransferBuyResponse;
import com.garvifen.event.response.TransferExceptResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.KeyboardLayout;
import com.garvifen.model.Agreement;
import com.garvifen.model.ApiError;
import com.garvifen.model.CreditAssign;
import com.garvifen.model.TransferBuyInfo;
import com.garvifen.model.TransferExpect;
import com.garvifen.model.UserFund;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_transfer_buy)
public class TransferBuyActivity extends Base {

    @ViewById
    Button confirmInvest;

    @ViewById
    KeyboardLayout confirm_mainlayout;

    @ViewById
    TextView transfer_left_amount;

    @ViewById
    TextView transfer_buy_amount;

    @ViewById
    TextView transfer_available_amount;

    @ViewById
    TextView transfer_time;

    @ViewById
    TextView transfer_benjin;

    @ViewById
    TextView transfer_recieve_amount;

    @ViewById
    EditText etAmount;

    private CreditAssign detail;

    private UserFund userFund;

    /**
     * The amount as text, used in requests and checks; the exact string "0.00" marks "no amount",
     * so the checks treat "0" or "0.0" as a real amount.
     */
    String dealAmount = "0.00";

    /**
     * Stays false until an agreement reply sets it; while false, confirming opens the
     * account-binding screen.
     */
    boolean mInstantInvest = false;

    /**
     * Without a detail, the keyboard listener and both requests are skipped, so neither the
     * balance reply nor the agreement reply ever arrives.
     */
    @AfterViews
    void init() {
        resetActionbar(R.string.title_transfer_buy);

        if (getIntent() != null) {
            detail = (CreditAssign)getIntent().getSerializableExtra("transferDetail");
        }

        if (detail != null) {
            confirm_mainlayout.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {
                @Override
                public void onKeyBoardStateChange(int keyState) {
                    // State -3 hides the confirm button, and state -2 shows it again and validates
                    // the typed text; any other state does nothing.
                    switch (keyState) {
                        case -3:
                            confirmInvest.setVisibility(View.INVISIBLE);
                            break;
                        case -2:
                            // A lone "." is rejected here because Double.valueOf would throw on
                            // it.
                            if (!etAmount.getText().toString().equals(".")) {
                                confirmInvest.setVisibility(View.VISIBLE);
                                dealAmount = etAmount.getText().toString();
                                if (!TextUtils.isEmpty(dealAmount)) {
                                    // The checks run in order, and the first one that fails resets
                                    // the field to "0.00" and leaves the switch. For example, with
                                    // 5000 left and a minimum of 1000, an input of 500 fails the
                                    // minimum check; with 800 left, 500 passes it because the
                                    // minimum applies only while more than the minimum is left.
                                    // The balance check is skipped while userFund is still null.
                                    double amountInput = Double.valueOf(dealAmount);
                                    // 剩余可投金额大于最低可投, 单次购买金额小于该产品最低可投金额
                                    if (detail.leftCreditDealAmount > detail.minProductBidAmount && amountInput < detail.minProductBidAmount) {
                                        toast("购买金额少于产品最小可投金额，请重新输入");
                                        dealAmount = "0.00";
                                        etAmount.setText(dealAmount);
                                        break;
                                    }
                                    // 输入金额大于账户可用余额
                                    if (userFund != null && amountInput > userFund.availableAmount) {
                                        toast("账户余额不足，请重新输入");
                                        dealAmount = "0.00";
                                        etAmount.setText(dealAmount);
                                        break;
                                    }
                                    // 输入金额大于可投金额
                                    if (amountInput > detail.leftCreditDealAmount) {
                                        toast("购买金额超过剩余可投债权金额，请重新输入");
                                        dealAmount = "0.00";
                                        etAmount.setText(dealAmount);
                                        break;
                                    }
                                    // 界面金额变化
                                    if (detail.id != null && !dealAmount.equals("0.00")) {
                                        // Posted only for an amount that passed every check; the
                                        // reply updates principal and expected total.
                                        EventBus.getDefault().post(new TransferExceptRequest(TransferBuyActivity.this, detail.id, dealAmount));
                                    }
                                }
                            } else {
                                etAmount.setText("");
                                toast("请输入正确金额");
                            }
                            break;
                    }
                }
            });

            transfer_left_amount.setText(String.valueOf(detail.leftCreditDealAmount));
            transfer_buy_amount.setText("起投金额" + getString(R.string.money_logo) + detail.minProductBidAmount);
            transfer_time.setText(String.valueOf(detail.leftMonths));
            // Both requests carry the current user; their replies come back through the
            // onEventMainThread overloads below.
            EventBus.getDefault().post(new FundRequest(this).ext(user()));
            EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
        }


    }

    public void onEventMainThread(UpaymentAgreementResponse wrapper) {
        if (handleError(wrapper)) {
            // The agreement flag is read only when handleError returns true for this reply.
            Agreement data = (Agreement) wrapper.result.data;
            mInstantInvest = data.invest;
        }
    }

    /**
     * Prefills the amount from the balance and the credit; it is called only from the balance
     * reply, and only with a non-null userFund. A credit that must be bought whole is shown locked
     * at its full remaining amount.
     */
    private void initAmount() {
        boolean amountRequest = true;

        if (!TextUtils.isEmpty(detail.assignType) && detail.assignType.equals("ONCEASSIGNABLE")) {
            //债权要求一次性买入
            transfer_buy_amount.setText("起投金额" + getString(R.string.money_logo) +
                    detail.leftCreditDealAmount);
            // 不可编辑
            etAmount.setEnabled(false);
            etAmount.setTextColor(Color.parseColor("#939393"));
            etAmount.setText("" + detail.leftCreditDealAmount);
            dealAmount = "" + detail.leftCreditDealAmount;

        } else {
            // True when the remainder after a minimum purchase would be below the minimum. For
            // example, 1500 left with a minimum of 1000 gives 500 < 1000, so the whole 1500
            // becomes the starting amount, and it is prefilled only if the balance covers it.
            if (detail.leftCreditDealAmount < detail.minProductBidAmount
                    || detail.leftCreditDealAmount - detail.minProductBidAmount < detail.minProductBidAmount) {
                transfer_buy_amount.setText("起投金额" + getString(R.string.money_logo) + detail.leftCreditDealAmount);

                if (detail.leftCreditDealAmount <= userFund.availableAmount) {
                    etAmount.setText(String.valueOf(detail.leftCreditDealAmount));

                    // 更新资金管理
                    dealAmount = String.valueOf(detail.leftCreditDealAmount);
                    if (detail.id != null && !dealAmount.equals("0.00")) {
                        EventBus.getDefault().post(new TransferExceptRequest(this, detail.id, dealAmount));
                    }
                }
            } else {
                // 剩余金额大于起投
                if (userFund.availableAmount < detail.minProductBidAmount) {
                    // The balance is below the minimum here. For example, with 5000 left, a
                    // minimum of 1000 and a balance of 300, this test fails and the next one sets
                    // amountRequest to false, so the field ends up as "0.00".
                    if (userFund.availableAmount > detail.leftCreditDealAmount) {
                        etAmount.setText(String.valueOf(detail.leftCreditDealAmount));

                        // 更新资金管理
                        dealAmount = String.valueOf(detail.leftCreditDealAmount);
                        if (detail.id != null && !dealAmount.equals("0.00")) {
                            EventBus.getDefault().post(new TransferExceptRequest(this, detail.id, dealAmount));
                        }
                    } else {

                        if (detail.leftCreditDealAmount > detail.minProductBidAmount) {

                            amountRequest = false;
                        } else {
                            etAmount.setText(String.valueOf(userFund.availableAmount));

                            // 更新资金管理
                            dealAmount = String.valueOf(userFund.availableAmount);
                            if (detail.id != null && !dealAmount.equals("0.00")) {
                                EventBus.getDefault().post(new TransferExceptRequest(this, detail.id, dealAmount));
                            }
                        }
                    }
                } else {
                    // 可用余额大于起投

                    if (userFund.availableAmount > detail.leftCreditDealAmount) {
                        // With the balance at or above the minimum, the prefill is the smaller of
                        // balance and remaining amount: with 5000 left, a balance of 3000 gives
                        // 3000 and a balance of 8000 gives 5000.
                        etAmount.setText(String.valueOf(detail.leftCreditDealAmount));

                        // 更新资金管理
                        dealAmount = String.valueOf(detail.leftCreditDealAmount);
                        if (detail.id != null && !dealAmount.equals("0.00")) {
                            EventBus.getDefault().post(new TransferExceptRequest(this, detail.id, dealAmount));
                        }
                    } else {
                        etAmount.setText(String.valueOf(userFund.availableAmount));

                        // 更新资金管理
                        dealAmount = String.valueOf(userFund.availableAmount);
                        if (detail.id != null && !dealAmount.equals("0.00")) {
                            EventBus.getDefault().post(new TransferExceptRequest(this, detail.id, dealAmount));
                        }
                    }
                }
            }
            // Clears the amount when no valid starting amount was found.
            if (!amountRequest) {
                dealAmount = "0.00";
                etAmount.setText(dealAmount);
            }
            // Editing is re-enabled with the cursor at the end, because a credit bought whole has
            // the field disabled in its own branch.
            etAmount.setEnabled(true);
            etAmount.setFocusable(true);
            etAmount.setTextColor(Color.BLACK);
            etAmount.requestFocus();
            etAmount.setSelection(etAmount.getText().length());
        }
    }

    /**
     * Only the view with id left is handled, and it closes the screen; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }

    // 获取可用余额后回调
    public void onEventMainThread(FundResponse wrapper) {
        // A null balance shows "0.00" and skips the prefill, so the amount field keeps whatever it
        // held.
        if (handleError(wrapper)) {
            userFund = (UserFund) wrapper.result.data;

            if (userFund == null) {
                transfer_available_amount.setText("0.00");
            } else {
                transfer_available_amount.setText(String.valueOf(userFund.availableAmount));

                initAmount();

                // 更新资金管理
                if (detail.id != null && !dealAmount.equals("0.00")) {
                    // Requests the expected return for the prefilled amount unless it was left at
                    // "0.00".
                    EventBus.getDefault().post(new TransferExceptRequest(this, detail.id, dealAmount));
                }
            }
        }
    }

    public void onEventMainThread(TransferExceptResponse wrapper) {
        if (handleError(wrapper)) {
            // The principal and the total to receive are shown only when the reply passes
            // handleError and carries data.
            TransferExpect data = (TransferExpect) wrapper.result.data;
            if (data != null) {
                transfer_benjin.setText(String.valueOf(data.principal));
                transfer_recieve_amount.setText(String.valueOf(data.sum));
            }
        }
    }

    @Click
    void confirmInvest() {
        // Without the payment agreement, no amount checks run; the user is sent to bind an
        // account, with "from" set to "invest".
        if (!mInstantInvest) {
            Intent intent = new Intent(this, BindPaymentAccount_.class);
            intent.putExtra("from", "invest");
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(dealAmount) || dealAmount.equals("0.00")) {
                toast("请输入购买金额");
                return;
            }
            // What is left after buying must be either zero or at least the minimum. With 5000
            // left and a minimum of 1000, 5000 and 4000 pass, while 4500 leaves 500 and is
            // rejected.
            if ((detail.leftCreditDealAmount - Double.valueOf(dealAmount)) != 0
                    && (detail.leftCreditDealAmount - Double.valueOf(dealAmount)) < detail.minProductBidAmount) {
                toast("购买后剩余金额不能小于" + detail.minProductBidAmount + "元，请重新输入!");
            } else {
                showNormalDlg(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ok:

                                // The balance is checked again here because the keyboard check is
                                // skipped while userFund was null; this path closes the dialog and
                                // returns before the shared hide below.
                                if (userFund != null && Double.valueOf(dealAmount) > userFund.availableAmount) {
                                    toast("账户余额不足");
                                    normalDialog.dismiss();
                                    return;
                                }

                                if (detail != null && detail.id != null) {
                                    // 点击投资确认
                                    statisticsEvent(TransferBuyActivity.this, "buy_transfer_confirm_btn_invest",
                                            detail.title, 0, user().user.id);

                                    // The button stays disabled and the blocking dialog stays
                                    // shown until the buy reply arrives, which stops repeat
                                    // submissions.
                                    EventBus.getDefault().post(new TransferBuyRequest(TransferBuyActivity.this, detail.id, dealAmount).ext(user()));
                                    showUncancelableDialog(0);
                                    confirmInvest.setEnabled(false);
                                    confirmInvest.setBackgroundResource(R.drawable.bg_btn_disable);
                                }
                                break;

                        }
                        // Runs after any dialog button, including ok once the request has been
                        // posted.
                        hideNormalDialog();
                    }
                }, getString(R.string.confirm_payment_message));
            }
        }
    }

    public void onEventMainThread(TransferBuyResponse wrapper) {
        // The dialog is hidden and the button restored before the outcome is known, so a failed
        // purchase can be retried.
        hideUncancelableDialog();

        TransferBuyInfo data = (TransferBuyInfo) wrapper.result.data;
        confirmInvest.setEnabled(true);
        confirmInvest.setBackgroundResource(R.drawable.bg_btn_bottom);
        // A reply without data counts as a failure; the amount is logged truncated to whole units,
        // so "1500.75" is logged as 1500.
        if (data == null) {
            statisticsEvent(TransferBuyActivity.this, "buy_transfer_failed", detail.title, (int) Double.parseDouble(dealAmount), user().user.id);
        } else if (!data.success && data.error != null && data.error.size() > 0) {
            // Only the first error is used; a "description" error with a message is shown in a
            // dialog, otherwise handleError handles it and "购买失败" is the fallback toast.
            ApiError apiError = data.error.get(0);
            statisticsEvent(TransferBuyActivity.this, "buy_transfer_failed", apiError.value, 0);

            if ("description".equals(apiError.type) && !TextUtils.isEmpty(apiError.message)) {
                showNormalTipsDlg(getString(R.string.msg_credit_buy_err), apiError.value, null);
            } else if (!this.handleError(wrapper)) {
                toast("购买失败");
            }
        } else {
            // On success, the purchase is logged with the credit's loanTitle, a success toast is
            // shown and the screen closes.
            if (!TextUtils.isEmpty(dealAmount)) {
                statisticsEvent(TransferBuyActivity.this, "buy_transfer_success",
                        detail.loanTitle, (int) Double.parseDouble(dealAmount), user().user.id);
            }

            toast("购买成功");
            finish();
        }
    }

}
