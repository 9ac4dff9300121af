/*
 * Runs a purchase screen where the user types an amount, picks a balance source with two mutually
 * exclusive checkboxes, may pick a coupon, and confirms an investment in one loan. Each edit of
 * edtBuy goes through amountWatcher to LoanBuyPresenter, which calls back through the ILoanBuyView
 * methods here to update hints, balances, expected interest and the buy button. Confirming posts a
 * TenderNoPwdRequest on EventBus; the TenderNoPwdResponse arrives in onEventMainThread, which
 * either shows the server error or opens the success page and finishes. The chosen coupon comes
 * back through onActivityResult and is kept in couponType and couponId, which later interest and
 * tender requests reuse. initView must run before the presenter is built, because the presenter is
 * given edtBuy and investBtnBuy.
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
import com.garvifen.event.request.TenderNoPwdRequest;
import com.garvifen.event.response.TenderNoPwdResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.coupon.request2.GetInvestSuccessShareManager;
import com.garvifen.mobile.coupon.activity.InvestSuccessActivity_;
import com.garvifen.mobile.coupon.datamodel.DMCouponTicket;
import com.garvifen.mobile.coupon.viewmodel.VMRInvestSuccessShare;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.presenter.LoanBuyPresenter;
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
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Handles clicks itself: onClick passes each click to Base first and then acts on this screen's
 * own view ids.
 */
public class LoanBuyActivity extends Base implements Base.OnSoftKeyboardStateChangeListener, ILoanBuyView, PullToRefreshBase.OnRefreshListener {

    PullToRefreshScrollView refreshView;

    View fullContent;

    EditText edtBuy;
    /**
     * Loan id supplied by the presenter through setCurrentId and sent as the last argument of
     * every TenderNoPwdRequest.
     */
    String currentLoanId;

    View huoqiKetouContent;

    TextView tvKeTouValue;

    TextView tvExpectValue;

    Button investBtnBuy;

    TextView tvRechargeDingqi;

    TextView bonusTip;
    TextView tvUse_couponTip;
    View termContent;
    TextView txtMianze;
    TextView txtFengXian;

    TextView tvDingqiLeftAmountValue;

    ImageView imgHuoqiTip;

    ImageView imgDingQiTip;

    TextView tvHuoqiNotEnoughTip;

    TextView tvDingqiNotEnoughTip;

    TextView tvHuoqiLeftAmountValue;

    TextView tvHuoqileftAmountLabel;

    CheckBox cbDingqi;

    CheckBox cbAgreement;

    CheckBox cbHuoqi;

    View chooseCoupon;
    ImageView imgRightArrowCoupon;

    /**
     * Created up front so a tap on the terms text before updateLoanTerm runs still has an object
     * to read title and content from.
     */
    DMLoanBuyInfo.LoanTerm loanTermMianZe = new DMLoanBuyInfo.LoanTerm();
    DMLoanBuyInfo.LoanTerm loanTermFengxian = new DMLoanBuyInfo.LoanTerm();
    
    private LoanBuyPresenter presenter;
    private String loanId;
    /**
     * Taken from the launching intent and passed unchanged to presenter.onInvestClick.
     */
    private String viph5URl;

    /**
     * Coupon returned by the picker screen; null means no coupon is chosen, and it is cleared
     * again after a successful investment.
     */
    private DMCouponTicket couponTicketReceived;

    /**
     * Set together with couponId from couponTicketReceived and reset together to null; the tender
     * request carries them only when both are non-empty.
     */
    private String couponType;   // 优惠券类型
    private String couponId;   // 优惠券ID
    private GetInvestSuccessShareManager getShareInfoManager;

    /**
     * Only afterTextChanged acts, so each finished edit, clearing the field included, reaches the
     * presenter along with the button it may enable; it needs presenter to be set, which onCreate
     * does right after initView.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onAmountChanged(edtBuy, s, investBtnBuy);
        }
    };

    /**
     * getStringExtra gives null when an extra is missing, so loanId and viph5URl can both be null.
     */
    private void parseIntent() {
        loanId = getIntent().getStringExtra("lastPathValue");
        viph5URl = getIntent().getStringExtra("VIP_H5_URL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: loanId is parsed before it is sent to UmsAgent and the presenter, the
        // views exist before the presenter receives them, and toggleDingqiCheckbox(true) then
        // makes the plain balance the selected source.
        super.onCreate(savedInstanceState);
        parseIntent();
        UmsAgent.setParameter(loanId);
        setContentView(R.layout.act_regular_loan_buy);
        initView();
        presenter = new LoanBuyPresenter(this, loanId, edtBuy, investBtnBuy);
        getShareInfoManager = new GetInvestSuccessShareManager();
        
        toggleDingqiCheckbox(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after the recharge flow, so the
        // balances shown are current.
        presenter.loadLoanBuyInfo(false);
        edtBuy.requestFocus();

        // Showing the keyboard is posted with a 500 ms delay so it runs after the field has taken
        // focus and the screen is laid out.
        edtBuy.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftInput((View) edtBuy);
            }
        }, 500);
    }

    /**
     * Enabling is gated on the agreement box: with it unchecked, a request to enable changes
     * nothing and the button keeps its current state, while disabling always applies.
     */
    public void setInvestBtnEnabled(boolean enabled) {
        if (enabled) {
            if (cbAgreement.isChecked()) {
                investBtnBuy.setEnabled(true);
                investBtnBuy.setClickable(true);
            }
        } else {
            investBtnBuy.setEnabled(false);
            investBtnBuy.setClickable(false);
        }
    }

    /**
     * cbHuoqi is looked up before cbDingqi.setChecked(true) at the end, because the cbDingqi
     * listener calls cbHuoqi.setChecked and that view has to be assigned first.
     */
    private void initView() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.loan_buy_title)
                .setTitleBarBackground(R.color.common_dark_black)
                .setShowMenu(false)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setShowBack(false);
        resetActionbar(config).configActionBar(R.color.white)
                .setShowActionbarShadow(false);

        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh);
        refreshView.setOnRefreshListener(this);

        fullContent = findViewById(R.id.fullContent);
        // Any touch on the background moves focus off edtBuy and hides the keyboard; returning
        // false lets the touch carry on to normal handling.
        fullContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fullContent.requestFocus();
                AppUtil.hideSoftInput(edtBuy);
                return false;
            }
        });
        edtBuy = (EditText) findViewById(R.id.edtBuy);
        edtBuy.addTextChangedListener(amountWatcher);
        // Each time edtBuy gains focus it records two statistics events, so focusing it repeatedly
        // counts repeatedly.
        edtBuy.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatisticsManager.recordEventWithCount(LoanBuyActivity.this, "lc_product_buy_amount_input", loanId, 0);
                    StatisticsManager.recordEvent(LoanBuyActivity.this, "regularbuyinpage_moneyinput_btn");
                }
            }
        });

        huoqiKetouContent = (View) findViewById(R.id.huoqiKetouContent);

        tvKeTouValue = (TextView) findViewById(R.id.keTouValue);
        // Shows "0.00" until the presenter sends the real figure through updateKeTou.
        tvKeTouValue.setText(getString(R.string.loan_buy_ketou_label, "0.00"));


        tvExpectValue = (TextView) findViewById(R.id.expectInterestValue);
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, "0.00"));    // 预期收益文本

        investBtnBuy = (Button) findViewById(R.id.buy);
        investBtnBuy.setOnClickListener(this);

        chooseCoupon = (View) findViewById(R.id.chooseCouponContent);
        tvUse_couponTip = (TextView) findViewById(R.id.use_couponTip);
        bonusTip = (TextView) findViewById(R.id.couponTip);
        tvHuoqileftAmountLabel = (TextView) findViewById(R.id.huoqileftAmountLabel);
        chooseCoupon.setOnClickListener(this);
        setSoftKeyboardStateChangeListener(this);

        tvDingqiLeftAmountValue = (TextView) findViewById(R.id.dingqiLeftValue);
        tvDingqiNotEnoughTip = (TextView) findViewById(R.id.dingqiNotEnoughMoneyTip);
        tvRechargeDingqi = (TextView) findViewById(R.id.dingqiRecharge);
        tvRechargeDingqi.setOnClickListener(this);
        cbDingqi = (CheckBox) findViewById(R.id.checkBoxDingqi);
        // Checking this box unchecks cbHuoqi, and cbHuoqi's listener does the reverse. Unchecking
        // one never checks the other, so both can end up unchecked, and getPayType then falls back
        // to "accountBalance".
        cbDingqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbHuoqi.setChecked(false);
                    StatisticsManager.recordEvent(LoanBuyActivity.this, "regularbuyinpage_balance_btn");
                }
            }
        });
        termContent = findViewById(R.id.termContent);

        cbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
        txtMianze = (TextView) findViewById(R.id.txtMianze);
        txtFengXian = (TextView) findViewById(R.id.txtFengXian);

        txtMianze.setOnClickListener(this);
        txtFengXian.setOnClickListener(this);

        imgHuoqiTip = (ImageView) findViewById(R.id.huoqiImageTip);
        imgHuoqiTip.setOnClickListener(this);

        imgDingQiTip = (ImageView) findViewById(R.id.dingqiImageTip);
        imgDingQiTip.setOnClickListener(this);

        tvHuoqiLeftAmountValue = (TextView) findViewById(R.id.huoqiLeftValue);
        tvHuoqiNotEnoughTip = (TextView) findViewById(R.id.huoqiqiNotEnoughMoney);
        cbHuoqi = (CheckBox) findViewById(R.id.checkBoxHuoqi);

        // Checking the agreement box enables the buy button only if the presenter accepts the
        // current amount; unchecking it always disables the button.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    investBtnBuy.setEnabled(false);
                } else {
                    if (presenter.validateAmount(edtBuy)) {
                        investBtnBuy.setEnabled(true);
                    } else {
                        investBtnBuy.setEnabled(false);
                    }
                }
            }
        });

        cbHuoqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbDingqi.setChecked(false);
                    StatisticsManager.recordEvent(LoanBuyActivity.this, "regularbuyinpage_current_btn");
                }
            }
        });
        
        cbDingqi.setChecked(true);
        imgRightArrowCoupon = (ImageView) findViewById(R.id.right_arrow);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        presenter.loadLoanBuyInfo(false);
        presenter.requestExpectedInterest(false, edtBuy.getText().toString(), couponId, couponType);
        AppUtil.hideSoftInput(edtBuy);
    }

    @Override
    public void updateQitouHint(String formatString) {
        edtBuy.setHint(formatString);
    }

    @Override
    public void updataHuoQiValue(String huoqi) {
    	// Adds the yuan suffix to the value it receives.
    	tvHuoqiLeftAmountValue.setText(huoqi+"元");
    }

    @Override
    public void updateHuoQiTip(String tip) {
        tvHuoqiNotEnoughTip.setText(tip);
    }

    @Override
    public void setHuoQiContentEnabled(boolean isEnabled) {
        if(isEnabled) {
            huoqiKetouContent.setEnabled(true);
            tvHuoqileftAmountLabel.setTextColor(getResources().getColor(R.color.regular_black));
            tvHuoqiLeftAmountValue.setTextColor(getResources().getColor(R.color.regular_black));
            tvHuoqiNotEnoughTip.setTextColor(getResources().getColor(R.color.regular_black));
            tvHuoqiNotEnoughTip.setVisibility(View.GONE);
            cbHuoqi.setEnabled(true);
        }else{
        	huoqiKetouContent.setClickable(false);
            tvHuoqileftAmountLabel.setTextColor(getResources().getColor(R.color.regular_hint));
            tvHuoqiLeftAmountValue.setTextColor(getResources().getColor(R.color.regular_hint));
            tvHuoqiNotEnoughTip.setTextColor(getResources().getColor(R.color.regular_hint));
            tvHuoqiNotEnoughTip.setVisibility(View.VISIBLE);
            cbHuoqi.setEnabled(false);
        }
    }

    @Override
    public void toggleDingqiCheckbox(boolean isChecked) {
        cbDingqi.setChecked(isChecked);
    }

    @Override
    public void toggleHuoqiCheckbox(boolean isChecked) {
        if (cbHuoqi.isChecked()) {
            cbHuoqi.setChecked(isChecked);
        }
    }

    @Override
    public void showErrorMsg(String displayString) {
        tvExpectValue.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        edtBuy.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        tvExpectValue.setText(displayString);
        tvKeTouValue.setVisibility(View.GONE);
        StatisticsManager.recordEvent(this, "regularbuyinpage_moneyinput_error");
    }

    @Override
    public void updateExpectInterest(String displayString) {
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, displayString));
        tvExpectValue.setTextColor(getResources().getColor(R.color.regular_hint));
    }

    @Override
    public void updateKeTou(String displayString) {
        tvKeTouValue.setTextColor(getResources().getColor(R.color.ui_base_color_gray_light));
        edtBuy.setTextColor(getResources().getColor(R.color.regular_black));
        tvKeTouValue.setText(getString(R.string.loan_buy_ketou_label, displayString));
        tvKeTouValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void isCouponsAvailable(boolean couponAvailable) {
        imgRightArrowCoupon.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(couponId)) {
            if (!couponAvailable) {
                bonusTip.setText("暂无可用卡券");
                imgRightArrowCoupon.setVisibility(View.INVISIBLE);
                chooseCoupon.setEnabled(false);
            } else {
                chooseCoupon.setEnabled(true);
                bonusTip.setText("未使用卡券");
            }
        }
    }

    @Override
    public void updateUserBalance(String balance) {
        tvDingqiLeftAmountValue.setText(balance + getString(R.string.yuan_label));
    }

    @Override
    public void updateBonusTip(String bonus, boolean isDingqi) {
        bonusTip.setVisibility(View.VISIBLE);
        bonusTip.setText(bonus);
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {

    }

    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        if (edtBuy != null) {
            fullContent.requestFocus();
        }
    }

    private String getEdtBuyString() {
        return edtBuy.getText().toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.left:
                AppUtil.hideSoftInput(edtBuy);
                break;
            case R.id.buy:
                // 防止连续点击导致重复投资
            	if(ClickGuard.isNotDoubleClick(v) && v.getId() == R.id.buy) {
            		presenter.onInvestClick(edtBuy, couponTicketReceived, viph5URl);
                    StatisticsManager.recordEventWithCount(this, "lc_product_buy_confirm_click", loanId, 0);
                    StatisticsManager.recordEvent(this, "regularbuyinpage_sure_btn");
            	}
                break;
            // 选择优惠券
            case R.id.chooseCouponContent:
                // A coupon can only be picked once an amount is entered; with an empty field, a
                // dialog whose two buttons just close it is shown instead of the coupon list.
                if (TextUtils.isEmpty(getEdtBuyString())) {
                    GarvifenDialog fd = new GarvifenDialog.DialogBuilder(this).setTitleText(getString(R.string.normal_notice))
                            .setSubTitleText("请先输入金额再选择卡券").setPositiveText("确定").setNegativeText("取消").create();
                    fd.setCancelable(true);
                    fd.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {

                        @Override
                        public void onOKButtonClick(GarvifenDialog garvifenDialog) {
                            garvifenDialog.dismiss();
                        }

                        @Override
                        public void onCancelButtonClick(GarvifenDialog garvifenDialog) {
                            garvifenDialog.dismiss();
                        }
                    });
                    fd.show();
                } else {
                    AppUtil.hideSoftInput(edtBuy);
                    presenter.openCouponList(edtBuy.getText().toString());
                    StatisticsManager.recordEventWithCount(this, "lc_product_buy_detail_more_click", loanId, 0);
                }
                break;
            case R.id.dingqiImageTip:
                shoDingqiTip();
                break;
            // Example: typing 1500 with 1000 available and a valid amount stores the difference,
            // 500, as a double under "key_intent_need_recharge_amount". Any other amount stores 0,
            // and an empty field leaves the key unwritten. The recharge-with-amount flag is set in
            // every case before moving on to the bank check.
            case R.id.dingqiRecharge:
                StatisticsManager.recordEvent(this, "regularbuyinpage_recharge_btn");
                if (!TextUtils.isEmpty(edtBuy.getText().toString())) {
                    double amount = NumberUtils.parseDouble(edtBuy.getText().toString());
                    if (amount > presenter.getAvailableBalance() && presenter.validateAmount(edtBuy)) {

                        double mSubtractNum = presenter.absDifference(amount, presenter.getAvailableBalance());
                        App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", mSubtractNum);
                    } else {
                        App.getInstance().prefs.putInt("key_intent_need_recharge_amount", 0);
                    }
                }
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                AppNavigator.checkBankAndProceed((Base) this, (Intent) null);
                break;
            case R.id.huoqiImageTip:
                showHuoQiTip();
                break;
            case R.id.txtMianze:
                // Shows whatever title and content the last updateLoanTerm left in the held
                // LoanTerm object.
                AppNavigator.showAlertWithText(this, loanTermMianZe.getTermsTitle(),
                        loanTermMianZe.getTermsContent());
                break;
            case R.id.txtFengXian:
                AppNavigator.showAlertWithText(this, loanTermFengxian.getTermsTitle(),
                        loanTermFengxian.getTermsContent());
                break;
        }
    }

    /**
     * Information dialog with a single confirm button; either button callback just closes it.
     */
    private void shoDingqiTip() {
        GarvifenDialog fd = new GarvifenDialog.DialogBuilder(this)
                .setTitleText(getString(R.string.normal_notice))
                .setSubTitleText("可用余额是指您在平台可用于购买定期理财、凤活盈及众筹项目的余额")
                .setPositiveText("确定")
                .create();
        fd.setCancelable(true);
        fd.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog garvifenDialog) {
                garvifenDialog.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog garvifenDialog) {
                garvifenDialog.dismiss();
            }
        });
        fd.show();
    }

    private void showHuoQiTip() {
        GarvifenDialog fd = new GarvifenDialog.DialogBuilder(this)
                .setTitleText(getString(R.string.normal_notice))
                .setSubTitleText("凤活盈可用金额是指您凤活盈的可赎回金额，可用于购买定期理财产品（不包括债权转让）")
                .setPositiveText("确定")
                .create();
        fd.setCancelable(true);
        fd.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog garvifenDialog) {
                garvifenDialog.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog garvifenDialog) {
                garvifenDialog.dismiss();
            }
        });
        fd.show();
    }

    // 根据优惠券类型来修改布局显示
    public void updateBonusByCouponType() {
        if (couponTicketReceived != null) {
            // 显示卡券名称
            tvUse_couponTip.setText(couponTicketReceived.getCouponChooseResult());

            // 优惠券类型
            couponType = couponTicketReceived.getPrizeType();
            // 优惠券ID
            couponId = couponTicketReceived.getId();

            // 可选补贴的返回值
            String bounsCupon = couponTicketReceived.getCouponValueDesc();

            // 修改补贴文本的显示
            if (!TextUtils.isEmpty(couponType) && couponType.equals("OPTIONAL_PACKAGE")
                    && !TextUtils.isEmpty(bounsCupon)) {
                updateBonusTip("补贴：" + bounsCupon, true);
            } else {
                presenter.requestBonusInterest(false, edtBuy.getText().toString(), couponId, couponType);
            }
        } else {
            // 恢复之前显示
            tvUse_couponTip.setText(getString(R.string.loan_buy_choose_coupon));

            bonusTip.setVisibility(View.VISIBLE);
            bonusTip.setText(getString(R.string.un_use_coupon));

            couponType = null;
            couponId = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode: 1 means a coupon was picked and data must carry
        // it, and any other result, such as a cancel, keeps the earlier coupon.
        switch (resultCode) {
            // 选中一个优惠券
            case 1:
                // 对当前选中的优惠券数据进行处理
                couponTicketReceived = (DMCouponTicket) data.getSerializableExtra("coupon_ticket_object");
                updateBonusByCouponType();
                break;

            default:
                break;
        }
    }

    /**
     * 检查是否打钩
     */
    public void checkAgreementCheckbox() {
        // Can only disable the button; enabling is left to setInvestBtnEnabled and the agreement
        // listener.
        if (!cbAgreement.isChecked()) {
            investBtnBuy.setEnabled(false);
        }
    }

    /**
     * 获取优惠券
     */
    public DMCouponTicket getCouponTicketReceived() {
        return couponTicketReceived;
    }

    public void showConfirmInvestDialog(String displayString) {
        // Captures the amount when the dialog opens, with an empty field counting as 0.
        // Double.valueOf throws NumberFormatException for text that is not a number.
        final double bidAmount = Double.valueOf(TextUtils.isEmpty(edtBuy.getText().toString()) ? "0" : edtBuy.getText().toString());
        showNormalMutilBtnDlg(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        // The order request id comes from the presenter's last loaded response, so
                        // that response must exist before OK is tapped.
                        String orderRequestId = presenter.getResponse().getData().getLoan().getOrderRequestId();

                        // The coupon goes into the request only when both type and id are
                        // non-empty; otherwise the constructor without coupon arguments is used.
                        if (!TextUtils.isEmpty(couponType) && !TextUtils.isEmpty(couponId)) {
                            EventBus.getDefault().post(new TenderNoPwdRequest(LoanBuyActivity.this, loanId,
                                    bidAmount, couponType, couponId, orderRequestId, getPayType(), currentLoanId).ext(user()));
                        } else {
                            EventBus.getDefault().post(new TenderNoPwdRequest(LoanBuyActivity.this, loanId,
                                    bidAmount, orderRequestId, getPayType(), currentLoanId).ext(user()));
                        }

                        // Stays disabled until onEventMainThread re-enables it.
                        investBtnBuy.setEnabled(false);
                        statisticsEvent(LoanBuyActivity.this, "btn_invest_ac",
                                presenter.getResponse()
                                        .getData().getLoan().getTitle(), (int) bidAmount,
                                user().user.id);
                        break;
                }
                // Runs for every button, so the dialog closes whether or not OK was tapped.
                hideNormalDialog();
            }
        }, displayString, getString(R.string.dlg_btn_ok));
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(TenderNoPwdResponse event) {
    	presenter.loadLoanBuyInfo(false);
        hideLoadingDialog();
        if (event == null) {
        	toast("支付失败");
            StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", "支付失败", 0);
            investBtnBuy.setEnabled(true);
        } else {
            ApiResult result = event.result;
            if (event.result == null) {
                toast("支付失败");
                StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", "支付失败", 0);
                investBtnBuy.setEnabled(true);
            } else {
                if (!event.result.success) {
                	String resultJson = event.result.data.toString();
                    String errorMsg = new JsonParser().parse(resultJson).getAsJsonObject().get("error").getAsJsonObject().get("message").getAsString();
                    toast(errorMsg);
                } else {
                    handleInvestSuccess(event);
                }
                // 无论成功与否，都需要新刷新收益实时显示
                presenter.requestExpectedInterest(false, edtBuy.getText().toString(), couponId, couponType);
                investBtnBuy.setEnabled(true);
            }
        }
    }

    /**
     * Records the investment, clears the amount and the ticket, then picks where to go next. Only
     * couponTicketReceived is cleared, so couponType and couponId still hold the used coupon when
     * openInvestSuccessActivity builds the success URL.
     */
    private void handleInvestSuccess(TenderNoPwdResponse event) {
        double bidAmount = Double.valueOf(TextUtils.isEmpty(edtBuy.getText().toString()) ? "0" : edtBuy.getText().toString());
        AppLog.debug(TAG, String.valueOf(event.result.data));
        statisticsEvent(LoanBuyActivity.this, "value_invest", presenter.getResponse().getData().getLoan().getTitle(),
                (int)bidAmount, user().user.id);

        presenter.clearAmount();
        couponTicketReceived = null;

        if (event.result.data != null) {
        	// If "investId" is missing, get returns null and getAsString throws; the catch then
        	// only shows a success toast, so the screen stays open without going to the success
        	// page.
        	JsonObject jsonLoan = new JsonParser().parse(event.result.data.toString()).getAsJsonObject();
        	if (jsonLoan != null) {
        		try {
					openInvestSuccessActivity(true, jsonLoan.get("investId").getAsString(), (int)bidAmount);
				} catch (Exception e) {
	                ToastUtils.showToast(getString(R.string.instant_invest_success));
				}
        	} else {
                openInvestSuccessActivity(false, null, 0);
        	}
        } else {
            openInvestSuccessActivity(false, null, 0);
        }

        // Empties the bonus line once the success handling above has run.
        bonusTip.setText("");
    }
    
    // 跳转投资成功界面
    private void openInvestSuccessActivity(boolean amountSucc, String investId, int bidAmount) {
    	// Opens the success web page built from the invest id and the coupon fields, then closes
    	// this screen so going back does not return to the filled-in form.
    	AppNavigator.openWebInfoUrl(LoanBuyActivity.this, H5Urls.getInstance().
                getInvestSuccessUrl(investId, couponType, couponId));
    	finish();
    }

    @Override
    public void finish() {
    	super.finish();
    }

    /**
     * 获取投资成功代金券和话费充值券分享界面
     * @param investId  投资ID
     */
    private void getInvestSuccessShareInfo(final String investId, final int bidAmount) {
        // Opens InvestSuccessActivity_ with the share data, invest id and amount only when the
        // response reports its activity switch on; otherwise, and on failure, nothing is shown.
        getShareInfoManager.requestInvestSuccessShare(LoanBuyActivity.this, investId, new ViewModelResponseListener<VMRInvestSuccessShare>() {
            @Override
            public void onSuccess(VMRInvestSuccessShare data, boolean isEmpty) {
                super.onSuccess(data, isEmpty);

                if (data != null && data.getData() != null && data.getData().isActivitySwitch()) {
                    Intent intent = new Intent(LoanBuyActivity.this, InvestSuccessActivity_.class);
                    intent.putExtra("share_info", data.getData());
                    intent.putExtra("investId", investId);
                    intent.putExtra("bidAmount", bidAmount);
                    startActivity(intent);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureResult) {
                return super.onFailure(failureResult);
            }
        });
    }

    /**
     * Both getters return null when no coupon is chosen, as updateBonusByCouponType resets them
     * together.
     */
    public String getCouponType() {
        return couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    @Override
    public void onRefreshComplete() {
        refreshView.onRefreshComplete();
    }

    @Override
    public void showDingQiLeftNotEnough(boolean visible) {
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift as the
        // tip toggles.
        tvDingqiNotEnoughTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With neither box checked, for example after unchecking cbDingqi, the result is
     * "accountBalance".
     */
    public String getPayType() {
        //投资支付方式 accountBalance-余额支付,currentBalance-活期余额支付
        return cbHuoqi.isChecked() ? "currentBalance" : "accountBalance";
    }

    @Override
    public void  setCurrentId(String currentLoanId){
        this.currentLoanId=currentLoanId;
    }

    @Override
    public void updateLoanTerm(List<DMLoanBuyInfo.LoanTerm> loanTerms) {
        // Passes the term views and the two held LoanTerm objects to the static helper; the terms
        // text clicks in onClick later read from those same objects.
        DMLoanBuyInfo.LoanTerm.updateLoanTerm(loanTerms, termContent,
                txtMianze, txtFengXian, loanTermMianZe, loanTermFengxian);
    }
}
