/*
 * Shows one bank card and lets the user open or cancel its quick-pay agreement as one step of a
 * card flow run by CardFlowManager. Card details come from the "cardInfo" bundle in the launching
 * intent, or from a UserBankCardInfoRequest posted on EventBus, which onResume repeats each time
 * the screen returns. Pressing next posts a bind or unbind request depending on
 * info.signAgreement, and the matching response is copied into a Bundle and handed to
 * CardFlowManager.proceed. A broadcast receiver keyed to the package name either shows a success
 * dialog or unregisters itself and finishes. The isResume and isFinish flags share state between
 * these paths.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.event.request.BindAgreementRequest;
import com.garvifen.event.request.UnBindAgreementRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.response.BindAgreementResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.event.response.UnBindAgreementResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.model.ApiResult;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.mobile.util.AppUtils;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_agreement)
public class InstantAgreementActivity extends Base {

    @ViewById
    View banner_view;

    @ViewById
    TextView bank_name, card_num, card_type, next, name;

    @ViewById
    ImageView bank;

    @ViewById
    View status_view;

    /**
     * Origin tag read from the "cardInfo" bundle; it is forwarded to the next flow step only when
     * non-empty.
     */
    String from;

    /**
     * System back and the left action both pop the activity and also step the shared card flow
     * back, so the flow's position stays in line with the screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CardFlowManager.getInstance(this).goBack();
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        CardFlowManager.getInstance(this).goBack();
    }

    /**
     * Card on screen: null until the intent bundle or a card-info response supplies one. While
     * null, the next button does nothing; otherwise its signAgreement picks the bind or unbind
     * request.
     */
    UserBankInfo info;

    /**
     * True only between onResume and onPause; every response handler returns early when it is
     * false.
     */
    boolean isResume = false;

    /**
     * Set when the receiver has already unregistered itself before finishing, so onDestroy skips a
     * second unregisterReceiver, which Android rejects with IllegalArgumentException.
     */
    boolean isFinish = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinish)
            unregisterReceiver(broadcastReceiver);
    }

    /**
     * Runs once the views are bound. The receiver listens for an action equal to the package name,
     * which is how other screens signal this one.
     */
    @AfterViews
    void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, intentFilter);
        resetActionbar(R.string.title_nav_my_bank);
        next.setOnClickListener(this);
        if (getIntent() != null && getIntent().getBundleExtra("cardInfo") != null) {
            Bundle bundle = getIntent().getBundleExtra("cardInfo");
            from = bundle.getString("from");
        }

        // Display needs a non-empty account of at least four characters and a non-empty userName;
        // otherwise the substring calls throw.
        if (getIntent() != null && getIntent().getBundleExtra("cardInfo") != null) {
            Bundle bundle = getIntent().getBundleExtra("cardInfo");
            info = (UserBankInfo) bundle.getSerializable("user_bank_info");
            if(info!=null&&!TextUtils.isEmpty(info.account)) {
                bank_name.setText(info.bankName);
                card_num.setText(getLastCardNum(info.account));
                // Only the last character of the holder's name is shown, e.g. a three-letter name
                // ending in C becomes "**C".
                String s = info.userName.substring(info.userName.length() - 1, info.userName.length());
                name.setText("**" + s);
                // The card-type label and the button text both follow signAgreement, so the button
                // always offers the opposite of the current state.
                if (info.signAgreement) {
                    card_type.setText("快捷卡");
                    next.setText("解除快捷支付协议");
                } else {
                    card_type.setText("提现卡");
                    next.setText("开通快捷支付");
                }
                setBankLogo(info.bankNo);
            }
        }

        setBannerView();

        // Only when the intent carried no card does a blocking loading dialog go up; the card-info
        // response handler hides it.
        if (info == null) {
            EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(user()));
            showUncancelableDialog(R.string.loading);
        }
    }

    /**
     * Chooses banner visibility from the flow type: shown for the change-type flows, hidden by
     * default, and for TYPE_STOP_INSTANT_CHANGE hidden only when the flow index is 0.
     */
    private void setBannerView() {
        CardFlowFactory.FlowType type = CardFlowManager.getInstance(this).getType();
        switch (type) {
            case TYPE_CHANGE:
                banner_view.setVisibility(View.VISIBLE);
                break;
            case TYPE_STOP_INSTANT_CHANGE:
                int i = CardFlowManager.getInstance(this).getIndex();
                if (i == 0) {
                    banner_view.setVisibility(View.GONE);
                } else {
                    banner_view.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_CHANGE_DEPOSIT:
                banner_view.setVisibility(View.VISIBLE);
                break;
            case TYPE_BIND_UPAY_CHANGE_DEPOSIT:
                banner_view.setVisibility(View.VISIBLE);
                break;
            case TYPE_BIND_UPAY_CHANGE_SW_INSTANT:
                banner_view.setVisibility(View.VISIBLE);
                break;
            case TYPE_CHANGE_SW_INSTANT:
                banner_view.setVisibility(View.VISIBLE);
                break;
            default:
                banner_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Re-fetches the card on every resume, so the labels reflect a bind or unbind done elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(user()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Prefixes the literal label to the last four characters, e.g. "6222001234" gives the label
     * followed by "1234"; num must be at least four characters long.
     */
    private String getLastCardNum(String num) {
        return "尾号 " + num.substring(num.length() - 4, num.length());
    }

    /**
     * The dialog is hidden before the resume check, so a response that arrives while paused still
     * clears the loading dialog, but the UI is not updated.
     */
    public void onEventMainThread(UserBankCardInfoResponse event) {
        hideUncancelableDialog();
        if (!isResume) {
            return;
        }
        if (!handleError(event)) {
            return;
        }
        // The payload is cast to UserBank, whose data field holds the card. info is replaced even
        // when that field is null, which then disables the next button.
        UserBank userBank = ((UserBank) event.result.data);
        if (userBank != null) {
            info = userBank.data;
            if(info!=null&&!TextUtils.isEmpty(info.account)) {
                bank_name.setText(info.bankName);
                card_num.setText(getLastCardNum(info.account));
                String s = info.userName.substring(info.userName.length() - 1, info.userName.length());
                name.setText("**" + s);
                if (info.signAgreement) {
                    card_type.setText("快捷卡");
                    next.setText("解除快捷支付协议");
                } else {
                    card_type.setText("提现卡");
                    next.setText("开通快捷支付");
                }
                setBankLogo(info.bankNo);
            }
        }

    }

    /**
     * Maps a bank code to its logo by exact, case-sensitive match. An unrecognised code leaves the
     * current image in place, and bankNo must be non-null.
     */
    private void setBankLogo(String bankNo) {
        if (bankNo.equals("CMB")) {
            bank.setImageResource(R.drawable.ic_bank_cmb);
        } else if (bankNo.equals("ICBC")) {
            bank.setImageResource(R.drawable.ic_bank_icbc);
        } else if (bankNo.equals("ABC")) {
            bank.setImageResource(R.drawable.ic_bank_abc);
        } else if (bankNo.equals("CCB")) {
            bank.setImageResource(R.drawable.ic_bank_ccb);
        } else if (bankNo.equals("BOC")) {
            bank.setImageResource(R.drawable.ic_bank_boc);
        } else if (bankNo.equals("CEB")) {
            bank.setImageResource(R.drawable.ic_bank_ceb);
        } else if (bankNo.equals("CIB")) {
            bank.setImageResource(R.drawable.ic_bank_cib);
        } else if (bankNo.equals("SDB")) {
            bank.setImageResource(R.drawable.ic_bank_sdb);
        } else if (bankNo.equals("NJCB")) {
            bank.setImageResource(R.drawable.ic_bank_njcb);
        } else if (bankNo.equals("HKBEA")) {
            bank.setImageResource(R.drawable.ic_bank_hkbea);
        } else if (bankNo.equals("HACB")) {
            bank.setImageResource(R.drawable.ic_bank_hzcb);
        } else if (bankNo.equals("SPDB")) {
            bank.setImageResource(R.drawable.ic_bank_spdb);
        } else if (bankNo.equals("SRCB")) {
            bank.setImageResource(R.drawable.ic_bank_srcb);
        } else if (bankNo.equals("PSBC")) {
            bank.setImageResource(R.drawable.ic_bank_psbc);
        } else if (bankNo.equals("CITIC")) {
            bank.setImageResource(R.drawable.ic_bank_citic);
        } else if (bankNo.equals("CZB")) {
            bank.setImageResource(R.drawable.ic_bank_czb);
        } else if (bankNo.equals("BCCB")) {
            bank.setImageResource(R.drawable.ic_bank_bccb);
        } else if (bankNo.equals("BJRCB")) {
            bank.setImageResource(R.drawable.ic_bank_bjrcb);
        } else if (bankNo.equals("BOCOM")) {
            bank.setImageResource(R.drawable.ic_bank_bocom);
        } else if (bankNo.equals("BOS")) {
            bank.setImageResource(R.drawable.ic_bank_bos);
        } else if (bankNo.equals("CBHB")) {
            bank.setImageResource(R.drawable.ic_bank_cbhb);
        } else if (bankNo.equals("CMBC")) {
            bank.setImageResource(R.drawable.ic_bank_cmbc);
        } else if (bankNo.equals("HZCB")) {
            bank.setImageResource(R.drawable.ic_bank_hzcb);
        } else if (bankNo.equals("HXB")) {
            bank.setImageResource(R.drawable.ic_bank_hxb);
        }else if (bankNo.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        }else if (bankNo.equals("PINGAN")) {
            bank.setImageResource(R.drawable.ic_bank_pingan);
        }else if (bankNo.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        }else if (bankNo.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        }
    }

    /**
     * The loading dialog goes up before the request is posted; the bind and unbind response
     * handlers take it down.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                if (info != null) {
                    showLoadingDialog(R.string.loading);
                    if (info.signAgreement) {
                        EventBus.getDefault().post(new UnBindAgreementRequest(this).ext(user()));
                    } else {
                        EventBus.getDefault().post(new BindAgreementRequest(this).ext(user()));
                    }
                }
                break;
        }
    }

    /**
     * Gson delivers the untyped JSON object as a LinkedTreeMap. Its entries are copied into a
     * HashMap so the Bundle can carry them as a Serializable under "data".
     */
    public void onEventMainThread(UnBindAgreementResponse event) {
        hideLoadingDialog();
        if (!isResume) {
            return;
        }
        if (!handleError(event)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        LinkedTreeMap obj = (LinkedTreeMap) ((ApiResult) event.result.data).data;
        for (String key : (Set<String>) obj.keySet()) {
            map.put(key, obj.get(key));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", map);
        if (!TextUtils.isEmpty(from))
            bundle.putString("from", from);
        // Hands the result to the card flow, which decides the next screen.
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * Here the resume check comes before hiding the dialog, so a response that arrives while
     * paused leaves the loading dialog showing.
     */
    public void onEventMainThread(BindAgreementResponse event) {
        if (!isResume) {
            return;
        }
        hideLoadingDialog();
        if (!handleError(event)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        LinkedTreeMap obj = (LinkedTreeMap) ((ApiResult) event.result.data).data;
        for (String key : (Set<String>) obj.keySet()) {
            map.put(key, obj.get(key));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", map);
        if (!TextUtils.isEmpty(from))
            bundle.putString("from", from);
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * A "toast" type shows a success message worded from info.signAgreement as it stands when the
     * broadcast arrives. Any other type unregisters the receiver, sets isFinish so onDestroy will
     * not unregister again, and closes the screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!TextUtils.isEmpty(intent.getStringExtra("type")) && intent.getStringExtra("type").equals("toast")) {
                isFinish = false;
                if (info != null) {
                    if (info.signAgreement) {
                        showSuccessDlg("您的" + getLastCardNum(info.account) + "的储蓄卡已解除快捷支付协议。");
                    } else {
                        showSuccessDlg("您的" + getLastCardNum(info.account) + "的储蓄卡成为快捷卡。");
                    }
                }
            } else {
                isFinish = true;
                unregisterReceiver(broadcastReceiver);
                finish();
            }
        }
    };

    /**
     * Kept as a field so the done button's listener can dismiss the dialog it belongs to.
     */
    Dialog successDialog;

    private void showSuccessDlg(String info) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated against root only to resolve layout params; the view is not attached, because
        // the dialog takes it as content.
        View dialogContent = inflater.inflate(R.layout.dlg_recharge_success, root, false);
        TextView title = (TextView) dialogContent.findViewById(R.id.title);
        title.setText("操作成功！");
        TextView done = (TextView) dialogContent.findViewById(R.id.done);
        done.setText("完成");
        TextView success_info = (TextView) dialogContent.findViewById(R.id.success_info);
        success_info.setText(info);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });
        successDialog = new Dialog(this, R.style.Dialog);
        // Not cancelable, so back and outside taps are ignored and only the done button closes it.
        successDialog.setCancelable(false);
        successDialog.setContentView(dialogContent, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        successDialog.show();
    }
}
