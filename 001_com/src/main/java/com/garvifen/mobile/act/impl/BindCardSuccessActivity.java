/*
 * Shows the result screen after a bank card is bound or changed, then hands the user on to the
 * next step of a card flow. init reads the "cardInfo" bundle and picks which views are visible
 * from its "from" value. It shows a bank name plus the last four card digits, and posts a
 * bank-card query behind a blocking dialog. The UserBankCardInfoResponse handler closes that
 * dialog and stores the reply in info. The recharge button and the UpaymentAgreementResponse
 * handler read info to choose a CardFlowFactory flow type, start it on the CardFlowManager
 * singleton, and then call proceed.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.model.Agreement;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_bind_card_success)
public class BindCardSuccessActivity extends Base implements View.OnClickListener {

    @ViewById
    View banner_view;

    @ViewById
    TextView recharge;
    @ViewById
    TextView next;

    @ViewById
    TextView finish;

    @ViewById
    View btns_layout;
    @ViewById
    TextView bank_card_num;

    /**
     * Bank details from the latest UserBankCardInfoResponse. It stays null until that reply
     * arrives; while it is null, recharge only closes the screen and the agreement handler does
     * nothing.
     */
    UserBankInfo info;

    /**
     * Flow marker read from the intent. init may rewrite it, and the finish button forwards it to
     * the flow manager under "from".
     */
    String from;
    String bank;
    String cardNum;

    @AfterViews
    void init() {
        // All three strings come from the nested "cardInfo" bundle. Without that bundle they stay
        // null, which hides the banner and skips the card-number text.
        if (getIntent() != null && getIntent().getBundleExtra("cardInfo") != null) {
            from = getIntent().getBundleExtra("cardInfo").getString("from");
            bank = getIntent().getBundleExtra("cardInfo").getString("bank");
            cardNum = getIntent().getBundleExtra("cardInfo").getString("cardNum");
        }
        // Each known "from" value sets the banner, the button row and the next button. "bind"
        // hides only the banner, and any other non-null value only shows it, leaving the other two
        // views as the layout defines them.
        if (from != null) {
            if (from.equals("change")) {
                btns_layout.setVisibility(View.GONE);
                next.setVisibility(View.VISIBLE);
                banner_view.setVisibility(View.VISIBLE);
            } else if (from.equals("change_finish")) {
                btns_layout.setVisibility(View.VISIBLE);
                next.setVisibility(View.GONE);
                banner_view.setVisibility(View.VISIBLE);
            } else if (from.equals("instant_change")) {
                // Rewritten so that a later finish click passes "instant_change_next" to proceed
                // instead of "instant_change".
                from = "instant_change_next";
                banner_view.setVisibility(View.VISIBLE);
                btns_layout.setVisibility(View.GONE);
                next.setVisibility(View.VISIBLE);
            } else if (from.equals("instant_change_finish")) {
                banner_view.setVisibility(View.VISIBLE);
                btns_layout.setVisibility(View.VISIBLE);
                next.setVisibility(View.GONE);
            } else if (from.equals("bind")) {
                banner_view.setVisibility(View.GONE);
            } else {
                banner_view.setVisibility(View.VISIBLE);
            }
        } else {
            banner_view.setVisibility(View.GONE);
        }
        // Example: bank "B" and cardNum "6222 0000 1234" give "B1234". This text is replaced when
        // a card-info reply arrives with signAgreement set.
        if (!TextUtils.isEmpty(bank) && !TextUtils.isEmpty(cardNum)) {
            bank_card_num.setText(bank + getLastCardNum(cardNum));
        }

        resetActionbar(R.string.title_nav_my_bank);
        left.setVisibility(View.GONE);

        finish.setOnClickListener(this);
        recharge.setOnClickListener(this);
        next.setOnClickListener(this);
        // Called last, so the views and listeners are ready before the reply handler touches them.
        checkUpay();
    }

    /**
     * Strips spaces and keeps the last four characters. For example, "6222 0000 1234" becomes
     * "622200001234", and substring(8, 12) yields "1234". The input needs at least four non-space
     * characters, or substring throws.
     */
    private String getLastCardNum(String cardNumber) {
        cardNumber = cardNumber.replace(" ", "");
        return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
    }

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
     * 查询用户绑卡信息，判断是否已绑卡.
     */
    private void checkUpay() {
        // The dialog cannot be cancelled, so the user waits until the UserBankCardInfoResponse
        // handler hides it.
        this.showUncancelableDialog(R.string.loading);
        EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(this.user()));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.finish:
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                // Passes the current from value, possibly rewritten by init, to the active flow
                // before closing.
                CardFlowManager.getInstance(this).proceed(bundle);
                finish();
                break;
            case R.id.recharge:
                if (info != null) {
                    bundle = new Bundle();
                    app.prefs.putBoolean("to_bind_upayment", false);
                    // signAgreement wins over shortcutCard. When neither flag is set, no new flow
                    // is started, and proceed gets an empty bundle on whatever flow the manager
                    // already holds.
                    if (info.signAgreement) {
                        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_DEPOSIT);
                        bundle.putString("from", "deposit");
                    } else if (info.shortcutCard) {
                        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_INSTANT_DEPOSIT);
                        bundle.putString("from", "deposit");
                    }
                    CardFlowManager.getInstance(this).proceed(bundle);
                }
                finish();
                break;
            case R.id.next:
                CardFlowManager.getInstance(this).goBack();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. When
     * handleError returns false, it posts a PaymentInfoRequest and ignores the agreement.
     * Otherwise the invest flag picks deposit flows or bind-payment flows, each split three ways
     * on signAgreement, shortcutCard or neither.
     */
    public void onEventMainThread(UpaymentAgreementResponse event) {
        if (!handleError(event)) {
            EventBus.getDefault().post(new PaymentInfoRequest(this).ext(this.user()));
            return;
        }
        Agreement agreement = (Agreement) event.result.data;
        if (agreement != null && info != null) {
            if (agreement.invest) {
                Bundle bundle = new Bundle();
                app.prefs.putBoolean("to_bind_upayment", false);
                if (info.signAgreement) {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_DEPOSIT);
                    bundle.putString("from", "deposit");
                } else if (info.shortcutCard) {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_INSTANT_DEPOSIT);
                    bundle.putString("from", "deposit");
                } else {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_CHANGE_DEPOSIT);
                    bundle.putString("from", "deposit");

                }
                CardFlowManager.getInstance(this).proceed(bundle);
            } else {
                // Bind-payment flows proceed with an empty bundle, so no "from" value is passed.
                app.prefs.putBoolean("to_bind_upayment", false);
                if (info.signAgreement) {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_DEPOSIT);
                    CardFlowManager.getInstance(this).proceed(new Bundle());
                } else if (info.shortcutCard) {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_INSTANT_DEPOSIT);
                    CardFlowManager.getInstance(this).proceed(new Bundle());
                } else {
                    CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_CHANGE_DEPOSIT);
                    CardFlowManager.getInstance(this).proceed(new Bundle());
                }
            }
        }
    }

    public void onEventMainThread(UserBankCardInfoResponse event) {
        // Hidden before the error check, so the dialog from checkUpay also closes on failure.
        hideUncancelableDialog();
        if (handleError(event)) {
            UserBank bank = (UserBank) event.result.data;
            if (bank != null) {
                info = bank.data;
                // A card without signAgreement closes this screen and steps the flow back.
                // Otherwise the label is refreshed from the server's bank name and account.
                if (info.signAgreement) {
                    bank_card_num.setText(info.bankName + getLastCardNum(info.account));
                } else {
                    finish();
                    CardFlowManager.getInstance(this).goBack();
                }
            }
        }
    }
}
