/*
 * Lets the user sell shares of one fund, identified by a code passed in the launching intent, to a
 * bank card or to the XJB way. After the views are bound, onPostCreate asks the presenter for a
 * redeem preview. showContent stores it in data, picks the first card into info and builds the
 * card and sell-way choices. Every edit of the amount field passes through inputWatcher, which
 * normalises the text and checks it against info and data before enabling the confirm button.
 * Confirm opens a password keyboard whose finish callback submits the sale, and the presenter
 * answers through getTradingDetailSuccess or handleError.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.framework.appbar.ToolbarAttachable;
import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.toast.ToastCompat;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.AlertAcivity;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.autofit.DMitemViewIdDataMapping;
import com.garvifen.mobile.autofit.DMviewData;
import com.garvifen.mobile.autofit.MappingGroup;
import com.garvifen.mobile.autofit.ViewType;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.contract.RedeemPreviewContract;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemBankCardInfo;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemFee;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.presenter.FundRedeemPresenter;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.ui.widget.GarvifenDialog;
import com.garvifen.ui.widget.GarvifenYellowTipView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as the presenter's view: the presenter calls showContent, showContentError,
 * getTradingDetailSuccess and handleError. Between those calls this class holds the selected card,
 * the chosen sell way and the option flag that go into the submit call.
 */
@EActivity(R.layout.act_fund_redeem)
public class FundRedeemActivity extends FundBaseActivity<FundRedeemPresenter> implements View.OnClickListener, RedeemPreviewContract.RedeemPreviewView, FundBaseActivity.OnSoftKeyboardStateChangeListener {

    /**
     * Intent extra holding the fund code; parseIntent reads it, and without it requestViewData
     * stops with a toast instead of loading.
     */
    public static final String KEY_FUND_CODE = "key_fund_code";
    @ViewById
    View fund_bank_info;

    @ViewById
    TextView fund_bottom_des_percent;

    @ViewById
    TextView fund_bottom_des_percent_value;

    @ViewById
    TextView fund_bottom_des_end;

    @ViewById
    TextView fund_buy_confirm;

    @ViewById
    ImageView fund_redeem_fee_tip;

    @ViewById
    TextView fund_des_tip;

    @ViewById
    TextView contract_info;

    @ViewById
    TextView fund_redeem_all;

    @ViewById
    ImageView fund_redeem_amount_input_delete;

    @ViewById
    EditText fund_redeem_amount_input;

    @ViewById
    GarvifenYellowTipView fund_tips;

    @ViewById
    View error_view;

    @ViewById
    TextView error_title;

    @ViewById
    TextView error_end;

    @ViewById
    TextView error_tips;

    @ViewById
    CheckBox checkbox;

    @ViewById
    MoreInfoListView bank_list;

    @ViewById
    View type_xjb_view;

    @ViewById
    View type_bank_view;

    @ViewById
    View bottom_info_view;

    @ViewById
    View whiteView;

    /**
     * Same instance that createPresenter hands to the base class, kept so the submit and load
     * calls need no cast.
     */
    private FundRedeemPresenter presenter;

    private ToolbarHelper appbar;

    private TextView bankName;
    private TextView bankCount;
    private ImageView bankLogo;
    private ImageView bankRight;

    private String fundCode;
    /**
     * Redeem preview from the presenter; it stays null until showContent runs, and the watcher,
     * card list and fee tip all depend on it.
     */
    private DMfundRedeemPreview data;
    /**
     * Card currently chosen for the sale; its max and min shares bound the amount, and its trade
     * account goes into the submit call.
     */
    private DMfundRedeemBankCardInfo info;
    /**
     * Last trading detail received, kept so goToTradingDetail can open it.
     */
    private DMtradingDetailData mtradingDetailData;
    /**
     * Password keyboard from the latest confirm; the back arrow and the card area dismiss it first
     * when it is showing.
     */
    private FJRPwdKeyBoard keyBoard;


    private TextView typeXJBName;
    private TextView typeXJBDes;
    private View typeXJBContent;
    private ImageView typeXJBTag;

    private TextView typeBankName;
    private TextView typeBankDes;
    private View typeBankContent;
    private ImageView typeBankTag;

    /**
     * Option flag passed to submitRedeem; it starts at "1" and then follows the checkbox, "1" when
     * checked and "0" otherwise.
     */
    private String minRedeem = "1";

    /**
     * Chosen sell way; requestToSell maps true to "BANK" and false to "XJB".
     */
    private boolean isUseBank = true;

    /**
     * Normalises the amount as it is typed and gates the confirm button. Several branches call
     * setText, which runs this watcher again on the new text. Those that return right after leave
     * the work to that nested call.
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
            String string = s.toString();
            // Before the preview arrives there are no limits to check against, so the text is left
            // as typed.
            if (data == null) return;// 在没有获取到基金详情 也没有获取到银行卡 不让执行如下代码
            if (TextUtils.isEmpty(string)) {
                showNormalBottomView();
                changeButtonStatus(false);
                fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
            } else if (string.startsWith(".")) {
                // A leading dot is dropped, e.g. ".5" becomes "5" and the nested call validates
                // "5"; a lone "." becomes empty.
                if (string.length() > 1) {
                    fund_redeem_amount_input.setText(string.substring(1));
                    return;
                } else {
                    fund_redeem_amount_input.setText("");
                }
                showNormalBottomView();
                changeButtonStatus(false);
                fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
            } else {
                if (string.contains(".")) {
                    // Keeps at most two decimals: for "12.345" the dot is at index 2, and 6-1-2=3
                    // digits follow it, so the text becomes "12.34" with the cursor at its end.
                    if (string.length() - 1 - string.indexOf(".") > 2) {
                        string = string.substring(0, string.indexOf(".") + 3);
                        fund_redeem_amount_input.setText(string);
                        fund_redeem_amount_input.setSelection(string.length());
                    }
                }
                // A trimmed lone dot gets a leading zero, and the cursor is placed after the dot.
                if (string.trim().substring(0).equals(".")) {
                    string = "0" + string;
                    fund_redeem_amount_input.setText(string);
                    fund_redeem_amount_input.setSelection(2);
                }
                // A leading zero not followed by a dot is removed, e.g. "05" becomes "5"; "0.5"
                // and a single "0" stay as they are.
                if (string.startsWith("0") && string.trim().length() > 1) {
                    if (!string.substring(1, 2).equals(".")) {
                        fund_redeem_amount_input.setText(string.subSequence(1, string.length()));
                        fund_redeem_amount_input.setSelection(fund_redeem_amount_input.getText().length());
                        return;
                    }
                }
                fund_redeem_amount_input_delete.setVisibility(View.VISIBLE);
                // Zero, such as "0" or "0.00", fails checkAmountInput without changing the error
                // view.
                double amount = Double.parseDouble(string);
                boolean result = checkAmountInput(amount);
                // Even a valid amount only enables confirm while a card is selected.
                if (result) {
                    showNormalBottomView();
                    if (info != null) {
                        changeButtonStatus(true);
                    } else {
                        changeButtonStatus(false);
                    }
                } else {
                    // checkAmountInput has already shown the reason wherever it had one.
                    changeButtonStatus(false);
                }
            }
        }
    };

    /**
     * Toolbar back arrow behaves like clickedLeft: it closes the password keyboard if open,
     * otherwise finishes.
     */
    private View.OnClickListener onBackListener = v -> clickedLeft();

    @Override
    protected BasePresenter2 createPresenter() {
        presenter = new FundRedeemPresenter();
        return presenter;
    }

    @Override
    public void showContent(DMfundRedeemPreview data) {
        updateUI(data);
    }

    /**
     * Load failure: confirm is disabled and whiteView is shown; the toast only appears for a
     * non-empty message.
     */
    @Override
    public void showContentError(String error) {
        changeButtonStatus(false);
        whiteView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(error)) {
            ToastCompat.makeText(this, error).show();
        }
    }

    /**
     * Returns true only when the amount passes every card and fund limit, and shows the first
     * broken rule in the error view. The checks run in order: zero, no card, above max, below min,
     * a remainder under the fund's minimum holding, then a fund total under the card minimum.
     * Example with max 100, min 10 and min hold 5: 97 leaves 3, which is under 5, so it fails; 100
     * leaves 0 and passes. Relies on data and its fund being non-null.
     */
    private boolean checkAmountInput(double amount) {
        // 赎回份额不能大于可赎回份额
        if (amount == 0.0) return false;

        if (info == null) {
            showErrorTips("", "未获取到银行卡信息", "");
            return false;
        } else if (amount > info.getMaxShare()) {
            showErrorTips(getString(R.string.fund_redeem_input_above_error), Formatter.formatAmountTwoDecimalsPlain(info.getMaxShare()), "份");
            return false;
        } else if (amount < info.getMinShare()) {
            showErrorTips(getString(R.string.fund_redeem_input_below_error), Formatter.formatAmountTwoDecimalsPlain(info.getMinShare()), "份");
            return false;
        } else if ((info.getMaxShare() - amount > 0) && (info.getMaxShare() - amount < data.getFund().getMinHoldShare())) {
            // 卖出后剩余份额不能小于基金最小持有份额
            showErrorTips(getString(R.string.fund_sell_input_below_min_hold_share), Formatter.formatAmountTwoDecimalsPlain(data.getFund().getMinHoldShare()), "份，需全部卖出");
            return false;
        } else if (data.getFund().getTotalShare() < info.getMinShare()) {
            // 当基金总份额小于卡上的最小赎回份额时
            if (amount < data.getFund().getTotalShare()) {
                // Reached only when the fund total is below the card minimum; both outcomes reject
                // the amount, each with its own message.
                showErrorTips("", getString(R.string.fund_redeem_input_redeem_all_error), "");
                return false;
            } else {
                showErrorTips(getString(R.string.fund_strategy_redeem_total_below_min_error_title), Formatter.formatAmountTwoDecimalsPlain(data.getFund().getTotalShare()), getString(R.string.fund_strategy_redeem_total_below_min_error_end));
                return false;
            }
        } else {
            return true;
        }
    }

    private void changeButtonStatus(boolean enable) {
        fund_buy_confirm.setEnabled(enable);
    }

    /**
     * The error line is built from three texts: a lead-in, the number, and a unit.
     */
    private void showErrorTips(String des, String number, String unit) {
        error_view.setVisibility(View.VISIBLE);
        error_tips.setText(number);
        error_title.setText(des);
        error_end.setText(unit);
    }

    private void showNormalBottomView() {
        error_view.setVisibility(View.GONE);
    }

    /**
     * Order matters here. The toolbar must exist before setAppbar and before onPostCreate attaches
     * the back listener, and parseIntent must set fundCode before requestViewData runs.
     */
    @AfterViews
    void init() {
        resetActionBar(R.string.fund_sell);
        setAppbar(appbar);
        parseIntent();
        initCommon();
        bindViewEvent();
    }

    private void initBankList() {
        // Only cards with shares to sell react to a tap. Picking a different card, compared by
        // bank number, clears the amount first so it is re-checked against the new card's limits.
        // Reads info, so a card must already be selected.
        bank_list.setOnItemClickListener((parent, view, position, id) -> {
            if (data.getCards().get(position).getMaxShare() > 0) {
                if (!data.getCards().get(position).getBankNo().equals(info.getBankNo())) {
                    clearInput();
                }
                updateBankCardUI(data.getCards().get(position));
            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fundCode = intent.getStringExtra(KEY_FUND_CODE);
        }
    }


    private void resetActionBar(int resId) {
        createAppBar(resId);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after init, so appbar is already built; the preview request starts here.
        appbar.setNavigationClickListener(onBackListener);
        requestViewData();
    }

    private ToolbarAttachable createAppBar(int title) {
        appbar = new ToolbarHelper.ToolbarConfig(this)
                .setHomeButtonVisible(true).setBackgroundColor(ContextCompat.getColor(this, R.color.ui_base_color_white_gray))
                .setTitleColor(ContextCompat.getColor(this, R.color.ui_base_color_black_light))
                .setNavigationIcon(R.drawable.ic_back_black_selector)
                .setStatusBarColor(ContextCompat.getColor(this, R.color.ui_base_color_white))
                .setTitleRes(title).build();
        return appbar;
    }

    private void initCommon() {
        // The card summary and the two sell-way panels reuse sub-layouts, so their inner views are
        // looked up by the same ids inside each container.
        bankName = (TextView) fund_bank_info.findViewById(R.id.fund_bank_title);

        bankCount = (TextView) fund_bank_info.findViewById(R.id.fund_bank_one_des);

        bankLogo = (ImageView) fund_bank_info.findViewById(R.id.fund_bank_logo);

        bankRight = (ImageView) fund_bank_info.findViewById(R.id.fund_bank_right_img);

        fund_bank_info.findViewById(R.id.fund_buy_top).setVisibility(View.GONE);

        typeXJBName = (TextView) type_xjb_view.findViewById(R.id.type_name);

        typeXJBDes = (TextView) type_xjb_view.findViewById(R.id.type_des);

        typeXJBContent = type_xjb_view.findViewById(R.id.type_view);

        typeXJBTag = (ImageView) type_xjb_view.findViewById(R.id.type_select);

        typeBankContent = type_bank_view.findViewById(R.id.type_view);

        typeBankName = (TextView) type_bank_view.findViewById(R.id.type_name);

        typeBankDes = (TextView) type_bank_view.findViewById(R.id.type_des);

        typeBankTag = (ImageView) type_bank_view.findViewById(R.id.type_select);

    }


    private void bindViewEvent() {
        setSoftKeyboardStateChangeListener(this);
        fund_redeem_amount_input.setLongClickable(false);
        fund_redeem_amount_input.addTextChangedListener(inputWatcher);

        fund_bank_info.setOnClickListener(this);

        fund_redeem_amount_input_delete.setOnClickListener(this);
        fund_redeem_all.setOnClickListener(this);
        fund_buy_confirm.setOnClickListener(this);
        fund_redeem_fee_tip.setOnClickListener(this);
        contract_info.setOnClickListener(this);
        type_bank_view.setOnClickListener(this);
        type_xjb_view.setOnClickListener(this);

        // Only updates the flag; the current amount is not re-validated.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                minRedeem = "1";
            } else {
                minRedeem = "0";
            }
        });
        // Caps the amount text at 12 characters.
        fund_redeem_amount_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        fund_redeem_amount_input.setLongClickable(false);
        // Keeps the input method from switching to a full-screen extracted editor.
        fund_redeem_amount_input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Returning false from onCreateActionMode stops the selection menu. Together with the
        // disabled long click, text cannot be pasted into the field.
        fund_redeem_amount_input.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

    }

    @Override
    public void onSoftKeyboardShow(int visibleBottom, int visibleRight, int x, int y, int oldVisibleBottom, int oldVisibleRight) {

    }

    @Override
    public void onSoftKeyboardHide(int visibleBottom, int visibleRight, int x, int y, int oldVisibleBottom, int oldVisibleRight) {
        // A trailing dot left when the keyboard closes is removed, e.g. "12." becomes "12", and
        // the cursor moves to the end.
        if (!TextUtils.isEmpty(fund_redeem_amount_input.getText().toString()) && fund_redeem_amount_input.getText().toString().endsWith(".")) {
            fund_redeem_amount_input.setText(fund_redeem_amount_input.getText().toString().replace(".", ""));
            fund_redeem_amount_input.setSelection(fund_redeem_amount_input.getText().toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fund_bank_info:
                // While the password keyboard is up, a tap on the card area only closes it.
                if (keyBoard != null && keyBoard.isShowing()) {
                    keyBoard.dismiss();
                } else {
                    goToSelectBankCard();
                }
                break;
            case R.id.fund_buy_confirm:
                showPasswordView();
                break;
            case R.id.contract_info:
                showContract();
                break;
            case R.id.fund_redeem_all:
                inputMaxSell();
                break;
            case R.id.fund_redeem_amount_input_delete:
                clearInput();
                break;
            case R.id.type_xjb_view:
                changeSellToType(false);
                break;
            case R.id.type_bank_view:
                changeSellToType(true);
                break;
            case R.id.fund_redeem_fee_tip:
                toShowSellFeeDesTip();
                break;
        }

    }

    /**
     * Stores the way for requestToSell and highlights the chosen panel while clearing the other.
     * Choosing the bank way also re-installs the card list click handler. The XJB branch reads
     * data, so it relies on the preview having loaded.
     */
    private void changeSellToType(boolean isBank) {
        isUseBank = isBank;
        if (isBank) {
            fund_des_tip.setVisibility(View.GONE);
            typeBankTag.setVisibility(View.VISIBLE);
            typeXJBTag.setVisibility(View.GONE);
            typeBankContent.setBackgroundResource(R.drawable.bg_fund_redeem_sell_to_selected);
            typeXJBContent.setBackground(null);
            typeBankName.setTextColor(ContextCompat.getColor(this, R.color.ui_base_color_orange));
            typeXJBName.setTextColor(Color.parseColor("#333333"));
            initBankList();
        } else {
            // The tip under the panels is shown for this way only when data reports no bound card.
            fund_des_tip.setVisibility(data.isBindCard() ? View.GONE : View.VISIBLE);
            typeXJBTag.setVisibility(View.VISIBLE);
            typeBankTag.setVisibility(View.GONE);
            typeXJBContent.setBackgroundResource(R.drawable.bg_fund_redeem_sell_to_selected);
            typeBankContent.setBackground(null);
            typeXJBName.setTextColor(ContextCompat.getColor(this, R.color.ui_base_color_orange));
            typeBankName.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void toShowSellFeeDesTip() {
        // Opens an alert with a title string and a string resource id for the content. The fee
        // table is attached only when the preview has a fee list.
        Intent intent = new Intent(this, AlertAcivity.class);
        intent.putExtra(AlertAcivity.TITLE_KEY, getString(R.string.fund_redeem_fee_des_title));
        intent.putExtra(AlertAcivity.CONTENT_KEY, R.string.fund_redeem_fee_des_end);
        if (data != null && data.getRedeemFeeList() != null) {
            intent.putExtra(AlertAcivity.KEY_CUSTOM_VIEW_DATA, buildViewDataList());
        }
        startActivity(intent);
    }


    /**
     * The header row is inserted at index 0 of a copy of the preview's fee list, so it becomes the
     * first table row.
     */
    private MappingGroup buildViewDataList() {
        // Header row built from the two literal column labels.
        DMfundRedeemFee dmFundRedeemFee = new DMfundRedeemFee();
        dmFundRedeemFee.setTerm("适用期限");
        dmFundRedeemFee.setRatio("卖出费率");
        // Copies the list so the preview's own fee list keeps its size; e.g. two fees yield three
        // table rows.
        List<DMfundRedeemFee> feeList = new ArrayList<DMfundRedeemFee>(data.getRedeemFeeList());
        feeList.add(0, dmFundRedeemFee);

        List<DMitemViewIdDataMapping> table = new ArrayList<DMitemViewIdDataMapping>();
        //生成表格
        for (DMfundRedeemFee item : feeList) {
            List<DMviewData> datas = new LinkedList<DMviewData>();

            //第一列
            DMviewData data0 = new DMviewData(R.id.left, ViewType.TextView);
            data0.setText(item.getTerm());
            datas.add(data0);
            //第二列
            DMviewData data1 = new DMviewData(R.id.right, ViewType.TextView);
            data1.setText(item.getRatio());
            datas.add(data1);

            // Each row inflates the same two-column layout, with the term in the left cell and the
            // ratio in the right.
            table.add(new DMitemViewIdDataMapping(R.layout.wt_fund_sell_fee_des, datas));
        }


        return new MappingGroup(table);
    }


    /**
     * @Description 隐藏输入法
     */
    private void hideSoftInput() {
        // With an amount present, the keyboard is hidden only when the amount is above zero, so
        // "0" keeps it open; an empty field always hides it.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (!TextUtils.isEmpty(fund_redeem_amount_input.getText().toString())) {
                if (Double.parseDouble(fund_redeem_amount_input.getText().toString()) > 0.0) {
                    // 关闭软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // 关闭软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showPasswordView() {
        // Closes the soft keyboard, then builds a fresh password keyboard on each confirm and
        // keeps it in keyBoard.
        hideSoftInput();
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            // Cancel does nothing, and the amount stays as entered.
            @Override
            public void onInputCancel() {

            }

            @Override
            public void onForgotPwd() {
                forgetFundPwd();
            }

            @Override
            public void onInputFinish(String password) {
                requestToSell(password);
            }

        }).setCancelable(true).build();
        keyBoard.show();
    }

    private void requestToSell(String password) {
        // Any missing piece stops with a toast, and no request is sent.
        if (info == null || TextUtils.isEmpty(fundCode) || TextUtils.isEmpty(fund_redeem_amount_input.getText().toString()) || TextUtils.isEmpty(password)) {
            ToastCompat.makeText(this, "提交卖出信息失败").show();
            return;
        }
        String isbank = (isUseBank) ? "BANK" : "XJB";

        // The amount is sent as the raw field text, together with the selected card's trade
        // account, the option flag and the way string.
        presenter.submitRedeem(password, fundCode, fund_redeem_amount_input.getText().toString(), info.getTradeAccount(), minRedeem, isbank);
    }

    @Override
    public void getTradingDetailSuccess(DMtradingDetailData data) {
        // A null detail is ignored.
        if (data != null)
            checkTradingStatus(data);
    }

    private void checkTradingStatus(DMtradingDetailData detailData) {
        this.mtradingDetailData = detailData;
        // A failed payment only shows a toast; otherwise the detail screen opens with the redeem
        // type.
        if (detailData.isPayFailure()) {
            ToastCompat.makeText(this, "交易失败").show();
        } else {
            goToTradingDetail();
        }
    }

    private void goToTradingDetail() {
        if (mtradingDetailData != null) {
            AppNavigator.openTradingDetail(this, mtradingDetailData, AssetFlowManager.REDEEM_TYPE);
        }
    }

    @Override
    public void handleError(ServerException e) {
        // Both password codes need a non-empty message; without one, nothing at all is shown.
        if (e != null) {
            // 交易密码错误
            if (e.code == -20040 && !TextUtils.isEmpty(e.getMessage())) {
                showPWDErrorDlg(e.getMessage());
                // 交易密码次数已达5次
            } else if (e.code == -20041 && !TextUtils.isEmpty(e.getMessage())) {
                showPWDError5Dlg(e.getMessage());
            } else if (!TextUtils.isEmpty(e.getMessage())) {
                showToast(e.getMessage());
            }
        }
    }

    private void showPWDErrorDlg(String errorStr) {
        // Not cancellable, so one button must be pressed. The positive button starts the
        // forgot-password flow, and the negative one reopens the password keyboard for another
        // try.
        GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this).setPositiveText(R.string.fund_forget_pay_pwd).setNegativeText(R.string.fund_reset_pay_pwd).setSubTitleText(errorStr).create();
        dialog.setCancelable(false);
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog d) {
                forgetFundPwd();
                d.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog d) {
                showPasswordView();
                d.dismiss();
            }
        });
        dialog.show();
    }

    private void showPWDError5Dlg(String errorStr) {
        // Same dialog shape, but its negative button only closes it, with no retry.
        GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this).setPositiveText(R.string.fund_forget_pay_pwd).setNegativeText(R.string.dlg_btn_cancel).setSubTitleText(errorStr).create();
        dialog.setCancelable(false);
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog d) {
                forgetFundPwd();
                d.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog d) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * @Description 忘记资金密码
     */
    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }

    private void showContract() {
        // The page address is the H5 base URL plus a fixed path.
        Intent intent = new Intent(this, WebInfo_.class);
        intent.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/fund/vastly-redeem");
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_SELL_DES.getCode());
        startActivity(intent);
    }

    private void goToSelectBankCard() {
        if (data == null || data.getCards() == null) return;// 在没有获取到基金详情 也没有获取到银行卡 不让执行如下代码

        // Replaces the single-card summary with the full list; a new adapter is built on every
        // call.
        fund_bank_info.setVisibility(View.GONE);
        bank_list.setVisibility(View.VISIBLE);
        initBankList();
        bindBankListData();

    }

    /**
     * Kept so updateBankCardUI can refresh the list's checkmarks after a card change.
     */
    BankListAdapter adapter;

    private void bindBankListData() {
        adapter = new BankListAdapter();
        bank_list.setAdapter(adapter);
    }

    private void inputMaxSell() {
        if (info != null) {
            // setText runs the watcher, so the full balance is validated like typed input.
            fund_redeem_amount_input.setText(Formatter.getHalfUpFormat().format(info.getMaxShare()));
            fund_redeem_amount_input.setSelection(fund_redeem_amount_input.getText().length());
        }
    }

    private void clearInput() {
        // The empty text sends the watcher down its empty branch, which hides the error and
        // disables confirm.
        fund_redeem_amount_input.setText("");
        fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
    }

    private void requestViewData() {
        if (TextUtils.isEmpty(fundCode)) {
            ToastCompat.makeText(this, "获取卖出信息失败").show();
            return;
        }
        presenter.loadRedeemPreview(fundCode);
    }

    private void updateUI(DMfundRedeemPreview data) {
        if (data == null) return;
        this.data = data;
        fund_des_tip.setVisibility(this.data.isBindCard() ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getTopTips())) {
            fund_tips.setVisibility(View.VISIBLE);
            fund_tips.setTipText(data.getTopTips());
        } else {
            fund_tips.setVisibility(View.GONE);
        }

        if (data.getFund() != null) {
            if (!TextUtils.isEmpty(data.getFund().getName())) {
                appbar.setTitle(this, data.getFund().getName(), false);
            }
            if (!TextUtils.isEmpty(data.getFund().getRedeemFee())) {
                fund_bottom_des_percent.setText(getString(R.string.fund_redeem_bottom_redeem_fee));
                fund_bottom_des_percent_value.setText(data.getFund().getRedeemFee());
            }
        }
        // With one card or none there is nothing to switch to, so the arrow hides and the summary
        // stops reacting to taps.
        if (data.getCards() == null || data.getCards().size() <= 1) {
            bankRight.setVisibility(View.INVISIBLE);
            fund_bank_info.setEnabled(false);
        } else {
            bankRight.setVisibility(View.VISIBLE);
            fund_bank_info.setEnabled(true);
        }
        // This check reads info before it is assigned below. On the first preview info is still
        // null, so only the button is disabled here.
        if (info != null) {
            if (info.getMinShare() > 0.0 && this.data.getFund().getTotalShare() < info.getMinShare()) {
                fund_redeem_amount_input.setEnabled(false);
                fund_redeem_amount_input.setText(String.valueOf(this.data.getFund().getTotalShare()));
            } else {
                fund_redeem_amount_input.setEnabled(true);
            }
        } else {
            changeButtonStatus(false);
        }
        // The first card becomes the selection; with more than one card, the list opens straight
        // away.
        if (data.getCards() != null && data.getCards().size() > 0) {
            info = data.getCards().get(0);
            updateBankCardInfo(info);
            if (data.getCards().size() > 1) {
                goToSelectBankCard();
            }
        }
        // Bank is selected first; if the sell ways include an XJB entry, the loop switches the
        // selection to it. Only ways named "XJB" or "BANK" fill and show their panels.
        changeSellToType(true);
        if (data.getSellWays() != null) {
            for (int i = 0; i < data.getSellWays().size(); i++) {
                if ("XJB".equals(data.getSellWays().get(i).getWay())) {
                    typeXJBName.setText(data.getSellWays().get(i).getName());
                    typeXJBDes.setText(data.getSellWays().get(i).getTips());
                    type_xjb_view.setVisibility(View.VISIBLE);
                    changeSellToType(false);
                } else if ("BANK".equals(data.getSellWays().get(i).getWay())) {
                    typeBankName.setText(data.getSellWays().get(i).getName());
                    typeBankDes.setText(data.getSellWays().get(i).getTips());
                    type_bank_view.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void updateBankCardUI(DMfundRedeemBankCardInfo data) {
        info = data;
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // A card with shares gets an editable, focused field and a hint with its max. A card
        // without shares is locked at "0.00", which the watcher reads as zero.
        if (info.getMaxShare() > 0.0) {
            fund_redeem_amount_input.setEnabled(true);
            fund_redeem_amount_input.setFocusable(true);
            fund_redeem_amount_input.requestFocus();
            fund_redeem_amount_input.setFocusableInTouchMode(true);
            fund_redeem_all.setVisibility(View.VISIBLE);
            fund_redeem_amount_input.setHint(getString(R.string.fund_redeem_input_hint, Formatter.formatAmountTwoDecimalsPlain(info.getMaxShare())));
        } else {
            fund_redeem_amount_input.setText("0.00");
            fund_redeem_amount_input.setEnabled(false);
            fund_redeem_amount_input.setFocusable(false);
            fund_redeem_all.setVisibility(View.GONE);
            fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
        }
        // When the fund total is below the card minimum, the field is locked to that total as
        // String.valueOf prints it, e.g. 8.0 gives "8.0". Otherwise the field is enabled, which
        // can override the lock set above.
        if (info.getMinShare() > 0.0 && this.data.getFund().getTotalShare() < info.getMinShare()) {
            fund_redeem_amount_input.setEnabled(false);
            fund_redeem_amount_input.setText(String.valueOf(this.data.getFund().getTotalShare()));
            fund_redeem_amount_input_delete.setVisibility(View.GONE);
        } else {
            fund_redeem_amount_input.setEnabled(true);
        }
        // 说卡可卖出的份额但小于卖出最小份额
        checkInputStatus();
    }

    private void updateBankCardInfo(DMfundRedeemBankCardInfo data) {
        // The title is the bank name plus the last four digits in full-width brackets; with no
        // name, the old title stays.
        if (!TextUtils.isEmpty(data.getBankName())) {
            StringBuilder builderString = new StringBuilder();
            builderString.append(data.getBankName());
            if (!TextUtils.isEmpty(data.getLast4())) {
                builderString.append("（尾号").append(data.getLast4()).append("）");
            }
            bankName.setText(builderString.toString());
        }
        // Card state is applied before the balance text and logo; the logo falls back to a default
        // image.
        updateBankCardUI(data);
        bankCount.setText(getString(R.string.fund_redeem_total_count, Formatter.formatAmountTwoDecimalsPlain(data.getMaxShare())));
        ImageLoadManager.displayImage(data.getAndroidBankImg(), bankLogo, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_bank_logo));
    }

    /***
     * @Description 检查输入的赎回金额是否合理
     */
    private boolean checkInputStatus() {
        // When the card's minimum is above its maximum, only the whole balance can be sold. The
        // field is locked to the max, the "all" control stops responding, and confirm is enabled
        // if the max is above zero. setText runs the watcher first, which rejects the amount as
        // below the minimum; the error and button state set after it replace that result. Example:
        // min 10 and max 6 show the error with 10 and leave confirm enabled. Otherwise editing is
        // enabled, and confirm waits for valid input.
        boolean inputStatus = true;
        if (info != null) {
            if (info.getMinShare() > info.getMaxShare()) {
                fund_redeem_amount_input.setEnabled(false);
                fund_redeem_amount_input.setText(Formatter.getHalfUpFormat().format(info.getMaxShare()));
                fund_redeem_amount_input_delete.setVisibility(View.GONE);
                fund_redeem_all.setClickable(false);
                showErrorTips(getString(R.string.fund_redeem_total_below_min_title), Formatter.formatAmountTwoDecimalsPlain(info.getMinShare()), getString(R.string.fund_redeem_total_below_min_end));
                changeButtonStatus(info.getMaxShare() > 0.0);
                inputStatus = false;
            } else {
                fund_redeem_all.setClickable(true);
                fund_redeem_amount_input.setEnabled(true);
                changeButtonStatus(false);
            }
        }
        return inputStatus;
    }

    protected void clickedLeft() {
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity hide the soft keyboard, subject to hideSoftInput's
        // zero-amount rule.
        hideSoftInput();
        return super.onTouchEvent(event);
    }


    /**
     * Lists the preview's cards straight from data, so it is only usable once data holds cards;
     * every item id is 0.
     */
    private class BankListAdapter extends BaseAdapter {
        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return data.getCards().get(position);
        }

        @Override
        public int getCount() {
            return data.getCards().size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // Recycled rows reuse the views cached in their tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_sell_bank_item, null);
                holder = new ViewHolder();
                holder.bankTitle = (TextView) convertView.findViewById(R.id.title);
                holder.select = (ImageView) convertView.findViewById(R.id.select);
                holder.count = (TextView) convertView.findViewById(R.id.count);
                holder.bg_view = (LinearLayout) convertView.findViewById(R.id.bg_view);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.fund_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DMfundRedeemBankCardInfo item = data.getCards().get(position);
            // Cards with nothing to sell are greyed out with white text, matching the click
            // handler that ignores them.
            if (item.getMaxShare() > 0) {
                convertView.setBackgroundColor(Color.WHITE);
                holder.bankTitle.setTextColor(Color.parseColor("#333333"));
                holder.count.setTextColor(Color.parseColor("#999999"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#dddddd"));
                holder.bankTitle.setTextColor(Color.WHITE);
                holder.count.setTextColor(Color.WHITE);
            }
            holder.count.setText(getString(R.string.fund_redeem_total_count, Formatter.formatAmountTwoDecimalsPlain(item.getMaxShare())));
            holder.bankTitle.setText(item.getBankName() + " (尾号" + item.getLast4() + ")");
            // Checks the row of the selected card, matched by bank number against info.
            if (item.getBankNo().equals(info.getBankNo())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView bankTitle;
            TextView count;
            ImageView select;
            LinearLayout bg_view;
            CheckBox checkBox;
        }
    }

}
