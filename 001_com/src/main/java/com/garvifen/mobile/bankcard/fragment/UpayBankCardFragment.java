/*
 * Shows the signed-in user's bank card and its quick-pay state, or an add-card panel when no card
 * account is on file, along with a list of banks and their per-transaction and daily limits. Data
 * arrives through EventBus: requests posted in onCreateView and onResume return to the
 * onEventMainThread handlers, which fill the views and store the card in info. Tapping add card,
 * the status row or the next-info link calls checkUpay. The agreement response then picks a
 * CardFlowManager flow from isAddCard, info.shortcutCard and agreement.invest. A broadcast whose
 * success extra is true opens a bind-success dialog.
 */
package com.garvifen.mobile.bankcard.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.bankcard.util.BankCardStyler;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.model.Agreement;
import com.garvifen.model.DictStCardInfo;
import com.garvifen.model.DictStCardListData;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.mobile.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UpayBankCardFragment extends BaseFrag {

    private View root;
    private ImageView bank;
    private TextView bank_name;
    private TextView card_num;
    private TextView name;
    private TextView status;
    private TextView card_type;
    private TextView change_card;
    /**
     * Supported-bank entries from the dictionary response. This stays null until that response
     * succeeds with non-null data.
     */
    List<DictStCardInfo> cardInfos;

    /**
     * Card from the latest card-info response that was handled. The click handlers and the
     * agreement handler read it, so it is null before the first response and when the user has no
     * card.
     */
    UserBankInfo info;
    private View status_view;
    private View change_card_view;
    private TextView change_card_title;
    private View add_card, add_card_layout, mycard_layout;
    private View content_view;
    private LinearLayout bank_layout;
    private TextView bank_next_info;
    private View card_view;
    private View status_click;
    private View no_bank_layout;

    /**
     * True after the add-card button is tapped and false after the status row is tapped. The
     * agreement handler uses it to choose between bind flows and flows for the existing card.
     */
    boolean isAddCard = false;
    CardFlowManager cardFlowManager;

    /**
     * Kept in a field so the finish button's listener, which is created before the dialog, can
     * dismiss it.
     */
    Dialog successDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fg_upay_bank_card, null);
        init();
        // The loading dialog is hidden only in the card-info handler, and only when that response
        // is processed while the fragment is resumed.
        showLoadingDlg(R.string.loading);
        EventBus.getDefault().post(new UserBankCardInfoRequest(getActivity()).ext(user()));
        // The bank list is requested alongside card info. The two responses can arrive in either
        // order because they fill separate views.
        requestDictStCard();
        return root;
    }

    /**
     * Set when the receiver unregisters itself, so onDestroy does not unregister it a second time.
     * Android rejects a second unregister with IllegalArgumentException.
     */
    private boolean isUnregister = false;

    private void init() {
        content_view = root.findViewById(R.id.content_view);
        mycard_layout = root.findViewById(R.id.mycard_layout);
        add_card_layout = root.findViewById(R.id.add_card_layout);
        add_card = root.findViewById(R.id.add_card);

        bank = (ImageView) root.findViewById(R.id.bank);

        bank_name = (TextView) root.findViewById(R.id.bank_name);
        card_num = (TextView) root.findViewById(R.id.card_num);
        name = (TextView) root.findViewById(R.id.name);
        status = (TextView) root.findViewById(R.id.status);
        card_type = (TextView) root.findViewById(R.id.card_type);
        status_view = root.findViewById(R.id.status_view);
        change_card = (TextView) root.findViewById(R.id.change_card);
        change_card_view = root.findViewById(R.id.change_card_view);
        change_card_title = (TextView) root.findViewById(R.id.change_card_title);

        no_bank_layout = root.findViewById(R.id.no_bank_layout);
        bank_layout = (LinearLayout) root.findViewById(R.id.bank_layout);
        bank_next_info = (TextView) root.findViewById(R.id.bank_next_info);
        card_view = root.findViewById(R.id.card_view);
        status_click = root.findViewById(R.id.status_click);

        IntentFilter filter = new IntentFilter();
        // The action is the app's package name. Any broadcast the app sends with that action
        // reaches this receiver, which is registered for the life of the fragment.
        filter.addAction(getActivity().getPackageName());
        AppUtils.registerAppReceiver(getActivity(), broadcastReceiver, filter);
        initCommon();
    }

    private void initCommon() {
        cardFlowManager = CardFlowManager.getInstance(getActivity());
        // The fragment itself is the listener for all three views, and onClick dispatches by view
        // id.
        add_card.setOnClickListener(this);
        change_card_view.setOnClickListener(this);
        status_view.setOnClickListener(this);
        bank_next_info.setText(getString(R.string.mybank_card_alert_next_info));
    }


    private void requestDictStCard(){
        EventBus.getDefault().post(new DictStCardRequest(getActivity()));
    }

    public void onEventMainThread(DictStCardResponse evt) {
        // handleError returns true when the response carries no error, and every handler here
        // reads it that way. On failure the bank list simply stays empty.
        if (super.handleError(evt)){
           DictStCardListData cardListData = (DictStCardListData) evt.result.data;
            if(cardListData!=null&&cardListData.data!=null){
                cardInfos = cardListData.data;
                setBandViews();
            }
        }
    }



    private void setBandViews(){
        // Appends one inflated row per entry to bank_layout and keeps its existing children. Each
        // row shows the bank name and both limits, each passed through Formatter.formatMoneyCn and
        // joined by a full-width slash.
        for(DictStCardInfo cardInfo:cardInfos){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.wt_act_choose_bank_item, null);
            TextView bank_name = (TextView) view.findViewById(R.id.bank_name);
            TextView amount_size = (TextView) view.findViewById(R.id.amount_size);
            ImageView choose_bank_select = (ImageView) view.findViewById(R.id.choose_bank_select);
            bank_name.setText(cardInfo.name);
            amount_size.setText("单笔"+ Formatter.formatMoneyCn(cardInfo.singleLimit)+"／单日"+Formatter.formatMoneyCn(cardInfo.dailyLimit));
            bank_layout.addView(view);
        }
    }

    @Override
    public void setOnResume(boolean onResume) {
        // Re-requests card info when the host reports the fragment visible again, so changes made
        // in a card flow appear without recreating the fragment.
        if (onResume) {
            EventBus.getDefault().post(new UserBankCardInfoRequest(getActivity()).ext(user()));
        }
    }

    private boolean isOnResume = false;
    @Override
    public void onResume() {
        super.onResume();
        // Set before the request so that the response, which is handled on the main thread after
        // this method returns, passes the isOnResume check.
        isOnResume =true;
        EventBus.getDefault().post(new UserBankCardInfoRequest(getActivity()).ext(user()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, card-info and agreement responses are dropped.
        isOnResume =false;
    }

    /**
     * Groups the first 12 characters in fours and leaves the rest as one block, so
     * "1234567890123456789" becomes "1234 5678 9012 3456789". Strings of 11 or fewer characters
     * come back unchanged. The argument must be non-null, which the caller ensures with its
     * isEmpty check.
     */
    private String formatBankCard(String card){
        if(card.length()>11){
            return card.substring(0,4)+" "+card.substring(4,8)+" "+card.substring(8,12)+" "+card.substring(12,card.length());
        }else{
            return card;
        }
    }

    public void onEventMainThread(UserBankCardInfoResponse response) {
        // A response that arrives while paused is ignored completely, including the loading dialog
        // and the content view.
        if(isOnResume){
            hideLoadingDialog();
            content_view.setVisibility(View.VISIBLE);
            if (!handleError(response)) {
                return;
            }
            UserBank userBankInfo = (UserBank) response.result.data;
            if (userBankInfo == null) {
                return;
            }
            info = userBankInfo.data;
            if (info == null) {
                //未绑卡
                mycard_layout.setVisibility(View.GONE);
                add_card_layout.setVisibility(View.VISIBLE);
                return;
            } else {
                // An empty account is treated the same as no card and shows the add-card panel.
                if (TextUtils.isEmpty(info.account)) {
                    mycard_layout.setVisibility(View.GONE);
                    add_card_layout.setVisibility(View.VISIBLE);
                    return;
                }
            }
            mycard_layout.setVisibility(View.VISIBLE);
            add_card_layout.setVisibility(View.GONE);

            bank_name.setText(info.bankName);
            card_num.setText(formatBankCard(info.account));
            name.setText(info.userName);

            change_card.setText(getString(R.string.change_card));
            change_card_title.setVisibility(View.GONE);

            // For a signed quick-pay card, the status row is grey and cannot be tapped.
            // change_card_title appears only while a card change is under review, that is, when
            // info.auditing is true.
            if (info.signAgreement) {
                status.setText("已开通");
                status_click.setVisibility(View.INVISIBLE);
                status.setTextColor(Color.parseColor("#999999"));
                card_type.setText("快捷卡");
                status_view.setClickable(false);

                if (info.auditing) {
                    change_card.setText(getString(R.string.change_card));
                    change_card_title.setVisibility(View.VISIBLE);
                } else {
                    change_card.setText(getString(R.string.change_card));
                    change_card_title.setVisibility(View.GONE);
                }
            } else {
                // For an unsigned card, the status row is orange and tappable only when
                // info.shortcutCard is true; otherwise it is grey and inert.
                card_type.setText("提现卡");
                status.setText("未开通");
                status.setTextColor(Color.parseColor("#ff6633"));
                status_click.setVisibility(View.VISIBLE);
                status_view.setClickable(true);

                if (info.shortcutCard) {
                    status_click.setVisibility(View.VISIBLE);
                    status_view.setClickable(true);
                    status.setTextColor(Color.parseColor("#ff6633"));
                } else {
                    status_click.setVisibility(View.INVISIBLE);
                    status_view.setClickable(false);
                    status.setTextColor(Color.parseColor("#999999"));
                }
            }

            // The listener is cleared first, so the link stays inert unless the unsigned quick-pay
            // branch below attaches checkUpay.
            bank_next_info.setOnClickListener(null);

            if (info.shortcutCard) {
                if (info.signAgreement) {
                    no_bank_layout.setVisibility(View.GONE);
                    bank_layout.setVisibility(View.GONE);
                } else {
                    no_bank_layout.setVisibility(View.VISIBLE);
                    bank_layout.setVisibility(View.VISIBLE);
                    // Characters 13 through 18 of the string are coloured and underlined. The
                    // string resource must be at least 19 characters long, or setSpan throws
                    // IndexOutOfBoundsException.
                    SpannableString spanableInfo = new SpannableString(getString(R.string.mybank_card_alert_next_info));
                    spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#f28220")), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new UnderlineSpan(), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bank_next_info.setText(spanableInfo);
                    bank_next_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkUpay();
                        }
                    });
                }
            } else {
                // A card that is not a quick-pay card gets a different hint with no link, and the
                // bank list stays visible.
                status_click.setVisibility(View.INVISIBLE);
                bank_next_info.setOnClickListener(null);
                bank_next_info.setText(getText(R.string.mybank_card_alert_next_info_other));
                no_bank_layout.setVisibility(View.VISIBLE);
                bank_layout.setVisibility(View.VISIBLE);
            }


            // Styles the card background and the logo from bankNo for every card shown.
            BankCardStyler.applyBankStyle(card_view,bank, info.bankNo);

        }
    }

    /**
     * The answer returns in the UpaymentAgreementResponse handler, which reads isAddCard and info
     * as they are when the response arrives.
     */
    private void checkUpay(){
        EventBus.getDefault().post(new UpaymentAgreementRequest(getActivity()).ext(user()));
    }

    public void onEventMainThread(UpaymentAgreementResponse response) {
        if(isOnResume){
            // On error, a PaymentInfoRequest is posted instead of starting any flow.
            if (!handleError(response)) {
             EventBus.getDefault().post(new PaymentInfoRequest(getActivity()).ext(user()));
                return;
            }
            Agreement agreement = (Agreement) response.result.data;


        // info must be non-null unless a card is being added, because the existing-card branch
        // reads info.shortcutCard. Without adding a card: if invest is true, a quick-pay card gets
        // TYPE_SW_INSTANT with info in the bundle, otherwise TYPE_CHANGE_SW_INSTANT. If invest is
        // false, the choice is between TYPE_BIND_UPAY_SW_INSTANT and
        // TYPE_BIND_UPAY_CHANGE_SW_INSTANT.
        if(agreement!=null&&(info!=null||isAddCard)){
                if(!isAddCard){
                    if(agreement.invest){
                        Bundle bundle = new Bundle();
                        if(info.shortcutCard){
                            bundle.putSerializable("user_bank_info",info);
                            // Every flow in this handler is started first and then proceeded with
                            // the bundle. Bundle entries can be added before or after start,
                            // because only proceed receives them.
                            CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_SW_INSTANT);
                            bundle.putString("from","instant");
                            CardFlowManager.getInstance(getActivity()).proceed(bundle);
                        }else{
                            bundle.putString("from","change");
                            CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_CHANGE_SW_INSTANT);
                            CardFlowManager.getInstance(getActivity()).proceed(bundle);
                        }
                    }else{
                        // The escrow statistics event is logged only on paths where
                        // agreement.invest is false.
                        statisticsEvent(getActivity(), "page_from_bankCard_to_escrow");
                        Bundle bundle = new Bundle();
                        if(info.shortcutCard){
                            CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_SW_INSTANT);
                            CardFlowManager.getInstance(getActivity()).proceed(bundle);
                        }else{
                            bundle.putString("from","change");
                            CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_CHANGE_SW_INSTANT);
                            CardFlowManager.getInstance(getActivity()).proceed(bundle);
                        }
                    }
                }else{
                    // When adding a card, invest selects TYPE_BIND_ONLY and its absence selects
                    // TYPE_BIND_UPAY_BIND. Both tag the bundle with from=bind and neither carries
                    // info.
                    if(agreement.invest){
                        Bundle bundle = new Bundle();
                        bundle.putString("from","bind");
                        CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_ONLY);
                        CardFlowManager.getInstance(getActivity()).proceed(bundle);
                    }else{
                        statisticsEvent(getActivity(),"page_from_bankCard_to_escrow");
                        Bundle bundle = new Bundle();
                        bundle.putString("from","bind");
                        CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_BIND);
                        CardFlowManager.getInstance(getActivity()).proceed(bundle);
                    }
                }
            }

    }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_card:
                // Set before checkUpay so the agreement response takes the add-card branch.
                isAddCard = true;
                statisticsEvent(getActivity(), "btn_bind_card");
                checkUpay();
                break;
            case R.id.status_view:
                isAddCard =false;
                // The status row triggers the check only for an unsigned card. A signed card's row
                // is also made non-clickable in the card-info handler.
                if(info!=null&&!info.signAgreement){
                    checkUpay();
                }
                break;
            case R.id.change_card_view:
                statisticsEvent(getActivity(), "btn_change_card");
                if (info != null) {
                    // While a change is under review, the web page for a change in progress opens
                    // with status 2 instead of a card flow.
                    if(info.auditing){
                     //修改卡中
                        Intent intent = new Intent();
                        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_CHANGE_CARD.getCode());
                        intent.putExtra("key_change_card_status", 2);
                        intent.putExtra("canFinish",true);
                        intent.setClass(getActivity(), WebInfo_.class);
                        startActivity(intent);

                    }else{
                        // An unsigned card starts the plain change flow. A signed card starts the
                        // stop-instant-then-change flow with status 1. Both pass the current info.
                        if(!info.signAgreement){
                            Bundle bundle = new Bundle();
                            bundle.putString("from","change");
                            bundle.putSerializable("user_bank_info",info);
                            cardFlowManager.start(CardFlowFactory.FlowType.TYPE_CHANGE);
                            cardFlowManager.proceed(bundle);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("from","instant_change");
                            bundle.putSerializable("user_bank_info",info);
                            cardFlowManager.start(CardFlowFactory.FlowType.TYPE_STOP_INSTANT_CHANGE);
                            bundle.putInt("key_change_card_status", 1);
                            cardFlowManager.proceed(bundle);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Works once only: it unregisters itself on the first broadcast whatever its extras, so later
     * broadcasts are not received. A missing or false success extra shows nothing.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(this);
            isUnregister = true;
            boolean isSuccess = intent.getBooleanExtra("success",false);
            if(isSuccess){
                showSuccessDlg();
            }
        }
    };

    /**
     * Builds a new dialog on each call, and the field keeps only the newest one.
     */
    private void showSuccessDlg(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View success_dialog_view = layoutInflater.inflate(
                R.layout.dlg_recharge_success, null);
        TextView title_text = (TextView) success_dialog_view
                .findViewById(R.id.title);
        title_text.setText("恭喜您绑卡成功！");
        TextView done = (TextView) success_dialog_view
                .findViewById(R.id.done);
        // Hides the single done button and the kefu view, and shows the row holding the finish and
        // recharge buttons.
        done.setVisibility(View.GONE);
        success_dialog_view.findViewById(R.id.btns_layout).setVisibility(View.VISIBLE);
        success_dialog_view.findViewById(R.id.kefu).setVisibility(View.GONE);
        TextView recharge = (TextView) success_dialog_view
                .findViewById(R.id.recharge);
        TextView finish = (TextView) success_dialog_view
                .findViewById(R.id.finish);
        TextView success_info_text = ((TextView) success_dialog_view
                .findViewById(R.id.success_info));
        success_info_text.setText("现在就可以通过银行卡充值，开启财富增值之旅!");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the deposit flow with an empty bundle and leaves the dialog open.
                CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_DEPOSIT);
                CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
            }
        });
        successDialog = new Dialog(getActivity(),
                R.style.Dialog);
        // Cancelable, so the back key dismisses it as well as the finish button.
        successDialog.setCancelable(true);
        successDialog.setContentView(success_dialog_view,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        successDialog.show();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every card flow held by the manager when the fragment is destroyed.
        CardFlowManager.getInstance(getActivity()).releaseAll();
        // Skipped once the receiver has already unregistered itself in onReceive.
        if(!isUnregister){
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

}
