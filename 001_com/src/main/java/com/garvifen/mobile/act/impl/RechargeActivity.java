/*
 * Lets a user with a bound bank card enter a recharge amount, check it against that card's bank
 * limits and submit it over the EventBus. init reads the amount still owed from prefs and
 * registers a broadcast receiver. It then uses the card passed in the intent, or requests it
 * first; once the card is known, the per-bank limit list is requested and matched by bank number.
 * A RechargeResponse hands the server data to CardFlowManager. A later broadcast with success true
 * subtracts the entered amount from the owed amount and shows either a continue dialog or a final
 * success dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.event.request.DictStCardRequest;
import com.garvifen.event.request.RechargeRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.response.RechargeResponse;
import com.garvifen.event.response.DictStCardResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.KeyboardLayout;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.ApiResult;
import com.garvifen.model.DictStCardInfo;
import com.garvifen.model.DictStCardListData;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.ui.widget.GarvifenDialog;
import com.garvifen.mobile.util.AppUtils;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Bound to the act_recharge_view layout; RechargeActivity_ fills the view fields below by id and
 * then calls init, so init can use them.
 */
@EActivity(R.layout.act_recharge_view)
public class RechargeActivity extends Base implements View.OnClickListener, Base.OnSoftKeyboardStateChangeListener {

    public static final String tag = "recharge";
    @ViewById
    View next;
    @ViewById
    EditText amount;
    @ViewById
    TextView card_num, bank_name, amount_total;

    @ViewById
    KeyboardLayout main_layout;

    @ViewById
    TextView bank_mounth_amount;
    @ViewById
    TextView bank_day_amount;
    /**
     * Limit entry whose no equals info.bankNo. It stays null until the limit list arrives, which
     * keeps next disabled and makes onClick submit nothing.
     */
    DictStCardInfo tempInfo;

    /**
     * Card to recharge from, taken from the intent bundle or from UserBankCardInfoResponse; its
     * signAgreement and shortcutCard flags decide what onClick does.
     */
    UserBankInfo info;
    private Dialog dialog;
    private Dialog repeatDialog;  //银行卡不支持快捷充值时的提示dialog
    private Dialog successDialog;
    private boolean isUnregister = false; //收到广播后置为true
    /**
     * Amount still owed for the pending order, mirrored from the key_intent_need_recharge_amount
     * preference.
     */
    double amountNeedRecharge;

    @Override
    public void finish() {
        // Hides the soft keyboard attached to the amount field once the activity is finishing.
        super.finish();
        AppUtil.hideSoftInput(amount);
    }

    /**
     * Runs for the package-name action registered in init; only an intent whose success extra is
     * true changes anything.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isUnregister = true;
            AppLog.debug(tag, "RechargeActivity,onReceive");
            boolean isSuccess = intent.getBooleanExtra("success", false);
            if (isSuccess) {
                amountNeedRecharge = App.getInstance().prefs.getDouble("key_intent_need_recharge_amount");
                String amountRechargeThisTimeText = amount.getText().toString();
                // Clearing the field fires the text watcher, which disables next until a new
                // amount is typed.
                amount.setText("");
                double amountRechargeThisTime = 0.0;
                if (!TextUtils.isEmpty(amountRechargeThisTimeText)) {
                    amountRechargeThisTime = Double.parseDouble(amountRechargeThisTimeText);
                }

                // Example: owed 1000 and 300 entered gives 700, which is stored back to prefs and
                // shown in the continue dialog; entering 1000 or more gives zero or less and shows
                // the success dialog instead.
                final double amountStillNeedRecharge = (amountNeedRecharge - amountRechargeThisTime);
                String showStillRechargeDialog = Formatter.formatTwoDecimalsString(amountStillNeedRecharge + "");
                App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", amountStillNeedRecharge);
                // "您的可用余额到账TVBC元，距离订单金额还差TVBC元，请根据银行卡单次/单日限额选择是否继续充值。"
                AppLog.debug(tag, "RechargeActivity,onReceive,amountNeedRecharge: " + amountNeedRecharge + ",amountRechargeThisTime: "
                        + amountRechargeThisTime
                        + ",amountStillNeedRecharge: " + amountStillNeedRecharge);
                if (amountStillNeedRecharge > 0) {
                    showStillRechargeDialog(amountRechargeThisTime, showStillRechargeDialog);
                } else {
                    showSuccessDlg(amountRechargeThisTimeText);
                }
            }

        }
    };

    /**
     * The positive button only dismisses, leaving the user here to enter another amount; the
     * negative button also finishes the activity.
     */
    private void showStillRechargeDialog(double amountRechargeThisTime, String showStillRechargeDialog) {
        String message = "您的可用余额到账" + Formatter.formatTwoDecimalsString("" + amountRechargeThisTime) + "元，"
                + "距离订单金额还差" + showStillRechargeDialog + "元，请根据银行卡单次/单日限额选择是否继续充值。";
        final Dialog dialog = new GarvifenDialog.DialogBuilder(RechargeActivity.this).setTitleText(getString(R.string.daozhang_notice))
                .setSubTitleText(message).setNegativeText("暂不")
                .setPositiveText("继续").create();
        AppLog.debug(tag, "showStillRechargeDialog,amountRechargeThisTime: " + amountRechargeThisTime + ",showStillRechargeDialog: "
                + showStillRechargeDialog);
        ((GarvifenDialog) dialog).setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {

                dialog.dismiss();
                RechargeActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Keeps the last entry in the list whose no equals the card's bankNo, so ds.no must be
     * non-null. When nothing matches, tempInfo is null and the limit labels keep their old text.
     */
    public void onEventMainThread(DictStCardResponse event) {
        if (!handleError(event)) {
            return;
        }
        DictStCardListData d = (DictStCardListData) event.result.data;
        if (d == null || d.data == null)
            return;
        tempInfo = null;
        if (info != null) {
            for (DictStCardInfo ds : d.data) {
                if (ds.no.equals(info.bankNo)) {
                    tempInfo = ds;
                }
            }
        }

        if (tempInfo != null) {
            // The daily limit goes to bank_day_amount and the single-transaction limit to
            // bank_mounth_amount; onClick checks only the single limit.
            bank_day_amount.setText(Formatter.formatMoneyCn(tempInfo.dailyLimit) + "元");
            bank_mounth_amount.setText(Formatter.formatMoneyCn(tempInfo.singleLimit) + "元");
        }
    }

    @AfterViews
    void init() {
        // The owed amount is read once here; the receiver later rereads and rewrites it.
        amountNeedRecharge = App.getInstance().prefs.getDouble("key_intent_need_recharge_amount");
        AppLog.debug(tag, "本次投资需充值 " + amountNeedRecharge + "元");
        statisticsEvent(this, "page_recharge");
        statisticsEvent(this, "page_unionMobilePay_recharge");
        IntentFilter i = new IntentFilter();
        // The filter's only action is the package name, so only broadcasts sent with that action
        // reach the receiver; onDestroy unregisters it.
        i.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, i);

        TitleBarConfig config = TitleBarConfig.create()
                .setTitleRes(R.string.title_recharge)
                .setShowShadow(true).setShowDivider(true)
                .setRightTextRes(R.string.chong_ti_record)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config);
        setSoftKeyboardStateChangeListener(this);
        // The card comes from the serializable user_bank_info entry inside the data bundle extra;
        // any missing level leaves info null.
        if (getIntent() != null && getIntent().getBundleExtra("data") != null &&
                getIntent().getBundleExtra("data").getSerializable("user_bank_info") != null) {
            info = (UserBankInfo) getIntent().getBundleExtra("data").getSerializable("user_bank_info");
        }

        // With a card already known, only the limit list is needed; otherwise the card is fetched
        // first and its response requests the limits.
        if (info != null) {
            card_num.setText("尾号 " + getLastCardNum(info.account));
            bank_name.setText(info.bankName);
            EventBus.getDefault().post(new DictStCardRequest(this));
            showLoadingDialog(R.string.loading);
        } else {
            EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(user()));
        }
        showLoadingDialog(R.string.loading);

        main_layout.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // Only state -2 is handled, refreshing the credited-amount label.
                switch (state) {
                    case -2: // 键盘隐藏
                        updateRealDaozhangAmount();
                        break;
                }
            }
        });

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Next is clickable only when text exists and both the card and its limit entry
                // are known, because onClick needs both to submit.
                if (sequence.length() > 0 && info != null && tempInfo != null) {
                    next.setOnClickListener(RechargeActivity.this);
                    next.setEnabled(true);
                    next.setBackgroundResource(R.color.orange);
                } else {
                    next.setOnClickListener(null);
                    next.setBackgroundResource(R.color.grey);
                    next.setEnabled(false);
                }

                String temp = sequence.toString();
                // Digits after the dot, e.g. "123.456": indexOf is 3, length 7, so len is 7-1-3 =
                // 3 > 2, and the text is cut to "123.45".
                long len = sequence.length() - 1 - sequence.toString().indexOf(".");
                if (temp.contains(".")) {
                    if (len > 2) {
                        temp = temp.substring(0, sequence.toString().indexOf(".") + 3);
                        sequence = temp;
                        amount.setText(temp);
                        amount.setSelection(temp.length());
                    }
                } else {
                    // Without a dot the text is capped at eight digits, e.g. "123456789" becomes
                    // "12345678"; setText fires this watcher again, so it returns early.
                    if (sequence.length() > 8) {
                        amount.setText(sequence.subSequence(0, 8));
                        amount.setSelection(8);
                        return;
                    }
                }

                // A lone "." becomes "0." with the cursor after the dot.
                if (temp.trim().substring(0).equals(".")) {
                    temp = "0" + temp;
                    amount.setText(temp);
                    amount.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to "0", e.g. "05" becomes "0";
                // "0.5" is kept.
                if (temp.startsWith("0") && temp.trim().length() > 1) {
                    if (!temp.substring(1, 2).equals(".")) {
                        amount.setText(sequence.subSequence(0, 1));
                        amount.setSelection(1);
                        return;
                    }
                }
                updateRealDaozhangAmount();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * 更新实际到账金额
     */
    private void updateRealDaozhangAmount() {
        // Commas are stripped before two-decimal formatting; empty text shows "0元".
        if (!TextUtils.isEmpty(amount.getText().toString())) {
            amount_total.setText(Formatter.formatTwoDecimalsString(amount.getText().toString().replace(",", "")) + "元");
        } else {
            amount_total.setText("0元");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the label from the raw text, without the two-decimal formatting that
        // updateRealDaozhangAmount applies.
        if (!TextUtils.isEmpty(amount.getText().toString())) {
            amount_total.setText(amount.getText().toString() + "元");
        }
    }

    /**
     * Closes the loading dialog, then drops the response if handleError returns false; a null data
     * payload changes nothing.
     */
    public void onEventMainThread(UserBankCardInfoResponse event) {
        hideLoadingDialog();
        if (!handleError(event)) {
            return;
        }
        UserBank d = (UserBank) event.result.data;
        if (d != null) {
            info = d.data;
            // A signed card is shown and its limits fetched. An unsigned card finishes this screen
            // and sends the card flow back.
            if (info.signAgreement) {
                card_num.setText("尾号 " + getLastCardNum(info.account));
                bank_name.setText(info.bankName);
                EventBus.getDefault().post(new DictStCardRequest(this));
                showLoadingDialog(R.string.loading);
            } else {
                finish();
                CardFlowManager.getInstance(this).goBack();
            }
        }
    }

    /**
     * Reuses the recharge success layout as a notice: the single done button is hidden and the
     * two-button row shown, and confirm opens the bank card list.
     */
    private void showRepeatDlg() {
        View view = ((LayoutInflater) RechargeActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dlg_recharge_success, root, false);
        ((TextView) view.findViewById(R.id.title)).setText(getString(
                R.string.important_notice));
        ((TextView) view.findViewById(R.id.success_info)).setText("您的银行卡不支持快捷充值，请更换银行卡。");

        TextView t = (TextView) view.findViewById(R.id.kefu_text);
        t.setText("详询客服热线" + getString(R.string.hotline_value) + "。");
        TextView done = (TextView) view.findViewById(R.id.done);
        view.findViewById(R.id.btns_layout).setVisibility(View.VISIBLE);
        done.setVisibility(View.GONE);
        TextView confirm = (TextView) view.findViewById(R.id.recharge);
        TextView cancel = (TextView) view.findViewById(R.id.finish);
        confirm.setText("确定");
        cancel.setText("取消");

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatDialog.dismiss();

                Intent intent = new Intent(RechargeActivity.this, BankCards_.class);
                startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatDialog.dismiss();
            }

        });

        // Built on every call and stored in repeatDialog so both button listeners can dismiss it.
        repeatDialog = new Dialog(this, R.style.Dialog);
        repeatDialog.setCancelable(true);
        repeatDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        repeatDialog.show();
    }

    /**
     * Copies the server's key/value data into a HashMap, puts it in a bundle marked from recharge
     * with the comma-stripped amount, and passes it to CardFlowManager.proceed.
     */
    public void onEventMainThread(RechargeResponse event) {
        hideLoadingDialog();
        if (!handleError(event)) {
            return;
        }
        HashMap<String, Object> postData = new HashMap<String, Object>();
        // The nested payload is read as a Gson LinkedTreeMap; its keys are treated as strings.
        LinkedTreeMap map = (LinkedTreeMap) ((ApiResult) event.result.data).data;
        for (String key : (Set<String>) map.keySet()) {
            postData.put(key, map.get(key));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", postData);
        bundle.putString("from", "recharge");
        if (!TextUtils.isEmpty(amount.getText().toString())) {
            String amountSting = amount.getText().toString();
            amountSting = amountSting.replace(",", "");
            bundle.putString("amount", amountSting);
        }
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * Returns the last four characters, e.g. "6222020012345678" gives "5678"; the account needs at
     * least four characters.
     */
    public String getLastCardNum(String account) {
        return account.substring(account.length() - 4, account.length());
    }

    private void showSuccessDlg(String amountRechargeThisTimeText) {
        // When key_recharge_with_amount is true, the message points back to the purchase page;
        // otherwise the default credited-amount message is used.
        boolean rechargeWithAmount = App.getInstance().prefs.getBoolean("key_recharge_with_amount", false);
        String dialog_success_to_recharge;
        String amountString = Formatter.formatTwoDecimalsString(amountRechargeThisTimeText);
        String dialog_success_to_recharge_default;
        dialog_success_to_recharge_default = "您的资金托管账户到账" + amountString +
                "元，请注意查看余额变化。如有问题，请拨打客服热线400-000-0000。";
        if (rechargeWithAmount) {
            dialog_success_to_recharge = "您的可用余额到账" + amountString + "元，点击确定后可返回购买页完成投资。";
        } else {
            dialog_success_to_recharge = dialog_success_to_recharge_default;
        }
        // A single-button dialog whose OK both dismisses it and finishes the activity.
        final Dialog dialog = new GarvifenDialog.DialogBuilder(RechargeActivity.this).setTitleText(getString(R.string.daozhang_notice))
                .setHideNegativeButton(true)
                .setSubTitleText(dialog_success_to_recharge)
                .setPositiveText("确定").create();
        ((GarvifenDialog) dialog).setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
                RechargeActivity.this.finish();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the next and cancel ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                statisticsEvent(this, "recharge_confirm_btn");
                String temp = amount.getText().toString();
                temp = temp.replace(",", "");
                // Empty or "." input is rejected before any card checks.
                if (TextUtils.isEmpty(temp) || temp.equals(".")) {
                    toast("充值金额不能为空");
                    return;
                }

                String card_string = card_num.getText().toString();
                if (TextUtils.isEmpty(card_string)) {
                    toast(R.string.label_input_bankcard_or_deposit_card);
                    return;
                }
                if (info != null) {
                    // A signed card without quick-pay shows the notice dialog. A signed quick-pay
                    // card is checked against its limits. An unsigned card does nothing.
                    if (info.signAgreement && !info.shortcutCard) {
                        showRepeatDlg();
                    } else if (info.signAgreement && info.shortcutCard) {
                        if (tempInfo != null) {
                            // Example: singleLimit 5000 rejects 6000, and 0.5 is rejected for
                            // being under 1; 300 posts a RechargeRequest with the comma-stripped
                            // text.
                            final double amount_d = Double.parseDouble(temp);
                            if (amount_d > tempInfo.singleLimit) {
                                toast("您的充值金额超过单笔限额，请调整金额。");
                                return;
                            } else if (amount_d < 1) {
                                toast("请输入正确的金额");
                                return;
                            }

                            showLoadingDialog(R.string.loading);
                            EventBus.getDefault().post(new RechargeRequest(this,
                                    temp).ext(user()));
                        }
                    }
                }

                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init.
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        AppLog.debug(tag, "RechargeActivity.onDestroy() unregisterReceiver(broadcastReceiver)");
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The passed animations are ignored; every transition uses slide-in from right and out to
        // left.
        super.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void clickAmount() {
        AppNavigator.openRechargeWithdraw(this, 0);
        StatisticsManager.recordEvent(this, "app_Page_TopUp_TopUp_click");
    }

    @Override
    public void onSoftKeyboardShow(int x, int y, int oldx, int oldy, int w, int h) {

    }

    @Override
    public void onSoftKeyboardHide(int x, int y, int oldx, int oldy, int w, int h) {
        // A trailing dot such as "12." is reformatted by Formatter.formatTwoDecimalsString, and
        // the cursor is moved to the end.
        String content = amount.getText().toString();

        if (!TextUtils.isEmpty(content) && content.endsWith(".")) {
            content = Formatter.formatTwoDecimalsString(content);
            amount.setText(content);
            amount.setSelection(content.length());
        }

    }
}
