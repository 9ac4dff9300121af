/*
 * Shows the user's bound bank card together with the supported banks and their single and daily
 * limits, and starts card flows (bind, change, open quick payment, deposit) through
 * CardFlowManager. init registers a receiver for broadcasts whose action is the package name and
 * posts one bank-list request. onResume posts a card-info request each time the screen returns.
 * Responses come back through the onEventMainThread handlers, which ignore or stash them while
 * paused. Tapping add card or the status row posts an agreement request. Its response, read
 * together with isAddCard and the loaded info, chooses the flow type. A broadcast carrying
 * success=true shows a dialog that can start a deposit.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.garvifen.event.response.DictStCardResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.model.Agreement;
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

@EActivity(R.layout.act_add_bank_cards)
public class BankCards extends Base implements View.OnClickListener {
    @ViewById
    ImageView bank;
    @ViewById
    TextView bank_name;
    @ViewById
    TextView card_type;
    @ViewById
    TextView card_num;
    @ViewById
    TextView status;
    @ViewById
    TextView name;
    @ViewById
    TextView change_card;
    @ViewById
    View add_card;
    @ViewById
    LinearLayout bank_layout;
    @ViewById
    View mycard_layout;
    @ViewById
    View add_card_layout;
    @ViewById
    TextView bank_next_info;
    @ViewById
    View no_bank_layout;
    @ViewById
    View status_view;
    @ViewById
    TextView change_card_title;

    /**
     * Filled only from a DictStCardResponse with non-null data; setBandViews iterates it.
     */
    List<DictStCardInfo> cardInfos;
    /**
     * Set on every successful card-info response and may become null. Click handlers and the
     * agreement handler treat null as no card loaded.
     */
    UserBankInfo info;
    /**
     * Set by onClick just before checkUpay and read by the agreement handler to pick bind flows
     * versus flows for an existing card. The link on bank_next_info and the change_card button
     * leave it as it was.
     */
    boolean isAddCard = false;
    /**
     * Event handlers return early unless this is true, so responses that arrive while paused are
     * dropped, except the bank list, which is kept and handled on the next resume.
     */
    boolean isResume = false;
    /**
     * Holds only the latest response: a second one arriving while paused replaces the first.
     */
    private DictStCardResponse pendingDictStCardResponse;
    CardFlowManager cardFlowManager;
    Dialog successDialog;

    /**
     * The receiver unregisters itself on its first broadcast; this flag stops onDestroy from
     * unregistering it a second time.
     */
    private boolean isUnregister = false;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One-shot: the receiver removes itself on the first broadcast whether or not it
            // reports success, so later broadcasts are not received.
            unregisterReceiver(this);
            isUnregister = true;
            // A missing extra counts as false, so no dialog is shown.
            boolean success = intent.getBooleanExtra("success", false);
            if (success) {
                showSuccessDlg();
            }
        }
    };

    private void showSuccessDlg() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // root is used only to supply layout params; with false the view is not attached to it.
        View dlgView = inflater.inflate(R.layout.dlg_recharge_success, root, false);
        TextView title = ((TextView) dlgView.findViewById(R.id.title));
        title.setText("恭喜您绑卡成功！");
        ((TextView) dlgView.findViewById(R.id.done)).setVisibility(View.GONE);
        dlgView.findViewById(R.id.btns_layout).setVisibility(View.VISIBLE);
        dlgView.findViewById(R.id.kefu).setVisibility(View.GONE);
        TextView recharge = (TextView) dlgView.findViewById(R.id.recharge);
        TextView finish = (TextView) dlgView.findViewById(R.id.finish);
        TextView info = (TextView) dlgView.findViewById(R.id.success_info);
        info.setText("现在就可以通过银行卡充值，开启财富增值之旅!");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button closes both the dialog and this screen.
                successDialog.dismiss();
                finish();
            }
        });

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the deposit flow with an empty bundle; the dialog is left open.
                CardFlowManager.getInstance(BankCards.this).start(CardFlowFactory.FlowType.TYPE_DEPOSIT);
                CardFlowManager.getInstance(BankCards.this).proceed(new Bundle());
            }
        });

        successDialog = new Dialog(this, R.style.Dialog);
        successDialog.setCancelable(true);
        successDialog.setContentView(dlgView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        successDialog.show();
    }

    @AfterViews
    void init() {
        statisticsEvent(this, "page_bankCard");
        resetActionbar(R.string.title_my_bank_card);

        // 广播注册
        IntentFilter filter = new IntentFilter();
        // The only action is the package name, so only broadcasts with exactly that action reach
        // the receiver.
        filter.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, filter);
        cardFlowManager = CardFlowManager.getInstance(this);

        add_card.setOnClickListener(this);
        change_card.setOnClickListener(this);
        status_view.setOnClickListener(this);

        // Posted once, when the views are ready, so the bank list is not requested again on
        // resume.
        EventBus.getDefault().post(new DictStCardRequest(this));

        bank_next_info.setText(getString(R.string.mybank_card_alert_next_info));
    }

    public void onEventMainThread(DictStCardResponse e) {
        // Hidden even while paused, before the response is stashed.
        hideUncancelableDialog();

        // The bank list is not dropped while paused; onResume replays it.
        if (!isResume) {
            pendingDictStCardResponse = e;
            return;
        }

        // Continues only when handleError returns true, and only if both the wrapper and its list
        // are non-null.
        if (handleError(e)) {
            DictStCardListData result = (DictStCardListData) e.result.data;
            if (result!=null && result.data != null) {
                cardInfos = result.data;
                // Rows are appended to bank_layout without removing earlier ones.
                setBandViews();
            }
        }
    }

    private void setBandViews() {
        // cardInfos is non-null here because the caller checked result.data first.
        for (DictStCardInfo cardInfo : cardInfos) {
            View view = LayoutInflater.from(this).inflate(R.layout.wt_act_choose_bank_item, null);

            TextView bank_name = (TextView) view.findViewById(R.id.bank_name);
            TextView amount_size = (TextView) view.findViewById(R.id.amount_size);
            ImageView choose_bank_select = (ImageView) view.findViewById(R.id.choose_bank_select);
            bank_name.setText(cardInfo.name);
            // Builds "单笔<single limit>／单日<daily limit>", each amount formatted by
            // Formatter.formatWanAmount.
            amount_size.setText("单笔" + Formatter.formatWanAmount(cardInfo.singleLimit) + "／单日"
                    + Formatter.formatWanAmount(cardInfo.dailyLimit));
            bank_layout.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the replay so that onEventMainThread does not stash the same response again.
        isResume = true;
        if (pendingDictStCardResponse != null) {
            // Cleared before the handler runs so the response is replayed only once.
            DictStCardResponse pending = pendingDictStCardResponse;
            pendingDictStCardResponse = null;
            onEventMainThread(pending);
        }

        // Requested on every resume, so the card view is refreshed after returning from a card
        // flow; the card-info handler hides the loading dialog.
        EventBus.getDefault().post(new UserBankCardInfoRequest(BankCards.this).ext(user()));
        showLoadingDialog(R.string.loading);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    private String getLastCardNum(String num) {
        // Keeps the last four characters, e.g. "1234567812345678" becomes "尾号 5678". A string
        // shorter than four characters throws StringIndexOutOfBoundsException.
        return "尾号 " + num.substring(num.length() - 4, num.length());
    }

    public void onEventMainThread(UserBankCardInfoResponse e) {
        // Returns before hideLoadingDialog, so a response that arrives while paused leaves the
        // loading dialog as it is.
        if (!isResume)
            return;

        hideLoadingDialog();

        if (handleError(e)) {
            UserBank result = (UserBank) e.result.data;
            if (result!=null) {
                info = result.data;
                if (info != null) {
                    // An empty or null account is treated like having no card, and the add-card
                    // layout is shown instead.
                    if (!TextUtils.isEmpty(info.account)) {
                        mycard_layout.setVisibility(View.VISIBLE);
                        add_card_layout.setVisibility(View.GONE);
                        bank_name.setText(info.bankName);
                        card_num.setText(getLastCardNum(info.account));
                        String userName = "";
                        // Only the last character is shown, e.g. "ABC" becomes "**C"; an empty
                        // userName would throw.
                        userName = info.userName.substring(info.userName.length() - 1, info.userName.length());
                        name.setText("**" + userName);
                        change_card.setText(getString(R.string.change_card));
                        change_card_title.setVisibility(View.GONE);
                        // Opened card: the status row is grey and not clickable. The change button
                        // reads "auditing" with its title shown while info.auditing is true.
                        if (info.signAgreement) {
                            status.setText("已开通");
                            status.setTextColor(Color.parseColor("#afafaf"));
                            card_type.setText("快捷卡");
                            status_view.setClickable(false);
                            if (info.auditing) {
                                change_card.setText(getString(R.string.auditing_card));
                                change_card_title.setVisibility(View.VISIBLE);
                            } else {
                                change_card.setText(getString(R.string.change_card));
                                change_card_title.setVisibility(View.GONE);
                            }
                        } else {
                            card_type.setText("提现卡");
                            status.setText("未开通");
                            // Overridden just below: the status row ends up clickable only when
                            // shortcutCard is true.
                            status_view.setClickable(true);
                            if (info.shortcutCard) {
                                status_view.setClickable(true);
                                status.setTextColor(Color.BLACK);
                            } else {
                                status_view.setClickable(false);
                                status.setTextColor(Color.parseColor("#afafaf"));
                            }
                        }
                        // Cleared first so the link is active only in the shortcut, not-yet-opened
                        // branch below.
                        bank_next_info.setOnClickListener(null);
                        // no_bank_layout is hidden only when the card is both a shortcut card and
                        // opened; every other case shows it.
                        if (info.shortcutCard) {
                            if (info.signAgreement)
                                no_bank_layout.setVisibility(View.GONE);
                            else {
                                no_bank_layout.setVisibility(View.VISIBLE);
                                no_bank_layout.setVisibility(View.VISIBLE);
                                SpannableString spanString = new SpannableString(getString(R.string.mybank_card_alert_next_info_other));
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f28220"));
                                // Colours and underlines characters 12 to 18 of the resource text,
                                // six characters. 33 is the value of SPAN_EXCLUSIVE_EXCLUSIVE.
                                // Text shorter than 18 characters makes setSpan throw.
                                spanString.setSpan(span, 12, 18, 33);
                                UnderlineSpan underSpan = new UnderlineSpan();
                                spanString.setSpan(underSpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                bank_next_info.setText(spanString);

                                bank_next_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // isAddCard is not reset here, so the flow chosen depends
                                        // on which button was last tapped (false if none).
                                        checkUpay();
                                    }
                                });
                            }

                        } else {
                            no_bank_layout.setVisibility(View.VISIBLE);
                        }
                        // Matched by exact, case-sensitive code. An unknown code leaves the
                        // previous image, and a null bankNo throws NullPointerException.
                        setBankLogo(info.bankNo);

                    } else {
                        mycard_layout.setVisibility(View.GONE);
                        add_card_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mycard_layout.setVisibility(View.GONE);
                    add_card_layout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void onEventMainThread(UpaymentAgreementResponse e) {
        // Hidden before the isResume check, unlike the card-info handler, so the dialog closes
        // even when the response is ignored.
        hideLoadingDialog();

        if (!isResume)
            return;

        // On failure it posts a PaymentInfoRequest and stops without starting a flow.
        if (!handleError(e)) {
            EventBus.getDefault().post(new PaymentInfoRequest(BankCards.this).ext(user()));
            return;
        }

        Agreement agreement = (Agreement) e.result.data;
        if (agreement == null) {
            return;
        }

        // Without loaded card info nothing happens, except for the add-card path, which does not
        // read info.
        if (info == null && !isAddCard) {
            return;
        }

        // For an existing card, the flow depends on agreement.invest and info.shortcutCard, e.g.
        // invest=true with a shortcut card gives TYPE_SW_INSTANT with from="instant".
        if (!isAddCard) {
            if (agreement.invest) {
                Bundle data = new Bundle();
                if (info.shortcutCard) {
                    // Only this instant flow receives user_bank_info; the other three
                    // existing-card flows get no card data.
                    data.putSerializable("user_bank_info", info);
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_SW_INSTANT);
                    data.putString("from", "instant");
                    CardFlowManager.getInstance(this).proceed(data);
                } else {
                    data.putString("from", "change");
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_CHANGE_SW_INSTANT);
                    CardFlowManager.getInstance(this).proceed(data);
                }

            } else {
                statisticsEvent(this, "page_from_bankCard_to_escrow");
                Bundle data = new Bundle();
                if (info.shortcutCard) {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_SW_INSTANT);
                    CardFlowManager.getInstance(this).proceed(data);
                } else {
                    data.putString("from", "change");
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_CHANGE_SW_INSTANT);
                    CardFlowManager.getInstance(this).proceed(data);
                }
            }
        }

        else {
            // Add-card path: agreement.invest alone chooses TYPE_BIND or TYPE_BIND_UPAY_BIND, both
            // with from="bind".
            if (agreement.invest) {
                Bundle data = new Bundle();
                data.putString("from", "bind");
                cardFlowManager.start(CardFlowFactory.FlowType.TYPE_BIND);
                cardFlowManager.proceed(data);
            } else {
                statisticsEvent(this, "page_from_bankCard_to_escrow");
                Bundle data = new Bundle();
                data.putString("from", "bind");
                cardFlowManager.start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_BIND);
                cardFlowManager.proceed(data);
            }
        }
    }

    private void setBankLogo(String bankgCode) {
        if (bankgCode.equals("CMB")) {
            bank.setImageResource(R.drawable.ic_bank_cmb);
        } else if (bankgCode.equals("ICBC")) {
            bank.setImageResource(R.drawable.ic_bank_icbc);
        } else if (bankgCode.equals("ABC")) {
            bank.setImageResource(R.drawable.ic_bank_abc);
        } else if (bankgCode.equals("CCB")) {
            bank.setImageResource(R.drawable.ic_bank_ccb);
        } else if (bankgCode.equals("BOC")) {
            bank.setImageResource(R.drawable.ic_bank_boc);
        } else if (bankgCode.equals("CEB")) {
            bank.setImageResource(R.drawable.ic_bank_ceb);
        } else if (bankgCode.equals("CIB")) {
            bank.setImageResource(R.drawable.ic_bank_cib);
        } else if (bankgCode.equals("SDB")) {
            bank.setImageResource(R.drawable.ic_bank_sdb);
        } else if (bankgCode.equals("NJCB")) {
            bank.setImageResource(R.drawable.ic_bank_njcb);
        } else if (bankgCode.equals("HKBEA")) {
            bank.setImageResource(R.drawable.ic_bank_hkbea);
        } else if (bankgCode.equals("HACB")) {
            // HACB and HZCB both map to the ic_bank_hzcb drawable.
            bank.setImageResource(R.drawable.ic_bank_hzcb);
        } else if (bankgCode.equals("SPDB")) {
            bank.setImageResource(R.drawable.ic_bank_spdb);
        } else if (bankgCode.equals("SRCB")) {
            bank.setImageResource(R.drawable.ic_bank_srcb);
        } else if (bankgCode.equals("PSBC")) {
            bank.setImageResource(R.drawable.ic_bank_psbc);
        } else if (bankgCode.equals("CITIC")) {
            bank.setImageResource(R.drawable.ic_bank_citic);
        } else if (bankgCode.equals("CZB")) {
            bank.setImageResource(R.drawable.ic_bank_czb);
        } else if (bankgCode.equals("BCCB")) {
            bank.setImageResource(R.drawable.ic_bank_bccb);
        } else if (bankgCode.equals("BJRCB")) {
            bank.setImageResource(R.drawable.ic_bank_bjrcb);
        } else if (bankgCode.equals("BOCOM")) {
            bank.setImageResource(R.drawable.ic_bank_bocom);
        } else if (bankgCode.equals("BOS")) {
            bank.setImageResource(R.drawable.ic_bank_bos);
        } else if (bankgCode.equals("CBHB")) {
            bank.setImageResource(R.drawable.ic_bank_cbhb);
        } else if (bankgCode.equals("CMBC")) {
            bank.setImageResource(R.drawable.ic_bank_cmbc);
        } else if (bankgCode.equals("HZCB")) {
            bank.setImageResource(R.drawable.ic_bank_hzcb);
        } else if (bankgCode.equals("HXB")) {
            bank.setImageResource(R.drawable.ic_bank_hxb);
        } else if (bankgCode.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        } else if (bankgCode.equals("PINGAN")) {
            bank.setImageResource(R.drawable.ic_bank_pingan);
        } else if (bankgCode.equals("GDB")) {
            bank.setImageResource(R.drawable.ic_bank_gdb);
        }
    }

    private void checkUpay() {
        // The dialog shown here is hidden by the UpaymentAgreementResponse handler, which then
        // chooses the flow.
        showLoadingDialog(R.string.loading);
        EventBus.getDefault().post(new UpaymentAgreementRequest(BankCards.this).ext(user()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every click, before the id switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add_card:
                isAddCard = true;
                statisticsEvent(this, "btn_bind_card");
                checkUpay();
                break;
            case R.id.status_view:
                isAddCard = false;
                // No request when no card is loaded or the card is already opened; isAddCard is
                // still reset to false.
                if (info == null || info.signAgreement)
                    return;
                checkUpay();

                break;
            case R.id.change_card:
                statisticsEvent(this, "btn_change_card");

                // Does nothing until card info has loaded.
                if (info != null) {
                    if (info.auditing) {
                        //审核中
                        Intent i = new Intent();
                        // Under audit the button opens a web page with status 2 and canFinish=true
                        // instead of a card flow.
                        i.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_CHANGE_CARD.getCode());
                        i.putExtra("key_change_card_status", 2);
                        i.putExtra("canFinish", true);
                        i.setClass(this, WebInfo_.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.in_from_right, 0);
                    } else {

                        if (!info.signAgreement) {
                            //未开通
                            Bundle data = new Bundle();
                            data.putString("from", "change");
                            data.putSerializable("user_bank_info", info);
                            cardFlowManager.start(CardFlowFactory.FlowType.TYPE_CHANGE);
                            cardFlowManager.proceed(data);

                        } else {
                            //已开通
                            Bundle data = new Bundle();
                            data.putString("from", "instant_change");
                            data.putSerializable("user_bank_info", info);
                            cardFlowManager.start(CardFlowFactory.FlowType.TYPE_STOP_INSTANT_CHANGE);
                            // Added after start but before proceed, which is the call that
                            // receives the bundle, so the status still reaches the flow.
                            data.putInt("key_change_card_status", 1);
                            cardFlowManager.proceed(data);
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void clickedRight() {
        // The right action-bar button opens the new bind screen directly, without the agreement
        // check that add_card goes through.
        startActivity(new Intent(this, BindCardNewActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared manager's flows when this screen is destroyed.
        CardFlowManager.getInstance(this).releaseAll();
        if (successDialog != null && successDialog.isShowing())
            successDialog.dismiss();
        // Unregisters here only if the broadcast never arrived.
        if (!isUnregister)
            unregisterReceiver(broadcastReceiver);
    }

}
