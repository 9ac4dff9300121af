/*
 * Shows the user's bound bank card with its status, lists the supported banks with their limits,
 * and starts card-binding or card-change flows. init runs once the views are bound: it registers a
 * closing receiver and posts a DictStCardRequest, while onResume posts a UserBankCardInfoRequest
 * each time the screen becomes visible. Responses come back through the onEventMainThread
 * overloads; the card response stores `info` and sets labels, click targets and the prompt.
 * Tapping the status row or the highlighted prompt calls checkUpay, and its agreement response
 * picks one of four CardFlowManager flows. onClick and the agreement handler do nothing until
 * `info` is set.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.event.request.DictStCardRequest;
import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.event.response.DictStCardResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.model.Agreement;
import com.garvifen.model.BankInfo;
import com.garvifen.model.DictStCardInfo;
import com.garvifen.model.DictStCardListData;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.mobile.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_change_card)
public class ChangeCardActivity extends Base {
    /**
     * Filled by the id lookups in ChangeCardActivity_.onViewChanged; each field name matches a
     * layout id.
     */
    @ViewById
    TextView bank_name, card_type, name, status, card_num,
            change_card_alert_next_info, change_card;
    @ViewById
    ImageView bank;
    @ViewById
    LinearLayout bank_layout;
    @ViewById
    View status_view, no_bank_layout;
    /**
     * Card from the latest successful UserBankCardInfoResponse; null until that response arrives,
     * which is why the click and agreement handlers check it.
     */
    UserBankInfo info;
    List<DictStCardInfo> cardInfos;
    List<BankInfo> infos;
    /**
     * Set by the receiver when it unregisters itself, so onDestroy does not unregister it a second
     * time.
     */
    private boolean isUnregister = false;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_my_bank_card);
        // The action is the app's package name, so any broadcast the app sends with that action
        // closes this screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, intentFilter);
        // Both views route to this class's onClick, which dispatches on the view id.
        change_card.setOnClickListener(this);
        status_view.setOnClickListener(this);
        change_card_alert_next_info.setText(getString(R.string.mybank_card_alert_next_info));
        // The bank list arrives in onEventMainThread(DictStCardResponse), which builds the rows
        // under bank_layout.
        EventBus.getDefault().post(new DictStCardRequest(this));
    }

    /**
     * The loading dialog stays up until onEventMainThread(UpaymentAgreementResponse) hides it.
     */
    private void checkUpay() {
        showLoadingDialog(R.string.loading);
        EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting on every resume refreshes the card state, for example after the user comes back
        // from a card flow.
        EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(user()));
        showLoadingDialog(R.string.loading);
    }

    public void onEventMainThread(DictStCardResponse result) {
        hideUncancelableDialog();
        // handleError returning false leaves the screen as it is; true means the response data can
        // be read.
        if (!handleError(result)) {
        } else {
            DictStCardListData listData = (DictStCardListData) result.result.data;
            // A null list or null wrapper leaves bank_layout without rows.
            if (listData != null && listData.data != null) {
                cardInfos = listData.data;
                setBandViews();
            }
        }
    }

    /**
     * Appends one inflated row per entry; existing rows are not cleared, so each call adds to
     * bank_layout.
     */
    private void setBandViews() {
        for (DictStCardInfo info : cardInfos) {
            View bankView = LayoutInflater.from(this).inflate(R.layout.wt_act_choose_bank_item, null);
            TextView bank_name = (TextView) bankView.findViewById(R.id.bank_name), amount_size = (TextView) bankView.findViewById(R.id.amount_size);
            ImageView choose_bank_select = (ImageView) bankView.findViewById(R.id.choose_bank_select);
            bank_name.setText(info.name);
            // The limit label reads "单笔" plus the single-transaction limit, then "／单日" plus the
            // daily limit, both formatted by Formatter.formatMoneyCn.
            amount_size.setText("单笔" + Formatter.formatMoneyCn(info.singleLimit) + "／单日" + Formatter.formatMoneyCn(info.dailyLimit));
            bank_layout.addView(bankView);
        }
    }

    /**
     * Keeps only the last four characters after the "尾号 " prefix, e.g. "6222000012345678" gives
     * "尾号 5678"; the account needs at least four characters or substring throws.
     */
    private String getLastCardNum(String card_num) {
        return "尾号 " + card_num.substring(card_num.length() - 4, card_num.length());
    }

    public void onEventMainThread(UserBankCardInfoResponse result) {
        hideLoadingDialog();
        if (!handleError(result)) {
        } else {
            UserBank userBank = (UserBank) result.result.data;
            if (userBank != null) {
                info = userBank.data;
                if (info != null) {
                    bank_name.setText(info.bankName);
                    card_num.setText(getLastCardNum(info.account));
                    // Only the last character of the holder's name is shown, after "**": "ABC" is
                    // displayed as "**C".
                    String cardName = info.userName.substring(info.userName.length() - 1, info.userName.length());
                    name.setText("**" + cardName);
                    // A signed card is labelled "快捷卡" and "已开通", and its status row is greyed and
                    // not clickable. The change button text then depends on whether a change is
                    // being audited.
                    if (info.signAgreement) {
                        status.setText("已开通");
                        card_type.setText("快捷卡");
                        status_view.setClickable(false);
                        status.setTextColor(Color.parseColor("#afafaf"));
                        if (info.auditing) {
                            change_card.setText(getString(R.string.auditing_card));
                        } else {
                            change_card.setText(getString(R.string.change_card));
                        }
                    } else {
                        // An unsigned card is labelled "提现卡" and "未开通"; the status row is
                        // clickable, in black, only when shortcutCard is true.
                        card_type.setText("提现卡");
                        status.setText("未开通");
                        status_view.setClickable(true);
                        if (info.shortcutCard) {
                            status_view.setClickable(true);
                            status.setTextColor(Color.BLACK);
                        } else {
                            status_view.setClickable(false);
                            status.setTextColor(Color.parseColor("#afafaf"));
                        }
                    }
                    // This handler runs again on every resume, so the previous prompt listener is
                    // cleared before the branches below decide whether to set a new one.
                    change_card_alert_next_info.setOnClickListener(null);
                    if (info.shortcutCard) {
                        if (info.signAgreement) {
                            no_bank_layout.setVisibility(View.GONE);
                        } else {
                            // Shortcut card without an agreement: the prompt colours and
                            // underlines characters 12 to 17 of the string resource, and tapping
                            // it starts checkUpay. The fixed range must match that string's text.
                            no_bank_layout.setVisibility(View.VISIBLE);
                            SpannableString spannableString = new SpannableString(getString(R.string.mybank_card_alert_next_info_other));
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f28220")), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new UnderlineSpan(), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            change_card_alert_next_info.setText(spannableString);
                            change_card_alert_next_info.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    checkUpay();
                                }
                            });
                        }
                    } else {
                        // Shown with the prompt's current text and no click action.
                        no_bank_layout.setVisibility(View.VISIBLE);
                    }
                    setBankLogo(info.bankNo);
                }
            }
        }
    }

    /**
     * Picks the logo by exact comparison with bank codes; a code that matches no branch leaves the
     * current image unchanged.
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
        } else if (bankNo.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        } else if (bankNo.equals("PINGAN")) {
            bank.setImageResource(R.drawable.ic_bank_pingan);
        } else if (bankNo.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        } else if (bankNo.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        }
    }

    /**
     * On an error result, a PaymentInfoRequest is posted instead. On success, agreement.invest and
     * info.shortcutCard choose the flow. invest with shortcut gives TYPE_SW_INSTANT with the card
     * info. invest without shortcut gives TYPE_CHANGE_SW_INSTANT with "from"="change". No invest
     * with shortcut gives TYPE_BIND_UPAY_SW_INSTANT with an empty bundle. No invest without
     * shortcut gives TYPE_BIND_UPAY_CHANGE_SW_INSTANT with "from"="change".
     */
    public void onEventMainThread(UpaymentAgreementResponse result) {
        hideLoadingDialog();
        if (!handleError(result)) {
            EventBus.getDefault().post(new PaymentInfoRequest(this).ext(user()));
        } else {
            Agreement agreement = (Agreement) result.result.data;
            // If the card response has not arrived yet, info is null and the agreement result is
            // dropped.
            if (agreement != null && info != null) {
                if (agreement.invest) {
                    Bundle b = new Bundle();
                    if (info.shortcutCard) {
                        // Each branch calls start for its flow type before proceed hands over the
                        // bundle.
                        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_SW_INSTANT);
                        b.putSerializable("user_bank_info", info);
                        CardFlowManager.getInstance(this).proceed(b);
                    } else {
                        b.putString("from", "change");
                        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_CHANGE_SW_INSTANT);
                        CardFlowManager.getInstance(this).proceed(b);
                    }
                } else {
                    Bundle b = new Bundle();
                    if (info.shortcutCard) {
                        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_SW_INSTANT);
                        CardFlowManager.getInstance(this).proceed(b);
                    } else {
                        b.putString("from", "change");
                        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_CHANGE_SW_INSTANT);
                        CardFlowManager.getInstance(this).proceed(b);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // CardFlowManager is told to go back before the default back handling; the toolbar's left
        // button below does the same.
        CardFlowManager.getInstance(this).goBack();
        super.onBackPressed();
    }

    @Override
    protected void clickedLeft() {
        CardFlowManager.getInstance(this).goBack();
        super.clickedLeft();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The status row starts the agreement check only for a card without a signed
            // agreement, and is ignored before the card has loaded.
            case R.id.status_view:
                if(info==null)
                    return;
                if (!info.signAgreement)
                    checkUpay();
                break;
            case R.id.change_card:
                // The statistics event is recorded even when info is still null.
                statisticsEvent(this, "btn_change_card");
                if (info == null)
                    break;
                // A card under audit opens WebInfo_ with the change-card page type and status 2.
                // Otherwise the card info is passed to proceed without calling start here, so it
                // continues whatever flow the manager currently holds.
                if (info.auditing) {
                    Intent intent = new Intent();
                    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_CHANGE_CARD.getCode());
                    intent.putExtra("key_change_card_status", 2);
                    intent.setClass(this, WebInfo_.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, 0);
                } else {
                    Bundle b = new Bundle();
                    b.putSerializable("user_bank_info", info);
                    CardFlowManager.getInstance(this).proceed(b);
                }
                break;
        }
    }

    // Finishes this screen when a broadcast with the package name as action arrives
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver removes itself and records that in isUnregister before finishing the
            // activity that context refers to.
            unregisterReceiver(this);
            isUnregister = true;
            ((Activity) context).finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the receiver already unregistered itself on receiving its broadcast.
        if (!isUnregister)
            unregisterReceiver(broadcastReceiver);
    }
}
