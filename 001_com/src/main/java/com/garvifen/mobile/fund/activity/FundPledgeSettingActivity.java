/*
 * Runs the screen that creates or changes a recurring fund purchase plan. The fund code, plan
 * protocol and ADD/CHANGE type come from the launching intent, and a preview is fetched on every
 * resume through RegularFundPreviewManager. updataUI fills in the period, the date, the default
 * bank card and any saved amount. As the user types, the amount is checked against the fund
 * minimum and against the smaller of the fund maximum and the card limit. Confirm opens
 * FJRPwdKeyBoard, fetches a public key and submits the plan through FundApiManager, then opens the
 * plan detail. A bank-card sheet and a period/date sheet slide over a shared shadow view, and the
 * flags isStartHide, canRefresh and isAddCardRefresh control when they close and when the selected
 * card is reset.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMRfundTradePlanSubmit;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMregularFundCard;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.manager.RegularFundPreviewManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.viewmodel.VMregularFundPreview;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.ui.widget.GarvifenYellowTipView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FundPledgeSettingActivity extends Base implements Base.OnSoftKeyboardStateChangeListener {

    /**
     * Result extra read in onActivityResult; when true, the next preview response replaces the
     * selected card with the first card in the list.
     */
    public static final String        REFRESH_BANK_KEY  = "refresh_bank_key";
    /**
     * Extra holding the existing plan protocol; it is sent back with both the preview request and
     * the submit request.
     */
    public static final String        INTENT_KEY_PROTOCOL      = "intent_key_protocol";
    public static final String        INTENT_KEY_CODE      = "intent_key_code";
    /**
     * Extra read into type; its value is expected to be INTENT_KEY_CHANGE or INTENT_KEY_ADD.
     */
    public static final String        INTENT_KEY_TYPE = "intent_key_type";
    /**
     * In CHANGE mode the card row is locked and change_tip is shown instead of fundTradeTip.
     */
    public final static String        INTENT_KEY_CHANGE = "CHANGE";
    public final static String        INTENT_KEY_ADD = "ADD";
    /**
     * parseIntentData overwrites this default with the intent extra whenever an intent is present.
     */
    public String                     type        = INTENT_KEY_ADD;
    private String code;
    private View bank_info;
    private EditText input;
    private ImageView delete;
    private TextView regular_round;
    private TextView regular_date;
    private CheckBox agreement;
    private TextView contract;
    private Button confirm;
    private View bank_shadow_view;
    private TextView error_end;
    private View fund_regular_date_view;
    private View fund_regular_round_view;
    private View bank_view;
    private ImageView bank_close;
    private ListView bank_list;
    private View select_view;
    private ListView select_list;
    private TextView cancel;
    private TextView ok;
    private ImageView bank_logo;
    private TextView bank_name;
    private TextView deal_amount;
    private TextView day_amount;
    private TextView error_title;
    private TextView error_tips;
    private View error_view;
    private TextView normal_tips;

    /**
     * Created in onCreate before the first onResume, so requestViewData can always use it.
     */
    private RegularFundPreviewManager manager;
    /**
     * Latest preview response. It stays null until the first successful load, and the amount
     * watcher, the checkbox listener and the card sheet skip their work until then.
     */
    private VMregularFundPreview data;
    /**
     * Currently selected card. Its trade account is required to submit, and its deal limit caps
     * the amount.
     */
    private DMregularFundCard info;

    /**
     * Index 0 (monthly) is the only period that uses the 28-day DATE list; weekly and biweekly use
     * WEEK. getRoundIndex maps these labels to the server codes 3, 1 and 2.
     */
    private final String[]            ROUND          = new String[]{"每月", "每周", "每两周"};
    /**
     * Filled with 1..28 by prepareDate. Stopping at 28 means every chosen day exists in every
     * month. The date sent to the server is dateIndex + 1.
     */
    private int [] DATE = new int[28];
    /**
     * Weekday labels for weekly and biweekly plans; the date sent to the server is weekIndex + 1,
     * so it ranges from 1 to 5.
     */
    private String [] WEEK = {"周一","周二","周三","周四","周五"};
    /**
     * Plan protocol; requestViewData replaces null with an empty string before the preview
     * request.
     */
    private String protocol = "";
    private TextView fundTradeTip;
    private TextView change_tip; //修改方案时的提示语
    private ImageView fund_bank_right_img;
    private GarvifenYellowTipView tips;
    /**
     * Cleans the amount text and then validates it. Each setText here fires this watcher again, so
     * the branches that return right after setText leave the validation to that nested call.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Without a preview there is no minimum or maximum to compare against, so nothing is
            // checked.
            if (data == null) { //判断data是否为空
                return;
            }
            if (TextUtils.isEmpty(text)) {
                showNormalBottomView();
                changeButtonStatus(false);
                delete.setVisibility(View.INVISIBLE);
                return;//没输入内容
            }
            //开头输入.的时候
            if (text.startsWith(".")) {
                if (text.length() > 1) {
                    input.setText(text.substring(1));//顺延
                    return;
                } else {
                    input.setText("");
                }
                showNormalBottomView();
                changeButtonStatus(false);
                delete.setVisibility(View.INVISIBLE);
                return;
            }

            //.后面小数超过2位数
            if (text.contains(".") && text.length() - 1 - text.toString().indexOf(".") > 2) {
                text = text.substring(0, text.indexOf(".") + 3);
                input.setText(text);
                input.setSelection(text.length()); //光标移动到末尾
            }
            if (text.toString().trim().substring(0).equals(".")) {
                text = "0" + text;
                input.setText(text);
                input.setSelection(2);
            }

            // "05" becomes "5", while "0.5" is kept because its second character is a dot.
            if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
                if (!text.toString().substring(1, 2).equals(".")) {
                    input.setText(text.subSequence(1, text.length()));
                    input.setSelection(input.getText().length());
                    return;//第一个字符为"0"并且第二个字符不为"."时直接返回
                }
            }

            delete.setVisibility(View.VISIBLE);

            // Text such as "3." still parses, giving 3.0.
            double amount = Double.parseDouble(text); //单位是元
            if (checkAmountInput(amount)) { //输入字符正确
                //隐藏错误View ，显示normalView
                showNormalBottomView();
                // A valid amount alone is not enough; confirm also needs a selected card.
                if(info!=null) {
                    changeButtonStatus(true);
                }else {
                    changeButtonStatus(false);
                }
            } else {
                changeButtonStatus(false);
            }

        }
    };
    /**
     * Set to true at start and by changeBankCard, and cleared by updataBankInfo and
     * goToAddBankActivity. Because onResume fetches the preview every time, this flag stops each
     * reload from replacing the card the user chose with the first card.
     */
    private boolean canRefresh  = true;
    /**
     * Set from the REFRESH_BANK_KEY result extra, so that after a card is added the next preview
     * selects the first card again.
     */
    private boolean isAddCardRefresh  = false;
    private View loading_view;
    /**
     * Kept as a field so that clickedLeft can dismiss the password pad if it is showing.
     */
    private FJRPwdKeyBoard          keyBoard;

    /**
     * Returns true only when minAmount <= amount <= effective maximum, and shows an error message
     * for each failing case. The effective maximum is the fund maximum when no card limit is
     * known, when the card limit is 0 or less, or when the fund maximum is the smaller of the two;
     * otherwise it is the card limit. Example: min 100, fund max 50000, card limit 20000, amount
     * 30000 gives the card-limit error showing 20000.
     */
    private boolean checkAmountInput(double amount) {
        //起购 限额
        if (amount < data.getMinAmount()) {
            showErrorTips(getString(R.string.fund_regular_below_min_amount),Formatter.formatAmountTwoDecimalsPlain(data.getMinAmount()),getString(R.string.money_cn_unit));
        } else {
            //判断 银行卡限额 和 基金方案限额 谁更小
            if( info!=null && info.getDealLimit()!=null ) {
                if (info.getDealLimit() <= 0 || data.getMaxAmount() < info.getDealLimit()) { //基金限额比较小
                    if (amount > data.getMaxAmount()) {
                        showErrorTips(getString(R.string.fund_regular_above_max_amount),Formatter.formatAmountTwoDecimalsPlain(data.getMaxAmount()),getString(R.string.money_cn_unit));
                        return false;
                    }
                } else { //银行卡个人限额比较小
                    if (amount > info.getDealLimit()) {
                        showErrorTips(getString(R.string.fund_buy_input_above_bank_deal_error), Formatter.formatAmountInteger(info.getDealLimit()), getString(R.string.money_cn_unit));
                        return false;
                    }
                }
            }else {
                if (amount > data.getMaxAmount()) {
                    showErrorTips(getString(R.string.fund_regular_above_max_amount),Formatter.formatAmountInteger(data.getMaxAmount()),getString(R.string.money_cn_unit));
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The error row reads as title + amount + unit, and it replaces the normal tips row.
     */
    private void showErrorTips(String title,String tips,String end) {
        normal_tips.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
        error_title.setText(title);
        error_tips.setText(tips);
        error_end.setText(end);
    }

    private void showNormalBottomView() {
        normal_tips.setVisibility(View.VISIBLE);
        error_view.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_regular_setting);
        parseIntentData();
        manager = new RegularFundPreviewManager();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestViewData();
    }

    private void parseIntentData() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(INTENT_KEY_CODE);
            protocol = getIntent().getStringExtra(INTENT_KEY_PROTOCOL);
            type = getIntent().getStringExtra(INTENT_KEY_TYPE);
        }
    }

    /**
     * Views must be found before listeners are bound, and initIncludeView relies on bank_info,
     * which initCommon looks up.
     */
    private void init() {
        resetActionBar();
        initCommon();
        initIncludeView();
        bindViewEvent();
        prepareDate();
    }

    private void prepareDate() {
        for (int i = 0; i < 28;i++) {
            DATE[i] = i+1;
        }
    }

    /**
     * Also installs the bank-list item listener, because bank_list is found here.
     */
    private void initCommon() {
        tips = (GarvifenYellowTipView) findViewById(R.id.fund_tips);
        bank_info = findViewById(R.id.fund_bank_info);
        input = (EditText) findViewById(R.id.fund_buy_amount_input);
        delete = (ImageView) findViewById(R.id.fund_buy_amount_input_delete);
        regular_round = (TextView) findViewById(R.id.fund_regular_round);
        regular_date = (TextView) findViewById(R.id.fund_regular_date);
        agreement = (CheckBox) findViewById(R.id.checkbox);
        contract = (TextView) findViewById(R.id.contract_info);
        confirm = (Button) findViewById(R.id.fund_buy_confirm);
        bank_shadow_view = findViewById(R.id.bank_shadow_view);
        bank_close = (ImageView) findViewById(R.id.bank_close);
        bank_list = (ListView) findViewById(R.id.bank_list);
        fund_regular_date_view = findViewById(R.id.fund_regular_date_view);
        fund_regular_round_view = findViewById(R.id.fund_regular_round_view);
        bank_view = findViewById(R.id.bank_view);
        select_view = findViewById(R.id.select_view);
        select_list = (ListView) findViewById(R.id.select_list);
        cancel = (TextView) findViewById(R.id.select_cancel);
        ok = (TextView) findViewById(R.id.select_ok);
        error_view = findViewById(R.id.error_view);
        error_title = (TextView) findViewById(R.id.error_title);
        error_tips = (TextView) findViewById(R.id.error_tips);
        error_end = (TextView) findViewById(R.id.error_end);
        normal_tips = (TextView) findViewById(R.id.normal_tips);
        loading_view = findViewById(R.id.loading_view);
        change_tip = (TextView) findViewById(R.id.change_tip);
        fundTradeTip = (TextView) findViewById(R.id.fund_trade_tip);
        initBankList();
    }

    /**
     * These views belong to the card row included inside bank_info.
     */
    private void initIncludeView() {
        bank_logo = (ImageView) bank_info.findViewById(R.id.fund_bank_logo);
        bank_name = (TextView) bank_info.findViewById(R.id.fund_bank_title);
        deal_amount = (TextView) bank_info.findViewById(R.id.fund_bank_one_des);
        day_amount = (TextView) bank_info.findViewById(R.id.fund_bank_day_des);
        fund_bank_right_img = (ImageView)bank_info.findViewById(R.id.fund_bank_right_img);
    }

    /**
     * The bank_info click listener is not set here; updataUI and changeViewEvent decide whether
     * card selection is allowed.
     */
    private void bindViewEvent() {
        setSoftKeyboardStateChangeListener(this);
        confirm.setOnClickListener(this);
        // Tapping the amount field while a sheet is open closes that sheet first.
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select_view.getVisibility() == View.VISIBLE) {
                    hideSelectView();
                }else if(bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
                    hideBankList();
                }
            }
        });
        // The Done key on the soft keyboard only closes the keyboard; it does not submit.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent
                    event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput();
                    handled = true;
                }
                return handled;
            }
        });

        // Caps the text at 12 characters, with the dot and decimals counted.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        // With a preview, some input, a valid amount and a card, changeButtonStatus(true) makes
        // the button follow the checkbox. With no preview or empty input the button is disabled.
        // An invalid amount leaves the button as the watcher already set it.
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data != null && !TextUtils.isEmpty(input.getText().toString())) {
                    if (info != null && checkAmountInput(Double.parseDouble(input.getText().toString()))) {
                        changeButtonStatus(true);
                    }

                } else {
                    changeButtonStatus(false);
                }
            }
        });

        contract.setOnClickListener(this);

        fund_regular_date_view.setOnClickListener(this);
        fund_regular_round_view.setOnClickListener(this);
        delete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        bank_close.setOnClickListener(this);
        input.addTextChangedListener(inputWatcher);
        bank_shadow_view.setOnClickListener(this);
    }

    /**
     * Shows an empty title until the preview arrives; the overload below then shows the fund name.
     */
    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.title_null).setShowDivider(false).setBackgroundColor(R.color.ui_base_color_black_light).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
    }

    private void resetActionBar(String msg) {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(msg).setShowDivider(false).setBackgroundColor(R.color.ui_base_color_black_light).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
    }

    /**
     * Returns false when it had to close the select sheet, so callers such as clickedLeft stop at
     * that step; true means no sheet was open.
     */
    private boolean checkHideSelectView() {
        if(select_view.getVisibility() == View.VISIBLE) {
            hideSelectView();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_bank_info:
                // Tapping the card row again while the list is showing closes the list.
                if (data != null && data.getCards() != null ) {
                    if(bank_view.getVisibility() == View.VISIBLE) { //判断当显示的时候再次点击
                        hideBankList();
                        return;
                    }
                    showBankListDlgView();
                }
                break;
            case R.id.fund_buy_amount_input_delete:
                clearInput();
                break;
            case R.id.fund_buy_confirm:
                showPasswordView();
                break;
            case R.id.bank_shadow_view:
                checkHideView();
                break;
            case R.id.bank_close:
                if (bank_view.getVisibility() == View.VISIBLE) {
                    hideBankList();
                }
                break;
            case R.id.contract_info: {
                toAgreement();
                break;
            }
            case R.id.fund_regular_round_view: {
                showRoundList();
                break;
            }
            case R.id.fund_regular_date_view: {
                showDateList();
                break;
            }
            // Cancel and OK both just close the sheet, because a choice is applied as soon as a
            // list item is tapped.
            case R.id.select_cancel: {
                hideSelectView();
                break;
            }
            case R.id.select_ok: {
                hideSelectView();
                break;
            }

        }
    }

    /**
     * Opens the plan contract page, built from the mobile H5 base domain plus a fixed path.
     */
    private void toAgreement() {
        Intent intent  = new Intent(this, WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_BUY_PLAN_CONTRACT.getCode());
        intent.putExtra("webview_inofo_url", ApiRequest.getBaseMobileH5Domain(this)+"re/special/cms/201608-h5-dingtouxieyi");
        startActivity(intent);
    }

    /**
     * Closes the soft keyboard and opens the password pad. Finishing input starts requestToPay,
     * "forgot" opens identity verification, and cancel does nothing.
     */
    private void showPasswordView() {
        hideSoftInput();
        final FJRPwdKeyBoard.PwdInputListener listener = new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputCancel() {

            }

            @Override
            public void onForgotPwd() {
                forgetFundPwd();
            }

            @Override
            public void onInputFinish(final String fundPwd) {
                requestToPay(fundPwd);
            }
        };

        keyBoard = FJRPwdKeyBoard.createBuilder(this)
                .setListener(listener)
                .setCancelable(true)
                .build();
        keyBoard.show();
    }


    /**
     * Submits only when an amount, a fund code, a card and its trade account are all present;
     * otherwise a failure toast appears. The plan is submitted only after the public key arrives.
     * The loading dialog opened here is hidden by the key-failure callback or by the submit
     * callbacks.
     */
    private void requestToPay(final String fundPwd) {
        if (!TextUtils.isEmpty(input.getText().toString()) && !TextUtils.isEmpty(code) && info!=null && !TextUtils.isEmpty(info.getTradeAccount())) {
            showUnCancelableLoadingDialog(R.string.loading);
            FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
                @Override
                public void onSuccess(DMRpublicKeyH5 data, boolean errorDetected) {
                    super.onSuccess(data, errorDetected);
                    if (data != null && !TextUtils.isEmpty(data.getOrignalPublicKey())) {
                        requestForH5TestPay(fundPwd, data.getOrignalPublicKey());

                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorObject) {
                    hideLoadingDialog();
                    if (errorObject.isBusinessError() && !TextUtils.isEmpty(errorObject.getError().getMessage())) {
                        toast(errorObject.getError().getMessage());
                    }
                    return super.onFailure(errorObject);
                }
            });
        } else {
            toast("提交申请失败");
        }
    }


    /**
     * Example: a monthly plan with "15日" selected has dateIndex 14 and sends "15"; a weekly plan
     * with 周三 selected sends "3". The last argument is the public key string fetched in
     * requestToPay.
     */
    private void requestForH5TestPay(String fundPwd, String encryptPwd) {
        //周期 1表示每周，2表示每两周，3表示每月
        String  date ;
        if (isMounth()) {
            date = String.valueOf(dateIndex+1);
        } else {
            date = String.valueOf(weekIndex+1);
        }

        FundApiManager.getInstance().submitTradePlan(new AopResponseListener<DMRfundTradePlanSubmit>() {
            @Override
            public void onSuccess(DMRfundTradePlanSubmit data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                // On success it opens the plan detail for the returned protocol and finishes, so
                // going back does not return to this form.
                if (data != null && data.getData() != null) {
                    FundNavigator.openPledgeDetail(FundPledgeSettingActivity.this,data.getData().getProtocol());
                    finish();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorObject) {
                hideLoadingDialog();
                handleError(errorObject);
                return super.onFailure(errorObject);
            }
        }, code, protocol, info.getTradeAccount(), fundPwd, getRoundIndex(), date, input.getText().toString(),type, encryptPwd);
    }

    /**
     * Messages for codes other than the two password cases are shown only for business errors.
     */
    private void handleError(ObjectErrorDetectableModel errorObject) {
        if (errorObject.getError() != null) {
            if (errorObject.getError().getCode() == -20040 && !TextUtils.isEmpty(errorObject.getError().getMessage())) {//密码错误提示是否需要找回密码
                showPWDErrorDlg(errorObject.getError().getMessage());
            } else if (errorObject.getError().getCode() == -20041 && !TextUtils.isEmpty(errorObject.getError().getMessage())) {//密码连续错误5次
                showPWDError5Dlg(errorObject.getError().getMessage());
            } else if (!TextUtils.isEmpty(errorObject.getError().getMessage()) && errorObject.isBusinessError() && !TextUtils.isEmpty(errorObject.getError().getMessage())) {
                toast(errorObject.getError().getMessage());
            }
        }
    }

    /**
     * OK goes to password recovery, and cancel reopens the password pad for another try; either
     * button closes the dialog.
     */
    private void showPWDErrorDlg(String dlgMessage) {
        ViewStyle vs = new ViewStyle();
        vs.setVisible(false);
        vs.setIconRes(8);
        vs.setHint(dlgMessage);
        vs.setUrl(getString(R.string.fund_forget_pay_pwd));
        vs.setColor(Color.parseColor("#007aff"));
        vs.setTag(getString(R.string.fund_reset_pay_pwd));
        vs.setBackgroundColor(Color.parseColor("#007aff"));

        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                    case R.id.cancel:
                        showPasswordView();
                        break;
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, vs);
    }

    /**
     * Unlike showPWDErrorDlg, only OK acts here; the other button just closes the dialog without
     * offering another try.
     */
    private void showPWDError5Dlg(String dlgMessage) {
        ViewStyle vs = new ViewStyle();
        vs.setVisible(false);
        vs.setIconRes(8);
        vs.setHint(dlgMessage);
        vs.setUrl(getString(R.string.fund_forget_pay_pwd));
        vs.setColor(Color.parseColor("#007aff"));
        vs.setTag(getString(R.string.dlg_btn_cancel));
        vs.setBackgroundColor(Color.parseColor("#007aff"));

        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, vs);
    }

    /**
     * Reverse of getRound: 每月 gives "3", 每周 gives "1", and any other label gives "2".
     */
    private String getRoundIndex() {
        return regular_round.getText().equals(ROUND[0])?"3":regular_round.getText().equals(ROUND[1])?"1":"2";
    }

    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }

    /**
     * Disables bank_view and the amount field while a sheet is open; hideSelectView turns them
     * back on when its animation ends.
     */
    private void changeEvents(boolean isCanClick) {
        bank_view.setEnabled(isCanClick);
        input.setEnabled(isCanClick);
    }

    /**
     * Fetches fund account info and then opens the add-card screen. A failure shows the error
     * message as a toast, and a logged-out user is sent to login while this screen finishes.
     */
    private void toAddBank() {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().addFundBankAccount(new AopResponseListener<DMRfundAccountInfo>() {
            @Override
            public void onSuccess(DMRfundAccountInfo data, boolean errorDetected) {
                hideLoadingDialog();
                super.onSuccess(data, errorDetected);
                DMfundAccountInfo info = data.getData();
                goToAddBankActivity(info);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorObject) {
                hideLoadingDialog();
                toast(errorObject.getError().getMessage());
                return super.onFailure(errorObject);
            }

            @Override
            public void onUserNotLogin() {
                hideLoadingDialog();
                super.onUserNotLogin();
                AppNavigator.openLoginAndFinish(FundPledgeSettingActivity.this, 23);
            }
        });
    }

    /**
     * Clearing canRefresh keeps the current card on return, unless the add-card screen sends back
     * REFRESH_BANK_KEY.
     */
    private void goToAddBankActivity(DMfundAccountInfo info) {
        hideBankList();
        if (info != null) {
            canRefresh = false;
            AppNavigator.openFundAddBank(this, info);
        }
    }
    /**
     * The item listener checks the current period when a row is tapped, so the same list serves
     * both days of the month and weekdays.
     */
    private void showDateList() {
        hideSoftInput();
        bank_shadow_view.setVisibility(View.VISIBLE);
        select_view.setVisibility(View.VISIBLE);
        select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is stored here; requestForH5TestPay later sends index + 1.
                if (isMounth()) {
                    dateIndex = position;
                    regular_date.setText(DATE[position]+ "日");
                }else {
                    weekIndex = position;
                    regular_date.setText(WEEK[position]);
                }
                hideSelectView();
            }
        });
        bindDateListData();
        showSelectView();
        changeEvents(false);
    }

    /**
     * A new adapter is built each time, so the row count follows the current period: 28 for
     * monthly and 5 otherwise.
     */
    private void bindDateListData() {
        SelectDateAdapter adapter = new SelectDateAdapter();
        select_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * After a new period is picked, the date resets to the first entry of the matching list. A
     * monthly index such as 19 (20日) has no weekday match in the five-entry WEEK array.
     */
    private void showRoundList() {
        hideSoftInput();
        bank_shadow_view.setVisibility(View.VISIBLE);
        select_view.setVisibility(View.VISIBLE);
        select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                regular_round.setText(ROUND[position]);
                if (isMounth()) {
                    dateIndex = 0;
                    regular_date.setText(DATE[0] + "日");
                } else {
                    weekIndex = 0;
                    regular_date.setText(WEEK[0]);
                }
                hideSelectView();
            }
        });
        bindRoundlistData();
        showSelectView();
        changeEvents(false);
    }

    private void bindRoundlistData() {
        SelectAdapter adapter = new SelectAdapter();
        select_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Slides the sheet down over 500 ms. The shadow and sheet are hidden, and input is re-enabled,
     * only when the animation ends.
     */
    private void hideSelectView() {
        if (select_list.getVisibility() == View.VISIBLE) {
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bank_shadow_view.setVisibility(View.GONE);
                    select_view.setVisibility(View.GONE);
                    changeEvents(true);
                }
            });
            select_view.startAnimation(anim);
        }
    }

    /**
     * Slides the sheet up from its own height over 500 ms; input stays disabled for as long as the
     * sheet is open.
     */
    private void showSelectView() {
        select_view.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                changeEvents(false);
            }
        });
        select_view.startAnimation(anim);
    }

    /**
     * The list data is bound before showBankView starts the animation, so the rows are in place as
     * the sheet slides in.
     */
    private void showBankListDlgView() {
        hideSoftInput();
        bank_shadow_view.setVisibility(View.VISIBLE);
        bank_view.setVisibility(View.VISIBLE);
        bindBankListData();
        changeEvents(false);
        showBankView();
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Without a fund code nothing is requested, and only a toast is shown.
     */
    private void requestViewData() {
        //Intent获取code，没有code获取失败
        if (TextUtils.isEmpty(code)) {
            toast("请求失败，请稍后再试");
        } else {
            if (protocol == null) {
                protocol = "";
            }
            manager.getRegularFundPreview(new ViewModelResponseListener<VMregularFundPreview>() {

                @Override
                public void onSuccess(VMregularFundPreview data, boolean isCache) {
                    super.onSuccess(data, isCache);
                    // On success the loading cover is removed; on failure it is shown again and
                    // confirm is disabled.
                    loading_view.setVisibility(View.GONE);
                    if (data != null) {
                        updataUI(data);
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorObject) {
                    changeButtonStatus(false);
                    loading_view.setVisibility(View.VISIBLE);
                    if (errorObject.isBusinessError() && !TextUtils.isEmpty(errorObject.getError
                            ().getMessage())) {
                        toast(errorObject.getError().getMessage());
                    }
                    return super.onFailure(errorObject);
                }
            }, code, protocol);

        }
    }

    /**
     * Stores the preview and then applies it. For strategy funds and for CHANGE mode the card row
     * is locked: its listener is removed and the arrow is hidden. The steps run in a set order:
     * the period label is set before the date because getDate reads it, and the saved amount is
     * set after the card update because updataBankInfo clears the input.
     */
    private void updataUI(VMregularFundPreview data) {

        this.data = data;
        if(data.isBuyStrategyFund() &&  data.getStrategyFund()) { //策略基金
            bank_info.setOnClickListener(null);
            fund_bank_right_img.setVisibility(View.GONE);
            if (type.equals(INTENT_KEY_CHANGE)){
                change_tip.setVisibility(View.VISIBLE);
                fundTradeTip.setVisibility(View.GONE);
                // The text is set even though the view is hidden here.
                fundTradeTip.setText(R.string.fund_trade_alert_tip);
            }else {
                change_tip.setVisibility(View.GONE);
                fundTradeTip.setVisibility(View.VISIBLE);
                fundTradeTip.setVisibility(View.VISIBLE);
                fundTradeTip.setText(R.string.fund_strategy_buy_alert);
            }
        }else {  //不是策略基金
            if (type.equals(INTENT_KEY_CHANGE)) { //修改
                bank_info.setOnClickListener(null);
                fund_bank_right_img.setVisibility(View.GONE);
                change_tip.setVisibility(View.VISIBLE);
                fundTradeTip.setVisibility(View.GONE);
            }else {
                fund_bank_right_img.setVisibility(View.VISIBLE);
                change_tip.setVisibility(View.GONE);
                bank_info.setOnClickListener(this);
                fundTradeTip.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(data.getTopTips())) {
            tips.setTipText(data.getTopTips());
            tips.setVisibility(View.VISIBLE);
        }else {
            tips.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getName())) {
            resetActionBar(data.getName());
        }

        input.setHint(getString(R.string.fund_regular_input_hint, Formatter.formatAmountTwoDecimalsPlain(data.getMinAmount())));
        //周期 每月，每周，每两周
        if (!TextUtils.isEmpty(data.getPlanPeriod())) {
            // When the server sends no period, a label already on screen is kept across resumes;
            // 每月 is used only the first time.
            regular_round.setText(getRound(data.getPlanPeriod()));
        } else if (TextUtils.isEmpty(regular_round.getText())) {
            regular_round.setText(ROUND[0]);
        }

        //购买日期 1 - 28
        if (!TextUtils.isEmpty(data.getPlanDate())) {
            // Must come after the period label is set, because getDate uses isMounth to choose
            // between DATE and WEEK.
            regular_date.setText(getDate(data.getPlanDate()));
        } else if (TextUtils.isEmpty(regular_date.getText())) {
            regular_date.setText(DATE[0]+"日");
        }

        //获取默认的银行卡
        if (data.getCards() != null) {
            // Example: the first load picks the first card because canRefresh starts true. Later
            // resumes keep the user's card. After adding a card with REFRESH_BANK_KEY set, the
            // first card is picked again.
            if (data.getCards().size() > 0 && (canRefresh||isAddCardRefresh)) {
                DMregularFundCard info = data.getCards().get(0);
                this.info = data.getCards().get(0);
                updataBankInfo();
            }
        } else {
            // With no card list at all, confirm stays disabled.
            changeButtonStatus(false);
        }

        // Runs after updataBankInfo, which clears the input, so the saved plan amount survives.
        if (!TextUtils.isEmpty(data.getAmount())) {
            input.setText(data.getAmount());
            input.setSelection(data.getAmount().length());
        }

        // The footer is added only once, even though this runs on every resume, and only while the
        // card limit has not been reached. Its tap starts the add-card flow and closes the list.
        if (this.data != null && !this.data.getIsMaxBanksNum() && bank_list.getFooterViewsCount() == 0) {
            View view = getLayoutInflater().inflate(R.layout.wt_fund_bank_card_add,null);
            bank_list.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toAddBank();
                    if (!isStartHide) {
                        hideBankList();
                    }
                }
            });
        }
    }

    /**
     * Server codes: "1" is weekly, "2" is every two weeks, and "3" or any other value is monthly.
     */
    private String getRound(String text) {
        String round;

        if ("1".equals(text)) {
            round = ROUND[1];
        } else if ("2".equals(text)) { //每两周
            round = ROUND[2];
        } else if ("3".equals(text)) {
            round = ROUND[0];
        } else {
            round = ROUND[0];
        }
        return round;
    }

    /**
     * text must be a 1-based number: 1..28 for monthly plans and 1..5 otherwise. Example: "15" on
     * a monthly plan gives dateIndex 14 and "15日"; "3" on a weekly plan gives weekIndex 2 and 周三.
     */
    private String getDate(String text) {
        int result = Integer.parseInt(text) - 1;
        String date;
        if(isMounth()) {
            dateIndex = result;
            date =  DATE[result] + "日";
        }else {
            weekIndex = result;
            date = WEEK[result];
        }
        return date;
    }

    /**
     * 获取当前月的天数
     */
    public int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 根据己知日期和一个延后（或前置）的天数<br>
     * 求出延后（或前置）多少天后的日期。
     */
    public Date getBeforeAfterDate(long dateMilis, int diff) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fmt.setLenient(false);
        java.sql.Date myDateis = new java.sql.Date(dateMilis);
        Calendar ca = new GregorianCalendar();
        ca.setTime(myDateis);
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int date = ca.get(Calendar.DAY_OF_MONTH);
        date = date+diff;
        ca.set(Calendar.YEAR, year);
        ca.set(Calendar.MONTH, month);
        ca.set(Calendar.DAY_OF_MONTH, date);
        return ca.getTime();
    }

    /**
     * Zero-based positions in DATE and WEEK, shared by the list clicks, getDate and the submit
     * request.
     */
    private int dateIndex = 0;
    private int weekIndex = 0;

    /**
     * A plan is treated as monthly only when the period label reads exactly 每月.
     */
    private boolean isMounth() {
        return regular_round.getText().toString().equals(ROUND[0]);
    }

    /**
     * Shows the bank name with the last four digits, for example "X银行（尾号1234）", along with the
     * limit text and the logo. It clears both refresh flags so later resumes keep this card, and
     * empties the amount, because the limits that applied to it may have changed.
     */
    private void updataBankInfo() {
        if (!TextUtils.isEmpty(info.getBankName())) {
            StringBuilder sb = new StringBuilder();
            sb.append(info.getBankName());
            if (!TextUtils.isEmpty(info.getLast4())) {
                sb.append("（").append("尾号").append(info.getLast4()).append("）");
            }
            bank_name.setText(sb.toString());
        }

        deal_amount.setText(info.getLimitingDesc());
        day_amount.setVisibility(View.INVISIBLE);
        ImageLoadManager.displayWithOptions(info.getAndroidBankImg(), bank_logo, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_bank_logo));

        canRefresh = false;
        isAddCardRefresh = false;
        clearInput();
    }

    private void clearInput() {
        input.setText("");
        delete.setVisibility(View.INVISIBLE);
    }

    /**
     * Confirm can be enabled only while the agreement box is checked; the text color is set to
     * white in every case.
     */
    private void changeButtonStatus(boolean isCanClick) {
        if (agreement.isChecked()) {
            confirm.setEnabled(isCanClick);
        } else {
            confirm.setEnabled(false);
        }
        confirm.setTextColor(Color.WHITE);


    }

    /**
     * Lists the three periods and shows a check mark on the row whose label matches the current
     * period.
     */
    private class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ROUND.length;
        }

        @Override
        public Object getItem(int position) {
            return ROUND[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_regular_select_item, null);
                holder = new ViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.right = (ImageView) convertView.findViewById(R.id.right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            String item = ROUND[position];

            if (!TextUtils.isEmpty(item)) {
                holder.content.setText(item);
                if (regular_round.getText().equals(item)) {
                    holder.right.setVisibility(View.VISIBLE);
                } else {
                    holder.right.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class ViewHolder {
            public  TextView content;
            public  ImageView right;
        }
    }

    /**
     * Count and items are read from isMounth when asked, so the list matches the period at the
     * moment it is shown.
     */
    private class SelectDateAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            int length;
            if (isMounth()) {
                length = DATE.length;
            }else {
                length = WEEK.length;
            }
            return length;
        }

        @Override
        public Object getItem(int position) {
            Object result;

            if (isMounth()) {
                result = DATE[position];
            }else {
                result = WEEK[position];
            }
            return result;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_regular_select_item, null);
                holder = new ViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.right = (ImageView) convertView.findViewById(R.id.right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            String item = null;
            String tempMount = DATE[position]+ "日";
            if(isMounth()) {
                item = DATE[position]+ "日";
            }else {
                item = WEEK[position];
            }


            if (!TextUtils.isEmpty(item)) {
                holder.content.setText(item);
                // The check mark follows the date label on screen, not dateIndex.
                if (regular_date.getText().equals(item)) {
                    holder.right.setVisibility(View.VISIBLE);
                } else {
                    holder.right.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class ViewHolder {
            public  TextView content;
            public  ImageView right;
        }
    }

    /**
     * Tapping a card row closes the list. The amount is cleared only when a different bank number
     * is chosen, and changeBankCard then applies the card.
     */
    private void initBankList() {
        bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isStartHide) {
                    hideBankList(); //先消失
                }
                if( !data.getCards().get(position).getBankNo().equals(info.getBankNo()) ) {
                    clearInput();
                }
                changeBankCard(data.getCards().get(position));
            }
        });
    }

    /**
     * Choosing the card that is already selected does nothing. canRefresh is set to true here, and
     * updataBankInfo clears it again right after, so a later resume keeps this card.
     */
    private void changeBankCard(DMregularFundCard info) {
        if (info != null && this.info != null) {
            if (this.info.getBankNo().equals(info.getBankNo())) {
                return;
            }
        }

        this.info = info;
        canRefresh = true;
        updataBankInfo();
    }

    /**
     * Clearing isStartHide at the end of the slide-in lets the list be hidden again.
     */
    private void showBankView() {
        bank_view.setVisibility(View.VISIBLE);

        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStartHide = false;
            }
        });
        bank_view.startAnimation(anim);
    }

    private void bindBankListData() {
        if (data != null && data.getCards() != null) {
            BankListAdapter adapter = new BankListAdapter();
            bank_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set when a hide animation starts and cleared only when the next show animation ends, so it
     * stays true while the list is closed.
     */
    private boolean isStartHide;
    /**
     * Does no visibility check of its own; callers test bank_shadow_view and isStartHide first.
     * The shadow and list disappear only when the 500 ms slide-down ends.
     */
    private void hideBankList() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isStartHide = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bank_shadow_view.setVisibility(View.GONE);
                bank_view.setVisibility(View.GONE);
                changeViewEvent(true);
            }
        });
        bank_view.startAnimation(anim);
    }

    /**
     * Unlike changeEvents, this changes bank_info and also reattaches or removes this activity as
     * its click listener.
     */
    private void changeViewEvent(boolean isCanClick) {
        bank_info.setEnabled(isCanClick);
        input.setEnabled(isCanClick);
        if (isCanClick) {
            bank_info.setOnClickListener(this);
        } else {
            bank_info.setOnClickListener(null);
        }
    }

    /**
     * Shows each card with its last four digits and limit text, and puts the check mark on the
     * card whose bank number matches the selected card.
     */
    private class BankListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.getCards().size();
        }

        @Override
        public Object getItem(int position) {
            return data.getCards().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_bank_list_item, null);
                holder = new ViewHolder();
                holder.bankDay = (TextView) convertView.findViewById(R.id.fund_bank_day_des);
                holder.bankDeal = (TextView) convertView.findViewById(R.id.fund_bank_one_des);
                holder.bankTitle = (TextView) convertView.findViewById(R.id.fund_bank_title);
                holder.select = (ImageView) convertView.findViewById(R.id.fund_bank_right_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            DMregularFundCard item = data.getCards().get(position);
            holder.bankTitle.setText(item.getBankName()+"（尾号" + item.getLast4() + "）");
            if (!TextUtils.isEmpty(item.getLimitingDesc())) {
                holder.bankDeal.setText(item.getLimitingDesc());
            }
            holder.bankDay.setVisibility(View.INVISIBLE);
            if (item.getBankNo().equals(info.getBankNo())) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        private class ViewHolder {
            public TextView bankTitle;
            public TextView bankDeal;
            public TextView bankDay;
            public ImageView select;
        }
    }

    /**
     * Back closes the select sheet first, then the bank list, and leaves the screen only when
     * neither is open.
     */
    @Override
    public void onBackPressed() {
        if (select_view.getVisibility() == View.VISIBLE) {
            hideSelectView();
        } else if (bank_shadow_view.getVisibility() == View.VISIBLE
                && !isStartHide) {
            hideBankList();
        } else {
            finish();
        }
    }

    /**
     * A tap on the shadow closes whichever sheet is open and the soft keyboard.
     */
    private void checkHideView() {
        hideSoftInput();
        checkHideSelectView();
        if (bank_shadow_view.getVisibility() == View.VISIBLE
                && !isStartHide) {
            hideBankList();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideSoftInput();
        checkHideSelectView();
        if (bank_shadow_view.getVisibility() == View.VISIBLE
                && !isStartHide) {
            hideBankList();
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {

    }

    /**
     * When the keyboard closes, a trailing dot is removed: "12." becomes "12". setText runs the
     * amount watcher again.
     */
    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        if (!TextUtils.isEmpty(input.getText().toString()) && input.getText().toString().endsWith(".")) {
            //输入框整数情况小数点隐藏解决
            input.setText(input.getText().toString().replace(".",""));
            input.setSelection(input.getText().toString().length());
        }
    }

    @Override
    protected void clickedLeft() {
        if(checkHideSelectView()) {
            if(keyBoard != null && keyBoard.isShowing() == true ) {
                keyBoard.dismiss();
            }else if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
                hideBankList();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            isAddCardRefresh = data.getBooleanExtra(REFRESH_BANK_KEY, false);
        }
    }
}
