/*
 * Runs a cash-deposit screen: it loads a preview of the minimum deposit, top tips, protocol link
 * and the user's bank cards, lets the user pick a card from a sliding list, and checks a typed
 * amount against the minimum and the card's deal limit. The confirm button is enabled only when
 * the amount passes, a card is chosen and the agreement checkbox is ticked. Confirming opens a
 * password keyboard, fetches a public key, submits the encrypted order, waits three seconds and
 * then queries the trade result. The result either opens the trading-detail screen or shows a
 * toast. The flow shares mutable fields (data, mBuyCardInfo, mIsAmountAlready, isStartHide,
 * canRefresh, submit) across the UI thread callbacks.
 */
package com.garvifen.mobile.fund.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMCashBuy;
import com.garvifen.mobile.fund.datamodel.DMFundCashBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMRCashBuy;
import com.garvifen.mobile.fund.datamodel.DMRFundCashBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.ui.widget.GarvifenYellowTipView;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for its own views through the onClick override, and bindViewEvent
 * registers it as its own soft-keyboard listener.
 */
public class FundCashBuyActivity extends Base implements Base.OnSoftKeyboardStateChangeListener{

    private ImageView bank_close;

    private View fund_bank_info;

    private TextView bankTitle;

    private TextView bankOneDes;

    private TextView bankDayDes;

    private ImageView bankLogo;

    private ImageView bankRight;

    private View bank_shadow_view;

    private View bank_view;

    private EditText fund_buy_amount_input;

    private ImageView fund_buy_amount_input_delete;

    /**
     * Card the deposit will be charged to. It is null until a preview with at least one card
     * arrives. checkAmountInput reads its deal limit, and requestToPay and requestForH5TestPay
     * read its trade account.
     */
    private DMfundBuyCardInfo mBuyCardInfo;

    /**
     * Preview returned by requestForViewData, null until that request succeeds. The text watcher
     * ignores input while it is null, so checkAmountInput never reads a null preview.
     */
    private DMFundCashBuyPreview data;

    private TextView fund_buy_confirm;

    private GarvifenYellowTipView fund_tips;

    /**
     * Set true when the hide animation starts and back to false only when a show animation ends.
     * Click, back and touch handlers test it so that they do not start a second hide while one is
     * running.
     */
    private boolean isStartHide = false;

    private FJRPwdKeyBoard keyBoard;

    private View error_view;

    private View contentView;

    private TextView error_tips;
    private TextView error_title;
    private TextView error_end;

    private ListView bank_list;

    private TextView fund_des_tip;

    private TextView contract_info;

    private CheckBox checkbox;

    /**
     * True at start and after a card change or an add-card step. updateUI replaces the selected
     * card with the first card only while this or isAddCardRefresh is set, and updateBankInfo
     * clears both.
     */
    private boolean canRefresh = true;

    private boolean isAddCardRefresh = false;

    private String prizeId = "";

    /**
     * The order matters: views must be found in initCommon before bindViewEvent attaches listeners
     * to them. The preview request goes last because its callback writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_cash_buy);
        resetActionBar();
        initCommon();
        bindViewEvent();
        requestForViewData();
    }

    private void showErrorTips(String title, String tips, String end){
        error_view.setVisibility(View.VISIBLE);
        error_title.setText(title);
        error_tips.setText(tips);
        error_end.setText(end);
    }

    private void showNormalBottomView(){
        error_view.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold){

    }

    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold){
        if (!TextUtils.isEmpty(fund_buy_amount_input.getText().toString()) && fund_buy_amount_input.getText().toString().endsWith(".")){
            fund_buy_amount_input.setText(fund_buy_amount_input.getText().toString().replace(".", ""));
            fund_buy_amount_input.setSelection(fund_buy_amount_input.getText().toString().length());
        }
    }

    /**
     * Returns true only when the amount is at least the preview's minimum and the card limit
     * allows it. A missing card or a limit of zero or less counts as no limit. With a minimum of
     * 100 and a limit of 50000, 80 shows the minimum error, 60000 shows the limit error and 5000
     * passes. A failing check writes its message into the error view. A passing check leaves the
     * view as it is, and callers hide it.
     */
    private boolean checkAmountInput(double amount){
        boolean result = false;
        if (amount < data.getMinDepositAmount()){
            showErrorTips("最低存入金额", Formatter.formatAmountTwoDecimalsPlain(data.getMinDepositAmount()), getString(R.string.money_cn_unit));
        } else if (mBuyCardInfo == null || mBuyCardInfo.getDealLimit() <= 0 || amount <= mBuyCardInfo.getDealLimit()){
            result = true;
        } else {
            showErrorTips(getString(R.string.fund_buy_input_above_bank_deal_error), Formatter.formatAmountInteger(mBuyCardInfo.getDealLimit()), getString(R.string.money_cn_unit));
        }
        return result;
    }

    private void changeButtonStatus(boolean enble){
        fund_buy_confirm.setEnabled(enble);
    }

    private void resetActionBar(){
        TitleBarConfig titlebarCfg = TitleBarConfig.create();
        titlebarCfg.setTitleRes(R.string.fund_cash_buy).setShowDivider(false).setBackgroundColor(R.color.ui_base_color_black_light).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(titlebarCfg).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
    }

    /**
     * Finds every view and hides the fund_buy_top part inside the included bank-info block.
     * initBankList must run last because it needs bank_list to have been found.
     */
    private void initCommon(){
        fund_bank_info = findViewById(R.id.fund_bank_info);
        bankTitle = (TextView)fund_bank_info.findViewById(R.id.fund_bank_title);
        bankOneDes = (TextView)fund_bank_info.findViewById(R.id.fund_bank_one_des);
        bankDayDes = (TextView)fund_bank_info.findViewById(R.id.fund_bank_day_des);
        bankLogo = (ImageView)fund_bank_info.findViewById(R.id.fund_bank_logo);
        bankRight = (ImageView)fund_bank_info.findViewById(R.id.fund_bank_right_img);
        fund_bank_info.findViewById(R.id.fund_buy_top).setVisibility(View.GONE);
        bank_close = (ImageView)findViewById(R.id.bank_close);
        fund_buy_amount_input = (EditText)findViewById(R.id.fund_buy_amount_input);
        fund_buy_amount_input_delete = (ImageView)findViewById(R.id.fund_buy_amount_input_delete);
        fund_buy_confirm = (TextView)findViewById(R.id.fund_buy_confirm);
        fund_tips = (GarvifenYellowTipView)findViewById(R.id.fund_tips);
        error_view = findViewById(R.id.error_view);
        contentView = findViewById(R.id.contentView);
        bank_shadow_view = findViewById(R.id.bank_shadow_view);
        bank_view = findViewById(R.id.bank_view);
        error_tips = (TextView)findViewById(R.id.error_tips);
        error_title = (TextView)findViewById(R.id.error_title);
        error_end = (TextView)findViewById(R.id.error_end);
        bank_list = (ListView)findViewById(R.id.bank_list);
        fund_des_tip = (TextView)findViewById(R.id.fund_des_tip);
        contract_info = (TextView)findViewById(R.id.contract_info);
        checkbox = (CheckBox)findViewById(R.id.checkbox);
        initBankList();
    }

    /**
     * True only while the last text checked by the watcher passed checkAmountInput. The checkbox
     * listener reads it, so ticking the box alone cannot enable confirm.
     */
    private boolean mIsAmountAlready;

    private void bindViewEvent(){
        contract_info.setOnClickListener(this);
        fund_bank_info.setOnClickListener(this);
        fund_buy_confirm.setOnClickListener(this);
        fund_buy_amount_input_delete.setOnClickListener(this);
        bank_close.setOnClickListener(this);
        setSoftKeyboardStateChangeListener(this);
        fund_buy_amount_input.addTextChangedListener(inputWatcher);
        fund_buy_amount_input.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A tap on the amount field while the card list is open, and not already sliding
                // away, closes the list instead of starting an edit.
                if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide){
                    hideBankList();
                    return;
                }
            }
        });
        fund_buy_amount_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The Done key only closes the keyboard. Returning true consumes the action so the
                // IME does nothing more with it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput();
                    handled = true;
                }
                return handled;
            }
        });
        // Caps the field at 12 characters, and the decimal point counts toward that limit.
        fund_buy_amount_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        //禁止EditText长按
        fund_buy_amount_input.setLongClickable(false);
        // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
        // paste menu appears. Together with setLongClickable(false), this leaves typing as the
        // only way to enter text.
        fund_buy_amount_input.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode){

            }
        });
        bank_shadow_view.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                // Confirm becomes enabled only when the box is ticked and the current amount
                // already passed the check. Unticking always disables it.
                if (isChecked && mIsAmountAlready){
                    fund_buy_confirm.setEnabled(true);
                } else {
                    fund_buy_confirm.setEnabled(false);
                }
            }
        });
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after){

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){

        }

        @Override
        public void afterTextChanged(Editable s){
            String editable = s.toString();
            // Input typed before the preview arrives is not validated, and the button keeps
            // whatever state it had.
            if (data == null){
                return;
            }
            if (TextUtils.isEmpty(editable)) {
                // Clearing the field resets the amount flag, hides the error view, disables
                // confirm and hides the delete icon.
                mIsAmountAlready = false;
                showNormalBottomView();
                changeButtonStatus(false);
                fund_buy_amount_input_delete.setVisibility(View.INVISIBLE);
                return;
            }
            // A leading dot is dropped rather than given a zero in front: ".5" becomes "5", and a
            // lone "." becomes empty. The nested call checks the new text.
            if (editable.startsWith(".")){
                if (s.length() > 1){
                    fund_buy_amount_input.setText(editable.substring(1));
                    return;
                }else{
                    // A lone "." becomes empty. That setText runs the watcher again through the
                    // empty-text branch, and the lines below repeat the same reset.
                    fund_buy_amount_input.setText("");
                }
                showNormalBottomView();
                changeButtonStatus(false);
                fund_buy_amount_input_delete.setVisibility(View.INVISIBLE);
                return;
            }
            // Cuts off digits past the second decimal place. For "12.345", the length is 6 and the
            // dot is at index 2, so 6-1-2 = 3 > 2 and the text becomes "12.34". setText re-enters
            // the watcher with the new text, and this call goes on with the truncated local copy.
            if (editable.contains(".") && editable.length() - 1 - editable.toString().indexOf(".") > 2){
                editable = editable.substring(0, editable.indexOf(".") + 3);
                fund_buy_amount_input.setText(editable);
                fund_buy_amount_input.setSelection(editable.length());
            }
            if (editable.toString().trim().substring(0).equals(".")) {
                editable = "0" + editable;
                fund_buy_amount_input.setText(editable);
                fund_buy_amount_input.setSelection(2);
            }
            // Removes a leading zero unless a decimal point follows it. "05" becomes "5" and "00"
            // becomes "0", while "0.5" is kept. The nested watcher call checks the shortened text,
            // so this call returns.
            if (editable.toString().startsWith("0") && editable.toString().trim().length() > 1) {
                if (!editable.toString().substring(1, 2).equals(".")) {
                    fund_buy_amount_input.setText(editable.subSequence(1, editable.length()));
                    fund_buy_amount_input.setSelection(fund_buy_amount_input.getText().length());
                    return;
                }
            }
            fund_buy_amount_input_delete.setVisibility(View.VISIBLE);
            // Everything above has already removed the dot-first and leading-zero forms, so the
            // text reaches here as digits with at most one dot and two decimals.
            double amount = Double.parseDouble(editable);
            if (checkAmountInput(amount)){
                mIsAmountAlready = true;
                showNormalBottomView();
                // A valid amount still needs a chosen card and the ticked agreement before confirm
                // is enabled.
                if (mBuyCardInfo != null && checkbox.isChecked()){
                    changeButtonStatus(true);
                } else {
                    changeButtonStatus(false);
                }
            } else {
                mIsAmountAlready = false;
                changeButtonStatus(false);
            }
        }
    };

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_buy_confirm:
                showPasswordView();
                break;
            case R.id.fund_bank_info:
                // The card row does nothing until a preview with a card list has loaded. A tap on
                // the row toggles the sliding list open or closed.
                if (data == null || data.getCards() == null) {
                    return;
                }
                if (bank_shadow_view.getVisibility() == View.VISIBLE) {
                    hideBankList();
                } else {
                    showBankListDlgView();
                }
                break;
            case R.id.fund_buy_amount_input_delete:
                clearInput();
                break;
            case R.id.bank_shadow_view:
                // The shadow is hidden at once with no slide-out animation.
                bank_shadow_view.setVisibility(View.GONE);
                break;
            case R.id.bank_close:
                hideBankList();
                break;
            case R.id.contract_info:
                // The protocol page opens only when the preview supplied a URL.
                if (data != null && !TextUtils.isEmpty(data.getProtocolUrl()))
                AppNavigator.openWebInfoUrl(this, data.getProtocolUrl());
                break;
            default:
                break;
        }
    }

    private void changeEvents(boolean able){
        bank_view.setEnabled(able);
    }

    /**
     * Shows the dimming shadow and rebinds the adapter so the tick mark follows the current card.
     * It then disables bank_view and slides the list in.
     */
    private void showBankListDlgView(){
        hideSoftInput();
        bank_shadow_view.setVisibility(View.VISIBLE);
        bindBankListData();
        changeEvents(false);
        hideSoftInput();
        showBankView();
    }

    /**
     * Does nothing when no view has focus, because the IME call needs a window token.
     */
    private void hideSoftInput(){
        View view = getCurrentFocus();
        if (view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initBankList(){
        bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                if (!isStartHide) {
                    hideBankList();
                }
                if (!data.getCards().get(position).getBankNo().equals(mBuyCardInfo.getBankNo())){
                    clearInput();
                }
                changeBankCard(data.getCards().get(position));
            }
        });
    }

    /**
     * Choosing the already selected bank number is a no-op. Otherwise the card is stored and
     * updateBankInfo redraws the row, resets canRefresh and clears the amount.
     */
    private void changeBankCard(DMfundBuyCardInfo card){
        if (card != null && mBuyCardInfo != null && mBuyCardInfo.getBankNo().equals(card.getBankNo())) {
            return;
        }
        mBuyCardInfo = card;
        canRefresh = true;
        updateBankInfo();
    }

    /**
     * Reads the preview's card list live on each call, so it must only be attached while data and
     * its cards are non-null, as bindBankListData ensures.
     */
    private class BankListAdapter extends BaseAdapter{

        @Override
        public long getItemId(int position){
            return 0;
        }

        @Override
        public Object getItem(int position){
            return data.getCards().get(position);
        }

        @Override
        public int getCount(){
            return data.getCards().size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_bank_list_item, null);
                holder = new ViewHolder();
                holder.bankDay = (TextView)convertView.findViewById(R.id.fund_bank_day_des);
                holder.bankDeal = (TextView)convertView.findViewById(R.id.fund_bank_one_des);
                holder.bankTitle = (TextView)convertView.findViewById(R.id.fund_bank_title);
                holder.select = (ImageView)convertView.findViewById(R.id.fund_bank_right_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DMfundBuyCardInfo model = data.getCards().get(position);
            // Each row shows the bank name with the last four digits in full-width parentheses.
            // The tick image is visible only on the row whose bank number matches the selected
            // card.
            holder.bankTitle.setText(model.getBankName() + "（尾号" + model.getLast4() + "）");
            if (!TextUtils.isEmpty(model.getLimitingDesc()))
            holder.bankDeal.setText(model.getLimitingDesc());
            holder.bankDay.setVisibility(View.INVISIBLE);
            if (model.getBankNo().equals(mBuyCardInfo.getBankNo())){
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        private class ViewHolder{
            public TextView bankTitle;
            public TextView bankDeal;
            public TextView bankDay;
            public ImageView select;
        }
    }

    /**
     * Asks the server for the fund account before opening the add-card screen. A failure shows the
     * error message. A session that is not logged in opens login and closes this screen, and the
     * 23 is passed through unchanged.
     */
    private void toAddBank(){
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().addFundBankAccount(new AopResponseListener<DMRfundAccountInfo>(){
            @Override
            public void onSuccess(DMRfundAccountInfo data, boolean errorDetected){
                hideLoadingDialog();
                super.onSuccess(data, errorDetected);
                DMfundAccountInfo user = data.getData();
                goToAddBankActivity(user);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dm){
                hideLoadingDialog();
                toast(dm.getError().getMessage());
                return super.onFailure(dm);
            }

            @Override
            public void onUserNotLogin(){
                hideLoadingDialog();
                super.onUserNotLogin();
                AppNavigator.openLoginAndFinish(FundCashBuyActivity.this, 23);
            }
        });
    }

    private void goToAddBankActivity(DMfundAccountInfo fundAccountInfo){
        hideBankList();
        if (fundAccountInfo != null) {
            // Sets canRefresh so that a later updateUI again picks the first card from the
            // returned list.
            canRefresh = true;
            AppNavigator.openFundAddBank(this, fundAccountInfo);
        }
    }

    private void showBankView(){
        bank_view.setVisibility(View.VISIBLE);
        // Slides the panel up from one full panel height below its place to its place over 500 ms.
        // isStartHide becomes false only when this animation ends.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation){

            }

            @Override
            public void onAnimationEnd(Animation animation){
                isStartHide = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation){

            }
        });
        bank_view.startAnimation(anim);
    }

    private void bindBankListData(){
        if (data == null || data.getCards() == null) {
            return;
        }
        // A new adapter is attached on every open, which rebuilds all rows from the current
        // preview.
        BankListAdapter adapter = new BankListAdapter();
        bank_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void hideBankList(){
        // Slides the panel down by its own height over 500 ms. isStartHide is set at the start so
        // taps during the slide are ignored. At the end the shadow is hidden and
        // changeViewEvent(true) re-enables the bank row and the amount field.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation){
                isStartHide = true;
            }

            @Override
            public void onAnimationEnd(Animation animation){
                bank_shadow_view.setVisibility(View.GONE);
                changeViewEvent(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation){

            }
        });
        bank_view.startAnimation(anim);
    }

    private void showPasswordView(){
        hideSoftInput();
        // Finishing the password entry starts the payment, and "forgot" opens the identity check.
        // Cancelling does nothing, and the keyboard can be dismissed.
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputFinish(String pwd) {
                requestToPay(pwd);
            }

            @Override
            public void onForgotPwd() {
                forgetFundPwd();
            }

            @Override
            public void onInputCancel() {

            }
        }).setCancelable(true).build();
        keyBoard.show();
    }

    private void requestToPay(final String pwd) {
        // Guards against an empty amount or a card without a trade account before any network
        // call.
        if (TextUtils.isEmpty(fund_buy_amount_input.getText().toString()) || mBuyCardInfo == null
                || TextUtils.isEmpty(mBuyCardInfo.getTradeAccount())) {
            toast("提交申请失败");
            return;
        }
        // This loading dialog cannot be cancelled. It stays up through the key fetch, the submit,
        // the three-second wait and the result query, and each end or failure path hides it.
        showUnCancelableLoadingDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>(){
            @Override
            public void onSuccess(DMRpublicKeyH5 model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // With no key, the dialog is closed and nothing is shown to the user.
                if (model == null || TextUtils.isEmpty(model.getOrignalPublicKey())) {
                    hideLoadingDialog();
                    return;
                }
                requestForH5TestPay(pwd, model.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dm) {
                hideLoadingDialog();
                // A toast appears only for a business error that carries a message. Other failures
                // go straight to the base handler.
                if (!dm.isBusinessError() || TextUtils.isEmpty(dm.getError().getMessage()))
                    return super.onFailure(dm);
                toast(dm.getError().getMessage());
                return super.onFailure(dm);
            }
        });
    }

    /**
     * Submit response holding the apply id and cash trade type that requestTradingDetail sends. It
     * stays null until a submit succeeds.
     */
    private DMCashBuy submit;

    private void requestForH5TestPay(String pwd, String key){
        VolleyRequestParam vrp = VolleyRequestParam.newInstance(App.getInstance(), "/fund/trade/cashDepositSubmit");
        vrp.ext(user());
        vrp.setHostType(ApiRequest.HostType.h5);
        vrp.setMethod(1);
        // The trade account, password and amount are encrypted together with the fetched public
        // key through setEncryptionData. The amount is sent exactly as typed, for example "12.5".
        Map<String, String> map = new HashMap<String, String>();
        map.put("tradeAccount",mBuyCardInfo.getTradeAccount());
        map.put("tradePwd",pwd);
        map.put("amount", fund_buy_amount_input.getText().toString());
        vrp.setEncryptionData(key, map);
        vrp.setDataModelClass(DMRCashBuy.class);
        vrp.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        vrp.build();
        FundManager.getInstance().sendRequest(vrp, new AopResponseListener<DMRCashBuy>(){
            @Override
            public void onSuccess(DMRCashBuy model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // The timer only calls back after three seconds, and the next line stores the
                // response long before that, so requestTradingDetail finds submit set.
                startWaiteLoading();
                submit = model.getData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dm) {
                handleError(dm);
                hideLoadingDialog();
                return super.onFailure(dm);
            }
        });
    }

    private void handleError(ObjectErrorDetectableModel dm) {
        if (dm.getError() != null) {
            // Error code -20040 opens a dialog that offers to retry the password or reset it. Code
            // -20041 opens a dialog whose only action leads to reset. Any other business error
            // with a message becomes a toast. Each branch needs a non-empty message.
            if (dm.getError().getCode() == -20040 && !TextUtils.isEmpty(dm.getError().getMessage())) {
                showPWDErrorDlg(dm.getError().getMessage());
            } else if (dm.getError().getCode() == -20041 && !TextUtils.isEmpty(dm.getError().getMessage())) {
                showPWDError5Dlg(dm.getError().getMessage());
            } else if (!TextUtils.isEmpty(dm.getError().getMessage()) && dm.isBusinessError() && !TextUtils
                    .isEmpty(dm.getError().getMessage())) {
                toast(dm.getError().getMessage());
            }
        }
    }

    private void showPWDErrorDlg(String msg) {

        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(msg);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_reset_pay_pwd));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        // The cancel button reopens the password keyboard and the ok button opens the reset flow.
        // The dialog is hidden whichever button is pressed.
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        showPasswordView();
                        break;
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    private void showPWDError5Dlg(String msg) {

        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(msg);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.dlg_btn_cancel));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        // Only the ok button has an action, which is to open the reset flow. Any other button
        // simply closes the dialog.
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }

    private void startWaiteLoading(){
        // Waits 3000 ms with empty one-second ticks, so only onFinish matters. It then runs the
        // trade-result query while the loading dialog stays up.
        CountDownTimer timer = new CountDownTimer(3000, 1000){
            @Override
            public void onTick(long millisUntilFinished){

            }

            @Override
            public void onFinish(){
                requestTradingDetail();
            }
        };
        timer.start();
    }

    private void requestTradingDetail(){
        // Covers the case where the submit succeeded without returning data, because the query
        // needs its apply id.
        if (submit == null) {
            hideLoadingDialog();
            toast("查询交易结果失败");
            return;
        }
        VolleyRequestParam vrp = VolleyRequestParam.newInstance(App.getInstance(), "/fund/account/cashTradingDetail");
        vrp.ext(user());
        vrp.setHostType(ApiRequest.HostType.h5);
        vrp.setMethod(0);
        vrp.add("applyId", submit.getApply());
        vrp.add("cashTradeType", submit.getCashTradeType());
        vrp.setDataModelClass(DMRtradingDetail.class);
        vrp.build();
        FundManager.getInstance().sendRequest(vrp, new AopResponseListener<DMRtradingDetail>(){
            @Override
            public void onSuccess(DMRtradingDetail model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                hideLoadingDialog();
                // checkTradingStatus handles a null data field itself by showing a toast.
                checkTradingStatus(model.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dm) {
                hideLoadingDialog();
                if (!dm.isBusinessError() || TextUtils.isEmpty(dm.getError().getMessage()))
                    return super.onFailure(dm);
                toast(dm.getError().getMessage());
                return super.onFailure(dm);
            }
        });
    }

    private DMtradingDetailData mtradingDetailData;

    /**
     * Stores the result so goToTradingDetail can pass it on. A failed payment shows the server's
     * failure text, or a fixed message when that text is empty. Any other status opens the detail
     * screen.
     */
    private void checkTradingStatus(final DMtradingDetailData soruceData){
        if (soruceData == null) {
            toast("查询交易结果失败");
            return;
        }
        mtradingDetailData = soruceData;
        boolean isFailure = mtradingDetailData.isPayFailure();
        if (isFailure){
            if (!TextUtils.isEmpty(mtradingDetailData.getPayFailureDesc())) {
                toast(mtradingDetailData.getPayFailureDesc());
            } else {
                toast("查询交易结果失败");
            }
        }else{
            goToTradingDetail();
        }
    }

    private void goToTradingDetail() {
        if (mtradingDetailData != null)
        AppNavigator.openTradingDetail(FundCashBuyActivity.this, mtradingDetailData, AssetFlowManager.CASH_BUY_TYPE);
    }

    /**
     * Setting empty text runs the watcher, which, once the preview exists, resets the amount flag
     * and disables confirm.
     */
    private void clearInput(){
        showNormalBottomView();
        fund_buy_amount_input.setText("");
        fund_buy_amount_input_delete.setVisibility(View.INVISIBLE);
    }

    private void requestForViewData(){
        showLoadingDialog(R.string.loading);
        // The content view is shown only after a successful load. On failure it is hidden, confirm
        // is disabled, and a toast appears only for a business error with a message.
        FundManager.getInstance().getFundCashBuyPreview(new AopResponseListener<DMRFundCashBuyPreview>(){
            @Override
            public void onSuccess(DMRFundCashBuyPreview model, boolean errorDetected){
                super.onSuccess(model, errorDetected);
                hideLoadingDialog();
                contentView.setVisibility(View.VISIBLE);
                data = model.getData();
                updateUI(data);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dm){
                hideLoadingDialog();
                changeButtonStatus(false);
                contentView.setVisibility(View.GONE);
                if (dm.isBusinessError() && !TextUtils.isEmpty(dm.getError().getMessage())){
                    toast(dm.getError().getMessage());
                }
                return super.onFailure(dm);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and the callback passes the field itself.
     * When isFirstUseCash is false, the card row loses its arrow and its click listener, so the
     * list cannot be opened from it.
     */
    private void updateUI(DMFundCashBuyPreview data){
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getTopTips())) {
            fund_tips.setVisibility(View.VISIBLE);
            fund_tips.setTipText(data.getTopTips());
        } else{
            fund_tips.setVisibility(View.GONE);
        }
        if (!data.isFirstUseCash()){
            bankRight.setVisibility(View.GONE);
            fund_bank_info.setOnClickListener(null);
            fund_des_tip.setVisibility(View.GONE);
        }else{
            fund_des_tip.setVisibility(View.VISIBLE);
            bankRight.setVisibility(View.VISIBLE);
            fund_bank_info.setOnClickListener(this);
        }
        // The hint is the minimum formatted with two decimals followed by a fixed suffix.
        fund_buy_amount_input.setHint(Formatter.formatAmountTwoDecimalsPlain(data.getMinDepositAmount() )+  "元起存");
        // With no card list, confirm is disabled. With cards and a refresh flag set, the first
        // card becomes the selection.
        if (data.getCards() == null) {
            changeButtonStatus(false);
        } else if (data.getCards().size() > 0 && (canRefresh || isAddCardRefresh)) {
            mBuyCardInfo = data.getCards().get(0);
            updateBankInfo();
        }

        // Checking the footer count adds the add-card row only once, however many times updateUI
        // runs.
        if (data != null && bank_list.getFooterViewsCount() == 0) {
            View view = getLayoutInflater().inflate(R.layout.wt_fund_bank_card_add, null);
            bank_list.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add-card request starts first, then the list slides away unless a hide
                    // is already running.
                    toAddBank();
                    if (!isStartHide)
                    hideBankList();
                }
            });
        }
    }

    /**
     * Requires mBuyCardInfo to be non-null. The title is replaced only when the bank name is
     * non-empty, so an empty name leaves the previous title shown. For a name plus last four
     * "1234", the title becomes the name followed by the digits in full-width parentheses. The
     * method ends by clearing both refresh flags and the amount, so the amount is checked again
     * against this card.
     */
    private void updateBankInfo(){
        String title = mBuyCardInfo.getBankName();
        if (!TextUtils.isEmpty(mBuyCardInfo.getBankName())){
            StringBuilder builder = new StringBuilder();
            builder.append(mBuyCardInfo.getBankName());
            if (!TextUtils.isEmpty(mBuyCardInfo.getLast4())){
                builder.append("（").append("尾号").append(mBuyCardInfo.getLast4()).append("）");
            }
            title = builder.toString();
            bankTitle.setText(title);
        }
        bankOneDes.setText(mBuyCardInfo.getLimitingDesc());
        bankDayDes.setVisibility(View.INVISIBLE);
        ImageLoadManager.displayWithOptions(mBuyCardInfo.getAndroidBankImg(), bankLogo, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_bank_logo));
        canRefresh = false;
        isAddCardRefresh = false;
        clearInput();
    }

    /**
     * Enables or disables the bank row and the amount field together, and attaches or removes the
     * row's click listener to match.
     */
    private void changeViewEvent(boolean canExcute){
        fund_bank_info.setEnabled(canExcute);
        fund_buy_amount_input.setEnabled(canExcute);
        if (canExcute){
            fund_bank_info.setOnClickListener(this);
        } else {
            fund_bank_info.setOnClickListener(null);
        }
    }

    @Override
    public void onBackPressed(){
        // The first back press closes an open card list. While the list is already sliding away,
        // back closes the screen.
        if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide){
            hideBankList();
        } else {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Touches that no child view consumed close an open list and are consumed here.
        if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide){
            hideBankList();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void clickedLeft(){
        // The title-bar back button closes the password keyboard first, then an open card list,
        // and only then the screen.
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
            return;
        }
        if (bank_shadow_view.getVisibility()==View.VISIBLE&&!isStartHide){
            hideBankList();
        }else {
            finish();
        }
    }
}
