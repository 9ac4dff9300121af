/*
 * Runs the withdrawal screen. Setup posts card-info, balance and free-quota requests over
 * EventBus, and the matching onEventMainThread handlers fill the card, balance and free-amount
 * views. A next click checks the amount locally and then requests the fee. The fee response opens
 * a confirmation dialog, whose OK posts the withdraw request, and that response passes a result
 * Bundle to CardFlowManager. A broadcast whose action is the package name and whose success flag
 * is true opens the success dialog, which finishes the screen.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.event.request.FreeWithdrawRequest;
import com.garvifen.event.request.UserBalanceRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.request.WithdrawFeeRequest;
import com.garvifen.event.request.WithdrawRequest;
import com.garvifen.event.response.UserBalanceResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.event.response.WithdrawFeeResponse;
import com.garvifen.event.response.WithdrawResponse;
import com.garvifen.event.response.FreeWithdrawResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.widget.KeyboardLayout;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.ApiResult;
import com.garvifen.model.FreeWithdraw;
import com.garvifen.model.FreeWithdrawInfo;
import com.garvifen.model.UserBalance;
import com.garvifen.model.UserBalanceInfo;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.model.WithdrawFee;
import com.garvifen.model.WithdrawFeeInfo;
import com.garvifen.mobile.util.AppUtils;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_withdraw)
public class WithDrawActivity extends Base {

    @ViewById
    View next;
    @ViewById
    EditText withdraw_amount;    //提现金额
    @ViewById
    TextView free_amount;       //可免费提现额度
    @ViewById
    TextView card_info;         //银行卡信息
    @ViewById
    TextView amount;           //账户余额
    @ViewById
    TextView withdraw_detail;    //提现详情
    @ViewById
    ImageView withdraw_tip;
    @ViewById
    KeyboardLayout main_layout;

    /**
     * Card details from the card-info response. They stay null until it arrives, and while null a
     * next click shows nothing and posts nothing.
     */
    private UserBankInfo info;
    /**
     * Set by the balance response. Its amount string is shown as text and parsed on each next
     * click as the upper limit for a withdrawal.
     */
    private UserBalance balance;
    private Dialog dialog;
    private Dialog successDialog;
    /**
     * Free quota. Here it is only displayed and is one of the three values the amount listener
     * needs before it enables next.
     */
    FreeWithdraw free;
    /**
     * Set by the fee response just before the confirmation dialog opens. Both that dialog's text
     * and its OK handler read it.
     */
    WithdrawFee fee;
    /**
     * Set when the receiver unregisters itself, so onDestroy skips a second unregister.
     */
    private boolean isUnregister = false;

    /**
     * Handles a single broadcast. It unregisters itself before anything else and shows the success
     * dialog only when the boolean extra "success" is true; a false or missing extra ends there.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            isUnregister = true;
            if (intent.getBooleanExtra("success", false)) {
                showSuccessDlg();
            }
        }
    };

    /**
     * Bound to the tip icon by the generated subclass. It shows a tips dialog with a single
     * acknowledge button and records a statistics event.
     */
    @Click
    public void withdraw_tip() {
        showCustomBtnNormalTipsDlg(getString(R.string.label_dlg_title_tips), getString(R.string.with_draw_tip), null, getString(R.string.me_know));
        statisticsEvent(this, "withdraw_tips_btn");
    }

    /**
     * Runs after the generated subclass has bound every view. The receiver filter's only action is
     * the app package name, so only broadcasts sent with exactly that action reach it.
     */
    @AfterViews
    void init() {
        statisticsEvent(this, "page_withdraw");
        statisticsEvent(this, "page_unionMobilePay_withdraw");
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, filter);

        // Only state -2 is handled. The field is reformatted to two decimals when it is non-empty
        // and has no comma yet, and the caret is then put at the end so further typing appends.
        main_layout.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case -2:
                        if (!TextUtils.isEmpty(withdraw_amount.getText().toString()) && !withdraw_amount.getText().toString().contains(",")) {
                            withdraw_amount.setText(Formatter.formatTwoDecimalsString(withdraw_amount.getText().toString()));
                            if (withdraw_amount.getText().toString().length() > 0) {
                                withdraw_amount.setSelection(withdraw_amount.getText().toString().length());
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.title_withdraw)
                .setShowShadow(true).setShowDivider(true)
                .setRightTextRes(R.string.chong_ti_record)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(titleBarConfig);
        withdraw_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every text change: next gets this activity as click listener and
                // turns orange only when the field is non-empty and card info, free quota and
                // balance are all loaded. Otherwise it loses its listener and turns grey.
                if (s.length() > 0 && info != null && free != null && balance != null) {
                    next.setOnClickListener(WithDrawActivity.this);
                    next.setEnabled(true);
                    next.setBackgroundResource(R.color.orange);
                } else {
                    next.setOnClickListener(null);
                    next.setBackgroundResource(R.color.grey);
                    next.setEnabled(false);
                }

                /**
                 * 输入长度小数点位数修正
                 */
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point. For "12.345", indexOf(".") is 2
                    // and 6-1-2 = 3 > 2, so the text is cut to index 0..5, giving "12.34". setText
                    // runs this listener again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        withdraw_amount.setText(s);
                        withdraw_amount.setSelection(s.length());
                    }
                } else {
                    // Without a point the text is capped at 8 characters, so "123456789" becomes
                    // "12345678". The method returns because setText has already re-run these
                    // checks on the new text.
                    if (s.length() > 8) {
                        withdraw_amount.setText(s.subSequence(0, 8));
                        withdraw_amount.setSelection(8);
                        return;
                    }
                }

                // A lone "." becomes "0." and the caret is placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    withdraw_amount.setText(s);
                    withdraw_amount.setSelection(2);
                }

                //  以0开头时后面只能跟小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withdraw_amount.setText(s.subSequence(0, 1));
                        withdraw_amount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the detail link is attached here. next gets its listener from the text watcher, and
        // the tip icon from the generated subclass.
        withdraw_detail.setOnClickListener(this);
        // The three requests are posted together and their responses may arrive in any order. Of
        // the three handlers, only the card-info one hides the loading dialog shown below.
        EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(user()));
        EventBus.getDefault().post(new UserBalanceRequest(this).ext(user()));
        EventBus.getDefault().post(new FreeWithdrawRequest(this).ext(user()));
        showLoadingDialog(R.string.loading);
    }

    /**
     * Builds the confirmation dialog from the current field text and the loaded fee. With an
     * amount of 100 and a fee of 2 it reports 98 received and a charge of 2. When the amount minus
     * the fee is not above zero, it shows a zero-receipt message instead.
     */
    private void showRepeatDlg() {

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View dialogView = mLayoutInflater.inflate(R.layout.dlg_recharge_repeat, root, false);

        View wtBtnGroup = dialogView.findViewById(R.id.wtBtnGroup);

        TextView content = (TextView) dialogView.findViewById(R.id.dlg_content);
        // Commas are removed before parsing, both here and in the OK handler.
        double all = Double.parseDouble(withdraw_amount.getText().toString().replace(",", ""));
        if (all - Double.parseDouble(fee.amount) > 0) {
            content.setText("实际到账" + Formatter.formatTwoDecimalsString((all - Double.parseDouble(fee.amount)) + "") + "元（收取手续费" + fee.amount + "元）," + "确认提现吗？");

        } else {
            content.setText("实际到账金额为0.00元,请调整取现金额。");
        }
        TextView ok = (TextView) wtBtnGroup.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK handler parses the field again at click time and posts the withdraw
                // request with the comma-free string only when the amount is above the fee.
                // Otherwise it shows a toast and posts nothing.
                dialog.dismiss();
                String amount = withdraw_amount.getText().toString().replace(",", "");
                if (Double.parseDouble(amount) - Double.parseDouble(fee.amount) > 0) {
                    showLoadingDialog(R.string.loading);
                    EventBus.getDefault().post(new WithdrawRequest(WithDrawActivity.this, amount).ext(user()));
                } else {
                    toast("提现金额不能低于手续费");
                    dialog.dismiss();
                }
            }
        });
        View cancel = wtBtnGroup.findViewById(R.id.cancel);
        // Cancel goes to the activity's onClick, whose cancel case dismisses the dialog held in
        // the dialog field.
        cancel.setOnClickListener(this);

        // A new dialog replaces the field each time the confirmation opens, so OK and cancel
        // always dismiss the current instance.
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));
        dialog.show();

    }

    /**
     * The card text is set only when both bank name and account are non-empty; otherwise the view
     * keeps its layout text while info may still be set.
     */
    public void onEventMainThread(UserBankCardInfoResponse evt) {
        hideLoadingDialog();
        if (handleError(evt)) {
            UserBank ub = (UserBank) evt.result.data;
            if (ub != null) {
                info = ub.data;
                if (info != null && !TextUtils.isEmpty(info.bankName) && !TextUtils.isEmpty(info.account))
                    card_info.setText(info.bankName + "  尾号" + getLastCardNum(info.account));
            }
        }
    }

    /**
     * The amount is shown with a yuan suffix. balance becomes non-null here, which the next-button
     * checks rely on.
     */
    public void onEventMainThread(UserBalanceResponse evt) {
        if (handleError(evt)) {
            UserBalanceInfo bi = (UserBalanceInfo) evt.result.data;
            if (bi != null) {
                balance = bi.data;
                amount.setText(balance.amount + "元");
            }
        }
    }

    /**
     * Stores the quota that the amount listener waits for and shows freeAmount with a yuan suffix.
     */
    public void onEventMainThread(FreeWithdrawResponse evt) {
        if (handleError(evt)) {
            FreeWithdrawInfo fwi = (FreeWithdrawInfo) evt.result.data;
            if (fwi != null) {
                free = fwi.data;
                free_amount.setText(free.freeAmount + "元");
            }
        }
    }

    /**
     * Hides the loading dialog shown by the next click. The confirmation dialog opens only when
     * the response passes handleError and carries data; otherwise nothing further happens.
     */
    public void onEventMainThread(WithdrawFeeResponse evt) {
        hideLoadingDialog();
        if (handleError(evt)) {
            WithdrawFeeInfo wfi = (WithdrawFeeInfo) evt.result.data;
            if (wfi != null) {
                fee = wfi.data;
                showRepeatDlg();
            }
        }
    }

    /**
     * Hides the loading dialog shown by the confirmation OK. On success the server payload is not
     * displayed here but handed on to CardFlowManager.
     */
    public void onEventMainThread(WithdrawResponse evt) {
        hideLoadingDialog();
        if (handleError(evt)) {
            // Entries of the LinkedTreeMap payload are copied into a HashMap so they can go into the Bundle as
            // a Serializable. The comma-stripped amount is added only when the field is non-empty.
            HashMap<String, Object> retData = new HashMap<>();
            ApiResult jo = (ApiResult) evt.result.data;
            LinkedTreeMap jsonObject = (LinkedTreeMap) jo.data;
            for (String s : (Set<String>) jsonObject.keySet()) {
                retData.put(s, jsonObject.get(s));
            }
            Bundle b = new Bundle();
            b.putSerializable("data", retData);
            b.putString("from", "withdraw");
            if (!TextUtils.isEmpty(withdraw_amount.getText().toString()))
                b.putString("amount", withdraw_amount.getText().toString().replace(",", ""));
            CardFlowManager.getInstance(this).proceed(b);
        }

    }

    /**
     * Returns the last four characters of the account, so "6222001234" gives "1234"; an empty or
     * null account gives "".
     */
    private String getLastCardNum(String cardNo) {
        if (TextUtils.isEmpty(cardNo))
            return "";
        return cardNo.substring(cardNo.length() - 4, cardNo.length());
    }

    /**
     * Opened by the broadcast receiver. The card-tail sentence is filled in only when card info
     * has loaded. Done dismisses the dialog, finishes the activity and calls
     * CardFlowManager.goBack.
     */
    private void showSuccessDlg() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View dialogView = mLayoutInflater.inflate(R.layout.dlg_recharge_success, root, false);
        TextView success_info = (TextView) dialogView.findViewById(R.id.success_info);
        if (info != null) {
            success_info.setText("提现资金将会汇到您尾号为" + getLastCardNum(info.account) + "的银行卡内，请注意查收。");
        }
        TextView ok = (TextView) dialogView.findViewById(R.id.done);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                finish();
                CardFlowManager.getInstance(WithDrawActivity.this).goBack();

            }
        });

        successDialog = new Dialog(this, R.style.Dialog);
        successDialog.setCancelable(true);
        successDialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));
        successDialog.show();
    }

    /**
     * Shared handler for next, the detail link and the confirmation dialog's cancel button; the
     * base handler runs before any of them.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next: {
                statisticsEvent(this, "withdraw_confirm_btn");
                String amount = withdraw_amount.getText().toString().replace(",", ""); //避免逗号所致
                if (info != null) {
                    // An empty field or a bare point counts as no amount.
                    if (TextUtils.isEmpty(amount) || amount.equals(".")) {
                        toast("提现金额不能为空");
                    } else {
                        double dd = Double.parseDouble(amount);
                        // Exactly 2 gets the zero-receipt message and anything below 2 gets the
                        // minimum message. Since the watcher allows two decimals, 2.01 is the
                        // smallest amount that passes.
                        if (dd == 2) {
                            toast("实际到账金额为0.00元，请调整取现金额");
                        } else if (dd < 2) {
                            toast("提现金额不能小于2元");
                        } else if (dd > Double.parseDouble(balance.amount)) {
                            toast("提现金额不能大于账户余额");
                        } else {
                            EventBus.getDefault().post(new WithdrawFeeRequest(this, amount).ext(user()));
                            showLoadingDialog(R.string.loading);
                        }
                    }
                }
                break;
            }
            case R.id.withdraw_detail: {
                // Opens the web info screen with the withdraw-detail page type code.
                Intent intent = new Intent(getBaseContext(), WebInfo_.class);
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_WITHDRAW_DETAIL.getCode());
                startActivity(intent);
                statisticsEvent(this, "withdraw_detail_btn");
                break;
            }
            case R.id.cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the receiver has not already done it itself.
        if (!isUnregister) unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void finish() {
        super.finish();
        // The soft keyboard is hidden from the amount field after the base finish.
        AppUtil.hideSoftKeyboard(withdraw_amount);
    }


    /**
     * Override of the base-class hook. It calls AppNavigator.openRechargeWithdraw with 1 and
     * records a click event.
     */
    @Override
    protected void clickAmount() {
        AppNavigator.openRechargeWithdraw(this, 1);
        StatisticsManager.recordEvent(this, "app_Page_Withdraw_Withdraw_click");
    }
}
