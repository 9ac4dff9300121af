/*
 * Lets the user pick a bank from a server-supplied list and enter a card number, then submits it
 * either as a new binding or as a card replacement. init() registers a receiver that closes the
 * screen, posts requests over EventBus for the supported-bank list and the user's bank info, and
 * shows a blocking loading dialog. The onEventMainThread handlers then fill the bank list, the
 * holder name and the info text. The "from" value read from the cardInfo bundle extra decides the
 * banner, the title and which request the next button posts. A successful bind or replace response
 * is packed into a Bundle and handed to CardFlowManager.proceed, while back navigation calls its
 * goBack.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.request.BindQuestCardRequest;
import com.garvifen.event.request.DictStCardRequest;
import com.garvifen.event.request.ReplaceCardRequest;
import com.garvifen.event.request.UserBankCardRequest;
import com.garvifen.event.response.BindQuestCardResponse;
import com.garvifen.event.response.ReplaceCardResponse;
import com.garvifen.event.response.DictStCardResponse;
import com.garvifen.event.response.UserBankCardResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.ApiResult;
import com.garvifen.model.DictStCardInfo;
import com.garvifen.model.DictStCardListData;
import com.garvifen.model.UserBankNew;
import com.garvifen.mobile.util.AppUtils;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.act_bind_card)
public class BindCardActivity extends Base implements View.OnClickListener {

    @ViewById
    TextView card_type;

    @ViewById
    EditText card_num;

    @ViewById
    TextView next;

    @ViewById
    TextView userName;

    @ViewById
    TextView wenxin_info_text;

    @ViewById
    View banner_view;

    /**
     * Caller tag from the cardInfo extra. It is null when the extra or the key is absent, and the
     * code then treats the screen as a plain binding.
     */
    String from;
    /**
     * Supported banks from DictStCardResponse. It stays null until that response arrives, and
     * showRepeatDlg does nothing while it is null.
     */
    List<DictStCardInfo> infos;

    /**
     * Text lengths recorded by the watcher before and after each edit; comparing them tells typing
     * apart from deleting.
     */
    int beforeLen = 0, afterLen = 0;

    /**
     * Bank picker dialog, replaced by a new one each time the picker opens.
     */
    Dialog dialog;

    /**
     * Selection marks of every row the adapter has inflated, so one tap can hide them all. Rows
     * that are inflated again add further entries.
     */
    List<ImageView> images;

    /**
     * True only between onResume and onPause. The bind and replace handlers act only while it is
     * true.
     */
    boolean isResume = false;

    /**
     * Index of the last bank tapped in the picker.
     */
    int position;

    int oldLength = 0;

    /**
     * Set once the receiver has unregistered itself, so onDestroy does not unregister it a second
     * time, which Android rejects with an IllegalArgumentException.
     */
    private boolean isUnregister = false;


    @AfterViews
    void init() {
        statisticsEvent(this,"page_bindCard");
        IntentFilter filter = new IntentFilter();
        // The action is the package name. Any such broadcast of the app finishes this screen, and
        // the receiver unregisters itself.
        filter.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, filter);
        images = new ArrayList<>();
        resetActionbar(R.string.title_nav_my_bank);
        // Without a cardInfo extra the banner keeps its layout visibility and from stays null.
        if (getIntent()!=null && getIntent().getBundleExtra("cardInfo")!=null) {
            from = getIntent().getBundleExtra("cardInfo").getString("from");
            banner_view.setVisibility(View.GONE);
            if (from != null) {
                // "change" and "instant_change_next" show the banner; "instant_change" hides it
                // and uses the new-card title; any other value, or none, hides it.
                if (from.equals("change")) {
                    banner_view.setVisibility(View.VISIBLE);
                } else if (from.equals("instant_change")) {
                    banner_view.setVisibility(View.GONE);
                    resetActionbar(R.string.title_set_new_card);
                } else if (from.equals("instant_change_next")) {
                    banner_view.setVisibility(View.VISIBLE);
                } else {
                    banner_view.setVisibility(View.GONE);
                }
            } else {
                banner_view.setVisibility(View.GONE);
            }
        }
        next.setOnClickListener(this);
        card_type.setOnClickListener(this);
        card_num.addTextChangedListener(cardWatcher);
        // The next button starts unclickable and is enabled only once both a bank and a card
        // number are present.
        next.setClickable(false);
        EventBus.getDefault().post(new DictStCardRequest(this));
        EventBus.getDefault().post(new UserBankCardRequest(this).ext(user()));
        // Only the bank-list response hides this dialog; the user-info response leaves it alone.
        showUncancelableDialog(R.string.loading);
    }


    /**
     * Hides the selection mark of every row collected in images, before the tapped row's mark is
     * shown.
     */
    private void removeSelectView() {
        for (ImageView imageView : images) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    // Groups the card number in blocks of four separated by spaces
    TextWatcher cardWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLen = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mString = card_num.getText().toString();
            afterLen = mString.length();
            // A space goes before the last character when the length reaches 5, 10, 15 or 20.
            // Typing a fifth digit turns "12345" into "1234 5", and "1234 56789" becomes "1234
            // 5678 9", giving groups of four. setText re-enters the watcher, but the new length
            // (6, 11, ...) is not in the list, so the insertion does not repeat.
            if (afterLen > beforeLen) {
                if (mString.length() == 5 || mString.length() == 10 || mString.length() == 15 || mString.length() == 20) {
                    StringBuffer mStringBuffer = new StringBuffer(mString);
                    mStringBuffer.insert(mString.length() - 1, " ");
                    card_num.setText(mStringBuffer.toString());
                    // setText resets the cursor, so it is moved back to the end.
                    card_num.setSelection(card_num.getText().length());
                }
            } else {
                // When a deletion leaves a trailing space, that space is removed too: deleting the
                // 5 in "1234 5" leaves "1234 ", which becomes "1234".
                if (mString.endsWith(" ")) {
                    StringBuffer mStringBuffer = new StringBuffer(mString);
                    mStringBuffer.delete(afterLen - 1, afterLen);
                    card_num.setText(mStringBuffer.toString());
                    card_num.setSelection(card_num.getText().length());
                }
            }
            // Next is enabled only if a number is typed and a bank other than the fixed prompt
            // text is shown. This block only enables the button and never disables it again.
            if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(card_type.getText())
                    && !card_type.getText().equals("仅支持储蓄卡/借记卡")) {
                next.setBackgroundColor(getResources().getColor(R.color.orange));
                next.setClickable(true);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }


    public void onEventMainThread(DictStCardResponse e) {
        hideUncancelableDialog();
        // The loading dialog is hidden and the list is applied even when the screen is paused.
        if (handleError(e)) {

            DictStCardListData infoLists = (DictStCardListData) e.result.data;
            if (infoLists != null) {
                if (infoLists.data != null) {
                    // Replaces any earlier list, and the info text is rebuilt from it.
                    infos = infoLists.data;
                    bindInfoText();
                }
            }


        }
    }

    /**
     * Joins the non-empty bank names with "、" and drops the trailing separator: names A and B give
     * "A、B、", then "A、B". With no names the list part of the message is empty.
     */
    private void bindInfoText() {
        String bankNames = "";
        if (infos != null) {
            StringBuilder strs = new StringBuilder();
            for (DictStCardInfo info : infos) {
                if (!TextUtils.isEmpty(info.name)) {
                    strs.append(info.name).append("、");
                }
            }
            if (strs.length() > 0) {
                bankNames = strs.toString().substring(0, strs.length() - 1);
            }
        }
        wenxin_info_text.setText("• 手机端支持的银行有：" + bankNames + "。其他银行请您通过电脑登录星河理财官网www.xinghe-licai.example进行添加；");
    }


    /**
     * Fills the holder name from the account info; a null payload or null inner data leaves it
     * unchanged.
     */
    public void onEventMainThread(UserBankCardResponse events) {
        if (handleError(events)) {
            UserBankNew bankNew = (UserBankNew) events.result.data;
            if (bankNew != null) {
                if (bankNew.data != null) {
                    userName.setText(bankNew.data.userName);
                }
            }

        }
    }

    /**
     * Builds a new picker dialog listing infos through BankAdapter. If the list has not arrived
     * yet, nothing is shown.
     */
    private void showRepeatDlg() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View chooseLay = layoutInflater.inflate(R.layout.dlg_choose_bank, root, false);
        ListView card_listView = (ListView) chooseLay.findViewById(R.id.card_listView);
        if (infos != null) {
            card_listView.setAdapter(new BankAdapter());
            card_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each row's tag is its selection image, set in getView, so the tapped row's
                    // mark can be shown directly.
                    removeSelectView();
                    ((ImageView) view.getTag()).setVisibility(View.VISIBLE);
                    BindCardActivity.this.position = position;
                    // Choosing a different bank clears the typed number, so a number typed for one
                    // bank is not carried over to another.
                    if (!card_type.getText().equals(infos.get(position).name)) {
                        card_num.setText("");
                    }
                    card_type.setText(infos.get(position).name);
                    card_type.setTextColor(0xff000000);
                    dialog.dismiss();
                    // Enables next right away only when a number is still present, which is the
                    // case when the same bank was picked again.
                    if (!TextUtils.isEmpty(card_num.getText().toString())) {
                        next.setBackgroundColor(getResources().getColor(R.color.orange));
                        next.setClickable(true);
                    }
                }
            });
            dialog = new Dialog(this, R.style.Dialog);
            dialog.setCancelable(true);
            dialog.setContentView(chooseLay, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            dialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Both back paths call CardFlowManager.goBack and then finish this screen.
        super.onBackPressed();
        CardFlowManager.getInstance(this).goBack();
        finish();
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        CardFlowManager.getInstance(this).goBack();
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.card_type:
                showRepeatDlg();
                break;
            case R.id.next:
                // This is the same bank check as in the watcher. The spaces the watcher inserted
                // are stripped before sending, so "1234 5678 9" is sent as "123456789".
                if (!TextUtils.isEmpty(card_type.getText()) && !card_type.getText().equals("仅支持储蓄卡/借记卡")) {
                    String bankData = card_num.getText().toString().trim().replace(" ", "");
                    if (!TextUtils.isEmpty(bankData)) {
                        showUncancelableDialog(R.string.loading);
                        // "deposit", "change" and "instant_change" post a ReplaceCardRequest.
                        // Every other value, including null, empty and "instant_change_next",
                        // posts a BindQuestCardRequest and logs the next-button event.
                        if (!TextUtils.isEmpty(from) && from.equals("deposit")) {
                            EventBus.getDefault().post(new ReplaceCardRequest(this, bankData.trim().toString()).ext(user()));
                        } else if (!TextUtils.isEmpty(from) && from.equals("change")) {
                            EventBus.getDefault().post(new ReplaceCardRequest(this, bankData.trim().toString()).ext(user()));
                        } else if (!TextUtils.isEmpty(from) && from.equals("instant_change")) {
                            EventBus.getDefault().post(new ReplaceCardRequest(this, bankData.trim().toString()).ext(user()));
                        } else {
                            EventBus.getDefault().post(new BindQuestCardRequest(this, bankData.trim().toString()).ext(user()));
                            statisticsEvent(this,"bindCard_next_btn");

                        }
                    } else {
                        toast(R.string.label_input_bankcard_or_deposit_card);
                    }
                } else {
                    toast("请选择银行卡");
                }
                break;
        }
    }


    /**
     * Hides the loading dialog in every case, but moves the flow on only while the screen is
     * resumed and handleError returns true.
     */
    public void onEventMainThread(BindQuestCardResponse mapEvent) {
        hideUncancelableDialog();
        if (isResume && handleError(mapEvent)) {
            // The response payload is a Gson LinkedTreeMap. Its entries are copied key by key into
            // a HashMap, which is put in the bundle as the serializable "data".
            Map<String, Object> objectMap = new HashMap<>();
            ApiResult apiResult = (ApiResult) mapEvent.result.data;
            LinkedTreeMap gsonObject = (LinkedTreeMap) apiResult.data;
            for (String key : (Set<String>) gsonObject.keySet()) {
                objectMap.put(key, gsonObject.get(key));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (HashMap) objectMap);
            // A null from is stored as an empty string, and the card number keeps its display
            // spaces.
            bundle.putString("from", TextUtils.isEmpty(from) ? "" : from);
            bundle.putString("bank", card_type.getText().toString());
            bundle.putString("cardNum", card_num.getText().toString());
            CardFlowManager.getInstance(this).proceed(bundle);

        }
    }

    /**
     * Uses the same packing as the bind response, so the next step of the flow gets the same
     * bundle keys for both.
     */
    public void onEventMainThread(ReplaceCardResponse tradeEvent) {
        hideUncancelableDialog();
        if (isResume && handleError(tradeEvent)) {
            Map<String, Object> objectMap = new HashMap<>();
            ApiResult apiResult = (ApiResult) tradeEvent.result.data;
            LinkedTreeMap gsonObject = (LinkedTreeMap) apiResult.data;
            for (String key : (Set<String>) gsonObject.keySet()) {
                objectMap.put(key, gsonObject.get(key));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (HashMap) objectMap);
            bundle.putString("from", TextUtils.isEmpty(from) ? "" : from);
            bundle.putString("bank", card_type.getText().toString());
            bundle.putString("cardNum", card_num.getText().toString());
            CardFlowManager.getInstance(this).proceed(bundle);
        }
    }

    /**
     * Records the unregistration in isUnregister and finishes the context it receives, cast to an
     * Activity.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            isUnregister = true;
            Activity activity = (Activity) context;
            activity.finish();
        }
    };

    /**
     * Lists infos for the picker. getView inflates a fresh row on every call and registers its
     * selection mark both in images and as the row tag.
     */
    class BankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DictStCardInfo info = infos.get(position);
            convertView = LayoutInflater.from(BindCardActivity.this).inflate(R.layout.wt_act_choose_bank_item, null);
            TextView name = (TextView) convertView.findViewById(R.id.bank_name);
            TextView amount_size = (TextView) convertView.findViewById(R.id.amount_size);
            ImageView select = (ImageView) convertView.findViewById(R.id.choose_bank_select);
            name.setText(info.name);
            images.add(select);
            // Shows the single and daily limits, each formatted by Formatter.formatWanAmount.
            amount_size.setText("单笔" + Formatter.formatWanAmount(info.singleLimit) + "／单日" + Formatter.formatWanAmount(info.dailyLimit));
            convertView.setTag(select);
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the unregistration when the receiver has already removed itself.
        if (!isUnregister) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
