/*
 * Runs the screen where a user enters an amount for a fixed-term loan product, can pick a coupon,
 * chooses one of two balance sources through two mutually exclusive checkboxes, and confirms the
 * purchase. IncFinanceBuyPresenter loads and validates the data and calls back into the view
 * methods here to update hints, balances, interest and coupon text. The activity forwards amount
 * edits, agreement toggles and clicks to the presenter. A confirmed purchase is posted on the
 * EventBus as a no-password tender request, and the reply comes back in onEventMainThread, which
 * on success opens a web success page and closes this screen. The chosen coupon returns through
 * onActivityResult and is kept in couponTicketReceived, couponId and couponType, which later steps
 * read.
 */
package com.garvifen.mobile.p2p.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.event.request.IncFinanceTenderNoPwdRequest;
import com.garvifen.event.response.IncFinanceTenderNoPwdResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.coupon.request2.GetInvestSuccessShareManager;
import com.garvifen.mobile.coupon.activity.InvestSuccessActivity_;
import com.garvifen.mobile.coupon.datamodel.DMCouponTicket;
import com.garvifen.mobile.coupon.viewmodel.VMRInvestSuccessShare;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.presenter.IncFinanceBuyPresenter;
import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.common.NumberUtils;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.util.ClickGuard;
import com.garvifen.model.ApiResult;
import com.garvifen.ui.widget.GarvifenDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Serves as the ILoanBuyView for the presenter, takes soft-keyboard callbacks from Base and
 * pull-to-refresh callbacks from the scroll view. Several views register this activity as their
 * click listener, so all their taps go through the single onClick switch.
 */
public class IncFinanceBuyActivity extends Base implements Base.OnSoftKeyboardStateChangeListener, ILoanBuyView,
        PullToRefreshBase.OnRefreshListener {


    View fullContent;
    View huoqiKetouContent;
    TextView tvKeTouValue;
    TextView tvExpectValue;
    Button investBtnBuy;

    /**
     * Read from the "lastPathValue" extra; it is handed to the presenter and used as the label of
     * analytics events. It stays null if the extra is absent.
     */
    private String loanId;
    private IncFinanceBuyPresenter presenter;
    View chooseCoupon;
    TextView tvUse_couponTip;
    TextView bonusTip;
    /**
     * The coupon returned by the coupon list; null means no coupon is chosen. It is cleared after
     * a successful purchase.
     */
    private DMCouponTicket couponTicketReceived;

    EditText edtBuy;
    CheckBox cbAgreement;
    CheckBox cbHuoqi;
    CheckBox cbDingqi;
    View termContent;
    TextView txtMianze;
    TextView txtFengXian;
    ImageView imgDingQiTip;
    ImageView imgHuoqiTip;
    ImageView imgRightArrowCoupon;

    TextView tvRechargeDingqi;
    TextView tvHuoqiLeftAmountValue;
    TextView tvHuoqiNotEnoughTip;
    TextView tvDingqiLeftAmountValue;
    TextView tvDingqiNotEnoughTip;
    TextView tvHuoqileftAmountLabel;
    /**
     * Only stored here, when the presenter calls setCurrentId.
     */
    String currentLoanId;
    PullToRefreshScrollView refreshView;
    /**
     * Read from the "VIP_H5_URL" extra and passed unchanged to the presenter when the buy button
     * is tapped.
     */
    private String viph5URl;
    /**
     * Copied from the chosen ticket in updateBonusByCouponType and set to null when no ticket is
     * chosen. The success page URL reads it after the ticket itself has been cleared.
     */
    private String couponType;
    private String couponId;
    private GetInvestSuccessShareManager getShareInfoManager;
    /**
     * Filled by updateLoanTerm: the first term of the list goes here, and the last later term goes
     * into loanTermFengxian. Both stay null until terms arrive, and the two text clicks check for
     * that.
     */
    DMLoanBuyInfo.LoanTerm loanTermMianZe;
    DMLoanBuyInfo.LoanTerm loanTermFengxian;

    /**
     * Must run before the presenter is built in onCreate, because the presenter takes loanId in
     * its constructor.
     */
    private void parseIntent() {
        loanId = getIntent().getStringExtra("lastPathValue");
        viph5URl = getIntent().getStringExtra("VIP_H5_URL");
    }

    /**
     * 预期收益的输入监听
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p_s, int p_start, int p_before, int p_count) {

        }

        @Override
        public void beforeTextChanged(CharSequence p_s, int p_start, int p_count, int p_after) {

        }

        @Override
        public void afterTextChanged(Editable p_s) {
            // Every edit re-runs the presenter's check with the current agreement state, so the
            // buy button reflects both the amount and the checkbox.
            presenter.onAmountChanged(edtBuy, p_s, investBtnBuy, cbAgreement.isChecked());
        }
    };

    @Override
    protected void onCreate(Bundle p_savedInstanceState) {
        super.onCreate(p_savedInstanceState);
        // The order matters: the extras must be parsed and the views found before the presenter is
        // built, since it receives loanId, edtBuy and investBtnBuy.
        parseIntent();
        setContentView(R.layout.act_inc_finance_buy);
        initView();
        presenter = new IncFinanceBuyPresenter(this, loanId, edtBuy, investBtnBuy);
        getShareInfoManager = new GetInvestSuccessShareManager();
        // Makes sure the fixed-term balance is the selected source. initView has already checked
        // it, so this does not fire the listener again.
        toggleDingqiCheckbox(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-syncs the agreement state and reloads the buy info, so balances are
        // current after returning from the recharge or coupon screens.
        presenter.setCanInvest(cbAgreement.isChecked());
        presenter.loadBuyInfo(false);

        edtBuy.requestFocus();// 获取EditView焦点，显示软键盘
        // Focus is requested at once, but the keyboard is only shown by a runnable posted to the
        // edit view 500 ms later.
        edtBuy.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftKeyboard(edtBuy);
            }
        }, 500);
    }

    private void initView() {
        TitleBarConfig barConfig = TitleBarConfig.create();
        barConfig.setTitleRes(R.string.loan_buy_title).setBackgroundColor(R.color.common_dark_black).setShowMenu(false)
                .setBackIcon(R.drawable.ic_back_black_selector).setShowDivider(false);
        resetActionbar(barConfig).configActionBar(R.color.white).setShowActionbarShadow(false);

        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh);
        refreshView.setOnRefreshListener(this);
        fullContent = findViewById(R.id.fullContent);
        // Touching the content moves focus off the amount field and hides the keyboard. Returning
        // false leaves the touch unconsumed, so normal handling of it goes on.
        fullContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p_v, MotionEvent p_event) {
                fullContent.requestFocus();
                AppUtil.hideSoftKeyboard(edtBuy);
                return false;
            }
        });

        edtBuy = (EditText) findViewById(R.id.edtBuy);
        edtBuy.addTextChangedListener(amountWatcher);
        // Only gaining focus records the input analytics event; losing focus records nothing.
        edtBuy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p_v, boolean p_hasFocus) {
                if (p_hasFocus) {
                    StatisticsManager.recordEventWithCount(IncFinanceBuyActivity.this,
                            "lc_product_buy_amount_input", loanId, 0);
                }
            }
        });
        huoqiKetouContent = findViewById(R.id.huoqiKetouContent);
        tvKeTouValue = (TextView) findViewById(R.id.keTouValue);
        // Both summary lines start at 0.00 until the presenter pushes real values through
        // updateKeTou and updateExpectInterest.
        tvKeTouValue.setText(getString(R.string.loan_buy_ketou_label, "0.00"));

        tvExpectValue = (TextView) findViewById(R.id.expectInterestValue);
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, "0.00"));

        investBtnBuy = (Button) findViewById(R.id.buy);
        // The buy button, coupon row, term texts, recharge link and both tip icons all use this
        // activity as listener and are told apart by id in onClick.
        investBtnBuy.setOnClickListener(this);

        chooseCoupon = findViewById(R.id.chooseCouponContent);
        chooseCoupon.setVisibility(View.GONE);
        tvUse_couponTip = (TextView) findViewById(R.id.use_couponTip);
        bonusTip = (TextView) findViewById(R.id.couponTip);
        tvHuoqileftAmountLabel = (TextView) findViewById(R.id.huoqileftAmountLabel);
        chooseCoupon.setOnClickListener(this);
        setSoftKeyboardStateChangeListener(this);

        cbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
        // Toggling the agreement runs the same check as an amount edit, so the buy button follows
        // the checkbox without any typing.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p_buttonView, boolean p_isChecked) {
                presenter.onAmountChanged(edtBuy, edtBuy.getText(), investBtnBuy, cbAgreement.isChecked());
            }
        });

        txtMianze = (TextView) findViewById(R.id.txtMianze);
        txtMianze.setOnClickListener(this);
        termContent = findViewById(R.id.termContent);
        txtFengXian = (TextView) findViewById(R.id.txtFengXian);
        txtFengXian.setOnClickListener(this);

        // 定期可用余额

        tvDingqiLeftAmountValue = (TextView) findViewById(R.id.dingqiLeftValue);
        tvDingqiNotEnoughTip = (TextView) findViewById(R.id.dingqiNotEnoughMoneyTip);
        tvRechargeDingqi = (TextView) findViewById(R.id.dingqiRecharge);
        tvRechargeDingqi.setOnClickListener(this);
        cbDingqi = (CheckBox) findViewById(R.id.checkBoxDingqi);
        // Checking the fixed-term box unchecks the current-balance box and the current-balance
        // listener does the reverse. Unchecking one never checks the other, so both can end up
        // unchecked.
        cbDingqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton p_buttonView, boolean p_isChecked) {
                if (p_isChecked) {
                    cbHuoqi.setChecked(false);
                }

            }
        });
        imgHuoqiTip = (ImageView) findViewById(R.id.huoqiImageTip);
        imgHuoqiTip.setOnClickListener(this);
        imgDingQiTip = (ImageView) findViewById(R.id.dingqiImageTip);
        imgDingQiTip.setOnClickListener(this);
        // 活期余额 可用余额
        tvHuoqiLeftAmountValue = (TextView) findViewById(R.id.huoqiLeftValue);
        tvHuoqiNotEnoughTip = (TextView) findViewById(R.id.huoqiqiNotEnoughMoney);
        cbHuoqi = (CheckBox) findViewById(R.id.checkBoxHuoqi);
        cbHuoqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton p_buttonView, boolean p_isChecked) {
                if (p_isChecked) {
                    cbDingqi.setChecked(false);
                }
            }
        });
        // Checking this box fires its listener, so the current-balance box starts unchecked.
        cbDingqi.setChecked(true);

        imgRightArrowCoupon = (ImageView) findViewById(R.id.right_arrow);

    }

    @Override
    public void onRefresh(PullToRefreshBase p_refreshView) {
        // A pull-to-refresh reloads the data the same way onResume does. The spinner stops only
        // when the presenter calls onRefreshComplete.
        presenter.setCanInvest(cbAgreement.isChecked());
        presenter.loadBuyInfo(false);

        AppUtil.hideSoftKeyboard(edtBuy);
    }

    @Override
    public void updateQitouHint(String p_amount) {
        edtBuy.setHint(p_amount);
    }

    @Override
    public void updataHuoQiValue(String p_amount) {
        // The presenter passes a bare number, and the currency unit is appended here.
        tvHuoqiLeftAmountValue.setText(p_amount + "元");
    }

    @Override
    public void updateHuoQiTip(String p_tip) {
        tvHuoqiNotEnoughTip.setText(p_tip);
    }

    @Override
    public void setHuoQiContentEnabled(boolean p_enabled) {
        // Enabled shows the rows in regular black and hides the shortage tip. Disabled greys the
        // texts, shows the tip and blocks the checkbox.
        if (p_enabled) {
            huoqiKetouContent.setEnabled(true);
            tvHuoqileftAmountLabel.setTextColor(getResources().getColor(R.color.regular_black));
            tvHuoqiLeftAmountValue.setTextColor(getResources().getColor(R.color.regular_black));
            tvHuoqiNotEnoughTip.setTextColor(getResources().getColor(R.color.regular_black));
            tvHuoqiNotEnoughTip.setVisibility(View.GONE);
            cbHuoqi.setEnabled(true);
        } else {
            huoqiKetouContent.setClickable(false);
            tvHuoqileftAmountLabel.setTextColor(getResources().getColor(R.color.regular_hint));
            tvHuoqiLeftAmountValue.setTextColor(getResources().getColor(R.color.regular_hint));
            tvHuoqiNotEnoughTip.setTextColor(getResources().getColor(R.color.regular_hint));
            tvHuoqiNotEnoughTip.setVisibility(View.VISIBLE);
            cbHuoqi.setEnabled(false);
        }
    }

    @Override
    public void toggleDingqiCheckbox(boolean p_checked) {
        cbDingqi.setChecked(p_checked);
    }

    @Override
    public void toggleHuoqiCheckbox(boolean p_checked) {
        // Acts only when the box is already checked, so it can only clear it. Calling it with true
        // on an unchecked box changes nothing.
        if (cbHuoqi.isChecked()) {
            cbHuoqi.setChecked(p_checked);
        }
    }

    @Override
    public void showErrorMsg(String p_msg) {
        // The error text takes over the expected-interest line in orange and the investable line
        // is hidden. updateKeTou later shows that line again and sets the input back to black, and
        // updateExpectInterest resets the interest colour.
        tvExpectValue.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        edtBuy.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        tvExpectValue.setText(p_msg);
        tvKeTouValue.setVisibility(View.GONE);
    }

    @Override
    public void updateExpectInterest(String p_value) {
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, p_value));
        tvExpectValue.setTextColor(getResources().getColor(R.color.regular_hint));
    }

    @Override
    public void updateKeTou(String p_value) {
        tvKeTouValue.setTextColor(getResources().getColor(R.color.ui_base_color_gray_light));
        edtBuy.setTextColor(getResources().getColor(R.color.regular_black));
        tvKeTouValue.setText(getString(R.string.loan_buy_ketou_label, p_value));
        tvKeTouValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void isCouponsAvailable(boolean p_value) {
        // The arrow is shown first and hidden again below only in the no-coupon case.
        imgRightArrowCoupon.setVisibility(View.VISIBLE);
        // When a coupon is already chosen, the coupon row text is left as it is whatever the flag
        // says. Otherwise false shows the "no coupon available" text, makes the arrow INVISIBLE so
        // it keeps its space, and disables the row.
        if (TextUtils.isEmpty(couponId)) {
            if (!p_value) {
                bonusTip.setTextColor(getResources().getColor(R.color.ui_base_color_main_gray));
                bonusTip.setText("暂无可用卡券");
                imgRightArrowCoupon.setVisibility(View.INVISIBLE);
                chooseCoupon.setEnabled(false);
            } else {
                bonusTip.setTextColor(getResources().getColor(R.color.ui_base_color_main_gray));
                chooseCoupon.setEnabled(true);
                bonusTip.setText("未使用卡券");
            }

        }
    }

    @Override
    public void updateUserBalance(String text) {
        // Prefixes the "available balance" label and appends the yuan unit from resources.
        tvDingqiLeftAmountValue.setText("可用余额  " + text + getString(R.string.yuan_label));
    }

    @Override
    public void updateBonusTip(String text, boolean p_isOrangeTip) {
        // The tip is always made visible. The flag only picks orange for a highlighted value or
        // the hint colour otherwise.
        bonusTip.setVisibility(View.VISIBLE);
        if (p_isOrangeTip) {
            bonusTip.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        } else {
            bonusTip.setTextColor(getResources().getColor(R.color.regular_hint));
        }
        bonusTip.setText(text);
    }

    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff,
            int threshold) {
        // Moving focus to the container when the keyboard closes takes focus off the amount field.
        if (null != edtBuy) {
            fullContent.requestFocus();
        }
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff,
            int threshold) {

    }

    private String getEdtBuyString() {
        return edtBuy.getText().toString();
    }

    @Override
    public void onClick(View p_v) {
        // The base class handles the click first, and the switch below adds this screen's actions.
        super.onClick(p_v);

        switch (p_v.getId()) {
            // Here only the keyboard is hidden; anything else for this id is left to the base
            // class.
            case R.id.left:
                AppUtil.hideSoftKeyboard(edtBuy);
                break;

            case R.id.buy: // 买入定期理财
                // ClickGuard filters out quick repeated taps, so one tap sends one invest request
                // and one analytics event.
                if (ClickGuard.isNotDoubleClick(p_v)) {
                    if (p_v.getId() == R.id.buy) {
                        presenter.onInvestClick(edtBuy, couponTicketReceived, viph5URl);
                        StatisticsManager.recordEventWithCount(IncFinanceBuyActivity.this,
                                "lc_product_buy_confirm_click", loanId, 0);
                    }
                }
                break;
            case R.id.chooseCouponContent:
                // A coupon can only be picked after an amount is entered. An empty field shows a
                // single-button notice, and both of its buttons just dismiss it.
                if (TextUtils.isEmpty(getEdtBuyString())) {
                    GarvifenDialog todialog = new GarvifenDialog.DialogBuilder(IncFinanceBuyActivity.this)
                            .setTitleText(getString(R.string.normal_notice)).setSubTitleText("请先输入金额再选择卡券")
                            .setPositiveText("确定").setHideNegativeButton(true).setNegativeText("取消").create();
                    todialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
                        @Override
                        public void onOKButtonClick(GarvifenDialog p_dialog) {
                            p_dialog.dismiss();
                        }

                        @Override
                        public void onCancelButtonClick(GarvifenDialog p_dialog) {
                            p_dialog.dismiss();
                        }
                    });
                    todialog.show();
                } else {
                    AppUtil.hideSoftKeyboard(edtBuy);
                    // The keyboard is hidden before leaving, and the raw amount text goes to the
                    // presenter so the coupon list can be filtered against it.
                    presenter.openCouponList(edtBuy.getText().toString());
                    StatisticsManager.recordEventWithCount(IncFinanceBuyActivity.this,
                            "lc_product_buy_detail_more_click", loanId, 0);
                }
                break;

            case R.id.dingqiRecharge:
                if (!TextUtils.isEmpty(edtBuy.getText().toString())) {
                    // If the field is empty, neither branch runs and whatever amount was stored
                    // earlier under the key stays in the prefs.
                    double amount = NumberUtils.parseDouble(edtBuy.getText().toString());
                    // 输入的值大于可用余额且金额有效时才需要计算差额，否则差额为0
                    if (amount > presenter.getAvailableBalance() && presenter.isValidAmount(edtBuy)) {
                        // 根据点击充值变化的值显示对应的充值金额
                        final double needRechargeAmount = presenter.absDifference(amount, presenter.getAvailableBalance());
                        // Stored only when the input is above the available balance and the
                        // presenter accepts it as valid. The value is the gap that
                        // presenter.absDifference computes from the two.
                        App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", needRechargeAmount);

                    }
                    else{
                        //如果不大于余额则不用传金额过去
                        App.getInstance().prefs.putInt("key_intent_need_recharge_amount", 0);
                    }
                }
                // The flag is set whether or not an amount was stored, then the recharge flow
                // opens.
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);

                AppNavigator.openRechargeFlow(this, null);
                break;
            case R.id.dingqiImageTip:
                shoDingqiTip();
                break;
            case R.id.huoqiImageTip:
                showHuoQiTip();
                break;
            case R.id.txtMianze:
                // The terms dialogs only appear after updateLoanTerm has filled the matching
                // field; before that, a tap does nothing.
                if (loanTermMianZe != null) {
                    AppNavigator.showAlertWithText(this, loanTermMianZe.getTermsTitle(),
                            loanTermMianZe.getTermsContent());
                }
                break;
            case R.id.txtFengXian:
                if (loanTermFengxian != null) {
                    AppNavigator.showAlertWithText(this, loanTermFengxian.getTermsTitle(),
                            loanTermFengxian.getTermsContent());
                }
                break;
            default:
                break;
        }

    }

    private void shoDingqiTip() {
        // Shows an information dialog with only a positive button, and either button callback
        // dismisses it. showHuoQiTip below works the same way with inline text.
        GarvifenDialog p_dialog = new GarvifenDialog.DialogBuilder(IncFinanceBuyActivity.this)
                .setTitleText(getString(R.string.normal_notice))
                .setSubTitleText(getString(R.string.balance_available_info)).setHideNegativeButton(true)
                .setPositiveText("确定").create();
        p_dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog p_dialog) {
                p_dialog.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog p_dialog) {
                p_dialog.dismiss();
            }
        });
        p_dialog.show();
    }

    private void showHuoQiTip() {
        GarvifenDialog p_dialog = new GarvifenDialog.DialogBuilder(IncFinanceBuyActivity.this)
                .setTitleText(getString(R.string.normal_notice)).setSubTitleText("凤活盈可用金额是指您凤活盈的可赎回金额，可用于购买定期理财产品（不包括债权转让）")
                .setHideNegativeButton(true).setPositiveText("确定").create();
        p_dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog p_dialog) {
                p_dialog.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog p_dialog) {
                p_dialog.dismiss();
            }
        });
        p_dialog.show();
    }

    // 更新卡券的显示
    public void updateBonusByCouponType() {
        // Runs when the coupon list returns. With a ticket, it copies the type and id so other
        // methods see the current choice.
        if (couponTicketReceived != null) {
            tvUse_couponTip.setText(couponTicketReceived.getCouponChooseResult());
            couponType = couponTicketReceived.getPrizeType();
            couponId = couponTicketReceived.getId();
            String bonusTipTv = couponTicketReceived.getCouponValueDesc();
            // For the OPTIONAL_PACKAGE type with a non-empty value description, the subsidy is
            // shown in orange right away. Any other type, or an empty description, asks the
            // presenter to compute the bonus from the amount, id and type.
            if (!TextUtils.isEmpty(couponType)
                    && (couponType.equals("OPTIONAL_PACKAGE"))
                    && !TextUtils.isEmpty(bonusTipTv)) {
                updateBonusTip("补贴：" + bonusTipTv, true);
            } else {
                presenter.loadBonusInterest(false, edtBuy.getText().toString(), couponId, couponType);
            }
        } else {
            // With no ticket, the row goes back to its default texts. Clearing couponId also lets
            // isCouponsAvailable update the tip again.
            tvUse_couponTip.setText(getString(R.string.loan_buy_choose_coupon));
            bonusTip.setVisibility(View.VISIBLE);
            bonusTip.setTextColor(getResources().getColor(R.color.ui_base_color_main_gray));
            bonusTip.setText(getString(R.string.un_use_coupon));
            couponType = null;
            couponId = null;
        }
    }

    @Override
    protected void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
        // Switches on the result code, not the request code. Only code 1 carries a ticket under
        // "coupon_ticket_object"; any other code keeps the current choice.
        switch (p_resultCode) {
            case 1:
                // If the extra is missing the ticket becomes null, and updateBonusByCouponType
                // then resets the coupon row.
                couponTicketReceived = (DMCouponTicket)p_data
                        .getSerializableExtra("coupon_ticket_object");
                updateBonusByCouponType();
                break;

            default:
                break;
        }
    }

    public DMCouponTicket getCouponTicketReceived() {
        return couponTicketReceived;
    }

    /**
     * 确认投资对话框
     *
     * @param p_msg
     */
    public void showConfirmInvestDialog(final String p_msg) {
        // The amount is read once, when the dialog is built, with an empty field counting as 0.
        // Edits made while the dialog is open do not change what is sent.
        final double money = Double.valueOf(TextUtils.isEmpty(edtBuy.getText()
                .toString()) ? "0" : edtBuy.getText()
                .toString());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View p_v) {
                switch (p_v.getId()) {
                    case R.id.ok:
                        // The request carries the user and is answered in onEventMainThread.
                        EventBus.getDefault().post(new IncFinanceTenderNoPwdRequest(IncFinanceBuyActivity.this, loanId, money).ext(user()));
                        // The buy button stays disabled until the response handler turns it back
                        // on.
                        investBtnBuy.setEnabled(false);
                        // The amount is cast to int for analytics, so 1000.9 is recorded as 1000.
                        statisticsEvent(IncFinanceBuyActivity.this, "btn_invest_ac", presenter.getBuyInfo().getData()
                                .getLoan().getTitle(), (int)money, user().user.id);
                        break;
                    default:
                        break;
                }

                // Any button in the dialog closes it, whether or not the request was sent.
                hideNormalDialog();
            }
        };
        showNormalMutilBtnDlg(listener, p_msg, getString(R.string.dlg_btn_ok));

    }

    public void onEventMainThread(IncFinanceTenderNoPwdResponse p_event) {
        // Whatever the outcome, the buy info is reloaded and the loading dialog closed first.
        // greenrobot EventBus delivers this method on the main thread because of its name.
        presenter.setCanInvest(cbAgreement.isChecked());
        presenter.loadBuyInfo(false);
        hideLoadingDialog();
        // A null event counts as a failed payment and is logged as an error event.
        if (p_event == null) {
            toast("支付失败");
            StatisticsManager.recordEventWithCount(IncFinanceBuyActivity.this, "lc_product_buy_error", "支付失败", 0);
            investBtnBuy.setEnabled(true);

        } else if (!handleErrorExceptNullResultPay(p_event)) {
            // Reached when handleErrorExceptNullResultPay returns false; this path shows a failure
            // toast without logging the error event.
            toast("支付失败");
            investBtnBuy.setEnabled(true);
        } else {
            ApiResult apiResult = p_event.result;

            // The base handler can pass an event whose result is null, and that also counts as a
            // failed payment.
            if (p_event.result == null) {
                toast("支付失败");
                StatisticsManager.recordEventWithCount(IncFinanceBuyActivity.this, "lc_product_buy_error", "支付失败", 0);
                investBtnBuy.setEnabled(true);
            }
            else {
                // Success hands over to handleInvestSuccess; the button line below still runs
                // after it.
                if (p_event.result.success) {
                    handleInvestSuccess(p_event);
                } else {
                    // A failed result's data is read as JSON of the form
                    // {"error":{"message":...}}, and that message is shown as the toast.
                    String message = new JsonParser().parse((p_event.result.data).toString()).getAsJsonObject()
                            .get("error")
                            .getAsJsonObject().get("message").getAsString();
                    toast(message);
                }
                // The button is enabled again on both the success and the failure path.
                investBtnBuy.setEnabled(true);
            }
        }

    }

    private void handleInvestSuccess(IncFinanceTenderNoPwdResponse p_event) {
        // The empty field again counts as 0. The amount is read before clearAmount empties it
        // below.
        double amount = Double.valueOf(TextUtils.isEmpty(edtBuy.getText().toString()) ? "0" : edtBuy.getText()
                .toString());
        AppLog.debug(TAG, p_event.result.data.toString());
        statisticsEvent(this, "value_invest", presenter.getBuyInfo().getData().getLoan().getTitle(), (int)amount,
                user().user.id);

        // The ticket is cleared, but couponType and couponId stay set, so the success URL still
        // carries the coupon used.
        presenter.clearAmount();
        couponTicketReceived = null;

        // Without data, the success page opens with a null invest id.
        if (p_event.result.data != null) {
            JsonObject obj = new JsonParser().parse((p_event.result.data).toString()).getAsJsonObject();

            if (obj != null) {
                try {
                    // The invest id is read from "investId". If reading it throws, only a success
                    // toast appears; nothing is opened and the screen stays.
                    openInvestSuccessActivity(true, obj.get("investId").getAsString(), (int)amount);

                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.instant_invest_success));
                }

            } else {
                openInvestSuccessActivity(false, null, 0);
            }
        } else {
            openInvestSuccessActivity(false, null, 0);
        }
        // The coupon tip is emptied last, after any navigation has been started.
        bonusTip.setText("");
    }

    /**
     * 跳转购买成功H5页面
     *
     * @param investId
     */
    private void openInvestSuccessActivity(boolean isSuccess, String investId, int investMoney) {
        // The URL is built from the invest id and the coupon type and id still set from the
        // selection.
        String url = H5Urls.getInstance().getWdInvestSuccessUrl(investId, couponType, couponId);
        AppNavigator.openWebInfoUrl(this, url);
        // Closing this screen after opening the web page keeps the user from going back into a
        // finished purchase.
        finish();

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 获取投资成功的分享内容
     */

    private void getInvestSuccessShareInfo(final String investId, final int investMoney) {
        // Requests share content for the investment. The success screen opens only when the
        // response has data and its activity switch is on; otherwise nothing happens, and failures
        // go to the base listener.
        getShareInfoManager.requestInvestSuccessShare(this, investId,
                new ViewModelResponseListener<VMRInvestSuccessShare>() {
                    @Override
                    public void onSuccess(VMRInvestSuccessShare p_response, boolean p_fromCache) {
                        super.onSuccess(p_response, p_fromCache);
                        if (p_response != null && p_response.getData() != null
                                && p_response.getData().isActivitySwitch()) {
                            Intent intent = new Intent(IncFinanceBuyActivity.this, InvestSuccessActivity_.class);
                            intent.putExtra("share_info", p_response.getData());
                            intent.putExtra("investId", investId);
                            intent.putExtra("bidAmount", investMoney);
                            startActivity(intent);

                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel p_errorInfo) {
                        return super.onFailure(p_errorInfo);
                    }
                });
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    // 下拉刷新加载完成后调用
    @Override
    public void onRefreshComplete() {
        refreshView.onRefreshComplete();
    }

    /**
     * 刷新定期可用余额是否足够的提示
     */
    @Override
    public void showDingQiLeftNotEnough(boolean p_isEnough) {
        // True shows the shortage tip. False makes it INVISIBLE, so the layout keeps its space.
        tvDingqiNotEnoughTip.setVisibility(p_isEnough ? View.VISIBLE : View.INVISIBLE);
    }


    private String getPayType() {
        return "accountBalance";
    }

    @Override
    public void setCurrentId(String p_currentLoanId) {
        currentLoanId = p_currentLoanId;
    }

    @Override
    public void updateLoanTerm(List<DMLoanBuyInfo.LoanTerm> terms) {
        if (terms != null) {
            // Index 0 fills loanTermMianZe and every later index overwrites loanTermFengxian, so
            // the last one wins. For [A, B, C] the first is A and the second is C. A null or
            // shorter list leaves any earlier values in place.
            for (int i = 0; i < terms.size(); i++) {
                if (i == 0) {
                    loanTermMianZe = terms.get(i);
                } else {
                    loanTermFengxian = terms.get(i);
                }
            }
        }
        // Runs even when terms is null and passes the list with both kept terms to the static
        // helper, which updates the term views.
        DMLoanBuyInfo.LoanTerm.updateLoanTerm(terms, termContent, txtMianze, txtFengXian, loanTermMianZe,
                loanTermFengxian);


    }

}
